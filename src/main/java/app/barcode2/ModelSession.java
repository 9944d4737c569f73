/*
 * Holds a ServiceClient built from "mlkit:vision" service options, together with a shared
 * last-timestamp value.
 */
package app.barcode2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import app.api.ServiceClient;
import app.api.ServiceOptions;
import app.apiimpl.ServiceClientImpl;

public final class ModelSession {
    /**
     * Starts at -1 until it is set. TimestampFailureListener sets it when a task fails.
     */
    public final AtomicLong lastTimestamp = new AtomicLong(-1L);
    public final ServiceClient client;

    public ModelSession(Context context, String str) {
        ServiceOptions options = new ServiceOptions("mlkit:vision");
        this.client = new ServiceClientImpl(context, options);
    }
}
