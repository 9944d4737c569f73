package app.barcode2;

/** How a usage-log record is written: indented or not, and whether nulls are dropped. */
public final class EncoderConfig {
    public boolean indent;
    public Boolean ignoreNulls;
}
