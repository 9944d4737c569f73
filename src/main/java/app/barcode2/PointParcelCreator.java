package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PointParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double lat = 0.0;
        double lng = 0.0;
        // Reads until position end. If an id repeats, the last value read is kept.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            // Id 2 is latitude and id 3 is longitude, matching PointParcel's writer. Absent
            // coordinates stay 0.0.
            if (fieldId == 2) {
                lat = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                lng = SafeParcelReader.readDouble(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PointParcel(lat, lng);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PointParcel[size];
    }
}
