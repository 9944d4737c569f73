package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntParcel> CREATOR = new IntParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int s10 = SafeParcelWriter.beginObjectHeader(parcel);
        int i11 = this.value;
        // 262145 is (4 << 16) | 1: field id 1 in the low 16 bits, followed by a 4-byte int
        // payload.
        parcel.writeInt(262145);
        parcel.writeInt(i11);
        SafeParcelWriter.finishObjectHeader(parcel, s10);
    }

    public final int value;

    public IntParcel(int i10) {
        this.value = i10;
    }
}
