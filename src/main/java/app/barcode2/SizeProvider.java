package app.barcode2;

/**
 * Implementations report a count; the interface sets no range for it.
 */
public interface SizeProvider {

  int getCount();
}
