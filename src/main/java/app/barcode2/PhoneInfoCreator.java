/*
 * Reads a safe-parcel object header, then loops over field headers until the end position, storing
 * each recognised field in a local. Missing fields keep type 0 and number null; a repeated id
 * keeps its last value.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PhoneInfo from field 1 (int) and field 2 (string).
 */
public final class PhoneInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String number = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps the lower 16 bits as the field id.
            int fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Other ids go to skipUnknownField with their header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    number = SafeParcelReader.createString(parcel, header);
                }
            } else {
                type = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // type 0 here means field 1 was absent or held 0.
        return new PhoneInfo(type, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneInfo[size];
    }
}
