/*
 * Callable that returns the version LibraryVersion holds for the name in value. Both branches of
 * call return the same lookup, so kind does not change the result.
 */
package app.barcode2;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.Callable;

import com.google.android.gms.common.internal.LibraryVersion;

/**
 * Callable that looks value up in LibraryVersion. kind picks which branch runs.
 */
public final class LookupTask implements Callable {
    public final int kind;
    public final String value;

    public LookupTask(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        // Only 0 selects the first branch; every other value, negatives included, takes the
        // second.
        if (kind == 0) {
            String value = this.value;
            ImmutableList barcodeList = com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger.libraryNames;
            return LibraryVersion.getInstance().getVersion(value);
        } else {
            String value = this.value;
            ImmutableList commonEntries = com.google.android.gms.internal.mlkit_vision_common.CommonUsageLog.libraryNames;
            return LibraryVersion.getInstance().getVersion(value);
        }
    }
}
