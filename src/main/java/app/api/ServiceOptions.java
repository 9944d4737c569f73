package app.api;

/** The GMS telemetry logging options: the API name the client logs for. */
public final class ServiceOptions {
    public final String api;

    public ServiceOptions(String api) {
        this.api = api;
    }
}
