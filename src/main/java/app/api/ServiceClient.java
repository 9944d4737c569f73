package app.api;

/** The GMS telemetry logging client (TelemetryLoggingClient): its calls are not used here. */
public interface ServiceClient {}
