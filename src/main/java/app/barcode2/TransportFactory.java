package app.barcode2;

import encoding.PayloadEncoding;
import proto.ProtoTransformers;
import provider.ModelSource;
import transport.TransportSource;
import v4.JsonTransformers;

/**
 * A kind of 0 gives a JSON transport and any other value gives protobuf. Both use the same
 * transport name.
 */
public final class TransportFactory implements ModelSource {
    public final int kind;
    public final TransportSource transport;

    public TransportFactory(TransportSource transport, int kind) {
        this.kind = kind;
        this.transport = transport;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A new PayloadEncoding is made on every call.
                return this.transport.getTransport("FIREBASE_ML_SDK", new PayloadEncoding("json"), JsonTransformers.JSON);
            default:
                return this.transport.getTransport("FIREBASE_ML_SDK", new PayloadEncoding("proto"), ProtoTransformers.PROTO);
        }
    }
}
