/*
 * Rebuilds a NativeDetectorParcel from a safe-parcel object: field 2 as an int and field 3 as a
 * boolean. Absent fields keep the defaults 0 and false, and a repeated id keeps its last value.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NativeDetectorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int formats = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps the lower 16 bits as the field id; for example 262146 gives 2.
            int fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    // Ids other than 2 and 3 go to skipUnknownField with their header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                formats = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NativeDetectorParcel(formats, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NativeDetectorParcel[size];
    }
}
