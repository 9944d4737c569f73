/*
 * A final, field-less class that overrides both equals and hashCode.
 */
package app.barcode2;

public final class ValueHolderA {

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
