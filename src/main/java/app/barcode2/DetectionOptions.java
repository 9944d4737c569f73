package app.barcode2;

import com.google.common.collect.ImmutableList;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;

import holders.FiveValues;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

/**
 * Value object over five options. equals and hashCode use the same five fields, so equal instances
 * hash alike.
 */
public final class DetectionOptions{
    public final zzkj type;
    public final KeyHolder settings;
    public final Boolean enabled;
    public final ImmutableList primary;
    public final ImmutableList secondary;

    /**
     * Slots map as first to type, second to enabled, third to settings, which is not declaration
     * order. A value of the wrong type throws ClassCastException.
     */
    public DetectionOptions(FiveValues options) {
        this.type= (zzkj) options.first;
        this.enabled= (Boolean)options.second;
        this.settings= (KeyHolder)options.third;
        this.primary= (ImmutableList) options.fourth;
        this.secondary= (ImmutableList) options.fifth;
    }

    @Override
    public final int hashCode() {
        // The two null slots are constant, so only the five fields change the hash.
        return Arrays.hashCode(new Object[]{type, null, enabled, null, settings, primary, secondary});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetectionOptions)) {
            return false;
        }
        DetectionOptions detectionOptions = (DetectionOptions) obj;
        return Objects.equal(type, detectionOptions.type) && Objects.equal(null, null) && Objects.equal(enabled, detectionOptions.enabled) && Objects.equal(null, null) && Objects.equal(settings, detectionOptions.settings) && Objects.equal(primary, detectionOptions.primary) && Objects.equal(secondary, detectionOptions.secondary);
    }
}
