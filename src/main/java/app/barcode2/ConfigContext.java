package app.barcode2;

/** The writing settings a log record was encoded with. */
public final class ConfigContext {
    public final EncoderConfig config;

    public ConfigContext(EncoderConfig config) {
        this.config = config;
    }
}
