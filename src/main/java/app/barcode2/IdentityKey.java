/*
 * Final class with no fields that overrides only equals and hashCode.
 */
package app.barcode2;

public final class IdentityKey {

	@Override
	public final boolean equals(Object obj) {
        throw null;
    }

	@Override
	public final int hashCode() {
        throw null;
    }

}
