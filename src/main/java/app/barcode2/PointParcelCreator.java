package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PointParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s10 = SafeParcelReader.validateObjectHeader(parcel);
        double d10 = 0.0;
        double d11 = 0.0;
        // Reads until position s10. If an id repeats, the last value read is kept.
        while (parcel.dataPosition() < s10) {
            int readInt = parcel.readInt();
            char c10 = (char) readInt;
            // Id 2 is x and id 3 is y, matching PointParcel's writer. Absent coordinates stay 0.0.
            if (c10 == 2) {
                d10 = SafeParcelReader.readDouble(parcel, readInt);
            } else if (c10 != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                d11 = SafeParcelReader.readDouble(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s10);
        return new PointParcel(d10, d11);
    }

    @Override
    public final Object[] newArray(int i10) {
        return new PointParcel[i10];
    }
}
