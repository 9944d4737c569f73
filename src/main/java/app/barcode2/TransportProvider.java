/*
 * Supplies a datatransport transport for usage-log bytes under one fixed log name, encoded as JSON
 * or proto depending on kind; the identity transformer passes the bytes through unchanged, and
 * each get call asks the factory again.
 */
package app.barcode2;

import com.google.android.datatransport.Encoding;
import com.google.firebase.inject.Provider;

public final class TransportProvider implements Provider {
    /**
     * 0 selects JSON; any other value, 1 included, falls through to proto.
     */
    public final int kind;
    public final com.google.android.datatransport.TransportFactory factory;

    public TransportProvider(com.google.android.datatransport.TransportFactory factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A new Encoding is made on every call.
                return this.factory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), b7.PayloadTransformers.IDENTITY);
            default:
                return this.factory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("proto"), b7.PayloadTransformers.IDENTITY);
        }
    }
}
