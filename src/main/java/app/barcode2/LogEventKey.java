package app.barcode2;

import com.google.common.collect.ImmutableList;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;

import holders.FiveValues;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

/**
 * The key of an aggregated detection event. equals and hashCode use the same five fields, so equal
 * instances hash alike.
 */
public final class LogEventKey{
    public final zzkj errorCode;
    public final DetectorOptions options;
    public final Boolean isColdCall;
    public final ImmutableList detectedBarcodeFormats;
    public final ImmutableList detectedBarcodeValueTypes;

    /**
     * Slots map as first to errorCode, second to isColdCall, third to options, which is not
     * declaration order. A value of the wrong type throws ClassCastException.
     */
    public LogEventKey(FiveValues values) {
        this.errorCode= (zzkj) values.first;
        this.isColdCall= (Boolean)values.second;
        this.options= (DetectorOptions)values.third;
        this.detectedBarcodeFormats= (ImmutableList) values.fourth;
        this.detectedBarcodeValueTypes= (ImmutableList) values.fifth;
    }

    @Override
    public final int hashCode() {
        // The two null slots are constant, so only the five fields change the hash.
        return Arrays.hashCode(new Object[]{errorCode, null, isColdCall, null, options, detectedBarcodeFormats, detectedBarcodeValueTypes});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogEventKey)) {
            return false;
        }
        LogEventKey other = (LogEventKey) obj;
        return Objects.equal(errorCode, other.errorCode) && Objects.equal(null, null) && Objects.equal(isColdCall, other.isColdCall) && Objects.equal(null, null) && Objects.equal(options, other.options) && Objects.equal(detectedBarcodeFormats, other.detectedBarcodeFormats) && Objects.equal(detectedBarcodeValueTypes, other.detectedBarcodeValueTypes);
    }
}
