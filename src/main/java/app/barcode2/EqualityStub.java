/*
 * Overrides equals and hashCode so that each call throws a NullPointerException.
 */
package app.barcode2;

public final class EqualityStub {

    @Override
    public final boolean equals(Object o) {
        throw null;

    }

    @Override
    public final int hashCode() {
      throw null;
    }
}
