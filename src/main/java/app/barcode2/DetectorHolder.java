package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcc;

/**
 * The public mutable formats field stays null until assigned.
 */
public final class DetectorHolder {
    public zzcc formats;
}
