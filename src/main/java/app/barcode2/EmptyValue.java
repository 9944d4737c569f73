/*
 * A class with no fields that overrides only equals and hashCode.
 */
package app.barcode2;

public final class EmptyValue {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
