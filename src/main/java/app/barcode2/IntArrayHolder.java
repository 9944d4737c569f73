package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable that holds a version number as field 2 and a string array as field 3.
 */
public final class IntArrayHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntArrayHolder> CREATOR = new IntArrayHolderCreator();

    public String[] names;

    public int version;

    public IntArrayHolder() {
    }

    public IntArrayHolder(int version, String[] names) {
        this.version = version;
        this.names = names;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.version;
        // Header for field 2 with a 4-byte payload
        parcel.writeInt(262146);
        // Field 2 is written even when the version is zero.
        parcel.writeInt(version);
        SafeParcelWriter.writeStringArray(parcel, 3, this.names, false);
        // This call must come after all field writes so the header covers them.
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
