package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        // Only id 1 is read into the value, and the result holds 0 when it is absent. Other ids go
        // to skipUnknownField.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // If id 1 repeats, the last value read wins.
            if (((char) header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntParcel[size];
    }
}
