package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConfigParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int s10 = SafeParcelWriter.beginObjectHeader(parcel);
        int i11 = this.kind;
        // Each header is (4 << 16) | id, from 262146 for id 2 up to 262152 for id 8.
        parcel.writeInt(262146);
        parcel.writeInt(i11);
        int i12 = this.format;
        parcel.writeInt(262147);
        parcel.writeInt(i12);
        int i13 = this.width;
        parcel.writeInt(262148);
        parcel.writeInt(i13);
        int i14 = this.height;
        parcel.writeInt(262149);
        parcel.writeInt(i14);
        int i15 = this.rotation;
        parcel.writeInt(262150);
        parcel.writeInt(i15);
        int i16 = this.flags;
        parcel.writeInt(262151);
        parcel.writeInt(i16);
        // The boolean is written as a 4-byte int, 1 or 0.
        int i17 = this.enabled ? 1 : 0;
        parcel.writeInt(262152);
        parcel.writeInt(i17);
        // Label follows as field 9, after the seven fixed-size ints.
        SafeParcelWriter.writeString(parcel, 9, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, s10);
    }

    public int format;
    public int kind;
    public int width;
    public int height;
    public int rotation;
    public int flags;
    public boolean enabled;
    public String label;

    public ConfigParcel() {
    }

    /**
     * Argument order is kind then format, matching ids 2 and 3. The fields are declared in the
     * opposite order.
     */
    public ConfigParcel(int i10, int i11, int i12, int i13, int i14, int i15, boolean z10, String str) {
        this.kind = i10;
        this.format = i11;
        this.width = i12;
        this.height = i13;
        this.rotation = i14;
        this.flags = i15;
        this.enabled = z10;
        this.label = str;
    }
}
