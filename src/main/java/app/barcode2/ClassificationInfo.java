package app.barcode2;

/** A usage-log record that its encoder writes. */
public final class ClassificationInfo {
}
