package app.barcode2;

/** Makes sure the log encoders' static descriptors are built before encoding. */
public final class ProtoInit {
    private ProtoInit() {}

    public static void init() {
        androidx.appcompat.widget.LogEncoderConfigurator.INSTANCE.getClass();
    }
}
