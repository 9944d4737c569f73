/*
 * Immutable snapshot of five settings taken from an OptionsHolder when it is built: a Long
 * timeout, a zzkj category and three Boolean flags.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;

public final class ConfigHolder2 {
    public final Long timeoutMillis;
    public final zzkj category;
    public final Boolean enabledA;
    public final Boolean enabledB;
    public final Boolean enabledC;

    public ConfigHolder2(OptionsHolder optionsHolder) {
        // Each field is read once here, so reassigning the holder's fields afterwards does not
        // change this object.
        this.timeoutMillis = optionsHolder.timestamp;
        this.category = optionsHolder.modelType;
        // The flags are renamed: enableTracking, enableLogging and enableCache become enabledA,
        // enabledB and enabledC.
        this.enabledA = optionsHolder.enableTracking;
        this.enabledB = optionsHolder.enableLogging;
        this.enabledC = optionsHolder.enableCache;
    }
}
