package app.barcode2;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.Callable;

import com.google.android.gms.common.internal.LibraryVersion;

/**
 * Callable that looks value up in the shared VersionRegistry. kind picks which branch runs.
 */
public final class LookupTask implements Callable {
    public final int kind;
    public final String value;

    public LookupTask(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        // Only 0 takes the first branch. Any other kind, negative ones included, takes the second.
        // Both branches return the same registry lookup on value.
        if (i == 0) {
            String str = this.value;
            ImmutableList barcodeList = com.google.android.gms.internal.mlkit_vision_barcode.u_2.k;
            return LibraryVersion.getInstance().getVersion(str);
        } else {
            String str2 = this.value;
            ImmutableList commonEntries = com.google.android.gms.internal.mlkit_vision_common.a_2.j;
            return LibraryVersion.getInstance().getVersion(str2);
        }
    }
}
