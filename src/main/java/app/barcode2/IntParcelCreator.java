package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s10 = SafeParcelReader.validateObjectHeader(parcel);
        int i10 = 0;
        // Only id 1 is read into the value, and the result holds 0 when it is absent. Other ids go
        // to r.
        while (parcel.dataPosition() < s10) {
            int readInt = parcel.readInt();
            // If id 1 repeats, the last value read wins.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                i10 = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s10);
        return new IntParcel(i10);
    }

    @Override
    public final Object[] newArray(int i10) {
        return new IntParcel[i10];
    }
}
