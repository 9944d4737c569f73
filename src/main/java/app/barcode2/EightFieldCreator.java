/*
 * Rebuilds a CalendarDateTimeInfo from a SafeParcel-format Parcel. After validating the object
 * header, it loops up to the returned end position and dispatches on each field header's id. It
 * then checks that reading stopped exactly at that end. Fields never seen keep 0, false or null,
 * and a repeated id keeps the last value read.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EightFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int year = 0;
        int day = 0;
        int hours = 0;
        int seconds = 0;
        int minutes = 0;
        int month = 0;
        boolean isUtc = false;
        String rawValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the id. The full header is
            // still passed to every read and skip call.
            char fieldId = (char) header;
            // Ids 1 to 8 map to the constructor arguments in order.
            if (fieldId == 1) {
                year = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                month = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                day = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                hours = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 5) {
                minutes = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 6) {
                seconds = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 7) {
                isUtc = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 8) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                rawValue = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CalendarDateTimeInfo(year, month, day, hours, minutes, seconds, isUtc, rawValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CalendarDateTimeInfo[size];
    }
}
