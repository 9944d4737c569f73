/*
 * Parcelable.Creator that rebuilds a PhoneParcel. It scans field headers until the object's end,
 * keeps the two known fields, checks the final position and then constructs the result. newArray
 * returns typed PhoneParcel arrays.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a PhoneParcel in which field 2 is the int and field 3 the string. Missing fields
 * leave 0 and null.
 */
public final class IntStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String number = null;
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the header's low 16 bits, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                // Other ids are skipped by their encoded size, so a parcel with extra fields still
                // reads.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                number = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if the read position is not exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the int first and the string second, the reverse of the local
        // declarations.
        return new PhoneParcel(type, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneParcel[size];
    }
}
