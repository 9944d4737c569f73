/*
 * Final class that overrides only equals and hashCode from Object.
 */
package app.barcode2;

public final class ValueBase {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
