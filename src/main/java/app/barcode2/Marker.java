/*
 * Empty final class that declares no fields or methods.
 */
package app.barcode2;

public final class Marker {
}
