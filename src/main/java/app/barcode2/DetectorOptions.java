package app.barcode2;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

/** The scanner's options as the usage log records them: the barcode formats it looks for. */
public final class DetectorOptions {
    public final ImmutableList formats;

    /**
     * Only the formats reference is kept. A later change to detectorHolder.formats does not
     * reach these options.
     */
    public DetectorOptions(DetectorHolder detectorHolder) {
        this.formats = detectorHolder.formats;
    }

    @Override
    public final int hashCode() {
        // For a single element this is 31 plus formats' hash, or 31 when formats is null.
        return Arrays.hashCode(new Object[]{this.formats});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DetectorOptions)) {
            return false;
        }
        DetectorOptions other = (DetectorOptions)object;
        return com.google.android.gms.common.internal.Objects.equal(this.formats, other.formats);
    }
}
