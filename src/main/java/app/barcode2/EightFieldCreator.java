package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EightFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        // Absent fields stay 0, false or null. If an id repeats, its last value is kept.
        boolean z = false;
        String str = null;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Ids 1 to 8 map to the constructor arguments in order. Despite their names, i6 holds
            // id 2 and i4 holds id 6.
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                i6 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 3) {
                i2 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 4) {
                i3 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 5) {
                i5 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 6) {
                i4 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 7) {
                // Id 7 is the only boolean and id 8 the only string.
                z = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (c != 8) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new BarcodePoint(i, i6, i2, i3, i5, i4, z, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BarcodePoint[i];
    }
}
