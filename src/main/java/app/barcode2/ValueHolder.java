/*
 * Pairs a zzjw with an Integer taken from a TwoValues and compares holders by value.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzjw;

import holders.TwoValues;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class ValueHolder {
    public final zzjw kind;
    public final Integer count;

    /**
     * Casts first and second without checks; other types throw ClassCastException here, while
     * nulls pass through.
     */
    public ValueHolder(TwoValues options) {
       this.kind = (zzjw) options.first;
       this.count = (Integer) options.second;
    }

    @Override
    public final int hashCode() {
        // The last two slots are always null, so holders with equal kind and count hash the same,
        // which keeps hashCode in step with equals.
        return Arrays.hashCode(new Object[]{kind, count, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueHolder)) {
            return false;
        }
        ValueHolder other = (ValueHolder) obj;
        // Objects.equal treats two nulls as equal, so holders with equal kind and both counts null
        // are equal.
        return Objects.equal(kind, other.kind) && Objects.equal(count, other.count) && Objects.equal(null, null) && Objects.equal(null, null);
    }

}
