/*
 * Rebuilds a TypedParcel from a SafeParcel-format Parcel. It reads an int type as id 2 and three
 * strings as ids 3, 4 and 5, in a loop bounded by the validated header's end. Missing fields stay
 * 0 or null, repeated ids keep the last value, and unknown ids are skipped.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ThreeStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String address = null;
        String subject = null;
        String body = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                address = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                subject = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                body = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms that the read position has reached the object's end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TypedParcel(type, address, subject, body);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TypedParcel[size];
    }
}
