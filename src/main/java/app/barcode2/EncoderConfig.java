package app.barcode2;

/** How a usage-log record is written: as JSON or not, and whether nulls are dropped. */
public final class EncoderConfig {
    public boolean isJson;
    public Boolean ignoreNulls;
}
