package app.barcode2;

import com.google.android.datatransport.Encoding;
import com.google.firebase.inject.Provider;

/**
 * A kind of 0 gives a JSON transport and any other value gives protobuf. Both use the same
 * transport name.
 */
public final class TransportFactory implements Provider {
    public final int kind;
    public final com.google.android.datatransport.TransportFactory transport;

    public TransportFactory(com.google.android.datatransport.TransportFactory transport, int kind) {
        this.kind = kind;
        this.transport = transport;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A new PayloadEncoding is made on every call.
                return this.transport.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), b7.PayloadTransformers.IDENTITY);
            default:
                return this.transport.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("proto"), b7.PayloadTransformers.IDENTITY);
        }
    }
}
