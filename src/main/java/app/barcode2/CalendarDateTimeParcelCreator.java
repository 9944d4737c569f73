/*
 * Reads the fields that CalendarDateTimeParcel writes, in any order, and calls its constructor
 * once every field is read.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Rebuilds a CalendarDateTimeParcel from six ints (ids 2-7), a boolean (8) and a string (9). */
public final class CalendarDateTimeParcelCreator implements Parcelable.Creator<CalendarDateTimeParcel> {
    @Override
    public CalendarDateTimeParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each id is stored at slot id minus 2. For example, id 4 (day) goes to ints[2]. A missing
        // id leaves 0 in its slot.
        int[] ints = new int[6];
        boolean isUtc = false;
        String rawValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id >= 2 && id <= 7) {
                ints[id - 2] = SafeParcelReader.readInt(parcel, header);
            } else if (id == 8) {
                // The writer stores the flag as the int 1 or 0, and any nonzero value reads as
                // true.
                isUtc = SafeParcelReader.readBoolean(parcel, header);
            } else if (id == 9) {
                rawValue = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The slots 0 to 5 match the constructor's order: year, month, day, hours, minutes,
        // seconds.
        return new CalendarDateTimeParcel(ints[0], ints[1], ints[2], ints[3], ints[4], ints[5], isUtc, rawValue);
    }

    @Override
    public CalendarDateTimeParcel[] newArray(int size) {
        return new CalendarDateTimeParcel[size];
    }
}
