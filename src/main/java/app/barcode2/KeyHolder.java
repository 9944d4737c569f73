package app.barcode2;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

public final class KeyHolder {
    public final ImmutableList value;

    /**
     * Only the detector reference is kept. A later change to detectorHolder.detector does not
     * reach this holder.
     */
    public KeyHolder(DetectorHolder detectorHolder) {
        this.value = detectorHolder.detector;
    }

    @Override
    public final int hashCode() {
        // For a single element this is 31 plus value's hash, or 31 when value is null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof KeyHolder)) {
            return false;
        }
        KeyHolder keyHolder = (KeyHolder)object;
        return com.google.android.gms.common.internal.Objects.equal(this.value, keyHolder.value);
    }
}
