package com.google.android.gms.internal.measurement;

/** The measurement library's flag set: DEFAULT is the default instance; its flags are all off here. */
public final class MeasurementFlags {
    public static final MeasurementFlags DEFAULT = new MeasurementFlags();

    public MeasurementFlags zza() {
        return this;
    }

    public Boolean c() {
        return Boolean.FALSE;
    }

    public Boolean i() {
        return Boolean.FALSE;
    }
}
