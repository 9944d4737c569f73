package app.apiimpl;

import android.content.Context;

import app.api.ServiceClient;
import app.api.ServiceOptions;

/** The GMS telemetry logging client implementation, bound to a context and its options. */
public final class ServiceClientImpl implements ServiceClient {
    public final Context context;
    public final ServiceOptions options;

    public ServiceClientImpl(Context context, ServiceOptions options) {
        this.context = context;
        this.options = options;
    }
}
