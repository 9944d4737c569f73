/*
 * Groups option values as plain public fields with no checks. Every field uses a boxed or
 * reference type, so an unset option is null rather than false or 0.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;

public final class OptionsHolder {
    public Long timestamp;
    public zzkj modelType;
    public Boolean enableTracking;
    public Boolean enableLogging;
    public Boolean enableCache;
}
