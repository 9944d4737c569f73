package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelio.ParcelWriter;
import app.safeparcel.ParcelableBase;

public final class IntParcel extends ParcelableBase {
    public static final Parcelable.Creator<IntParcel> CREATOR = new IntParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int s10 = ParcelWriter.beginObject(parcel, 20293);
        int i11 = this.value;
        // 262145 is (4 << 16) | 1: field id 1 in the low 16 bits, followed by a 4-byte int
        // payload.
        parcel.writeInt(262145);
        parcel.writeInt(i11);
        ParcelWriter.finishObject(parcel, s10);
    }

    public final int value;

    public IntParcel(int i10) {
        this.value = i10;
    }
}
