/*
 * Rebuilds a calendar event from the fields CalendarEventParcel writes. Its five strings go into
 * one array, and the start and end date-times are read through CalendarDateTimeParcel.CREATOR.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Rebuilds a CalendarEventParcel from five strings (ids 2-6) and two ConfigParcels (7, 8). */
public final class CalendarEventParcelCreator implements Parcelable.Creator<CalendarEventParcel> {
    @Override
    public CalendarEventParcel createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Each string id is stored at slot id minus 2. For example, id 6 (status) goes to
        // strings[4]. A missing id stays null.
        String[] strings = new String[5];
        CalendarDateTimeParcel start = null;
        CalendarDateTimeParcel end = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id >= 2 && id <= 6) {
                strings[id - 2] = SafeParcelReader.createString(parcel, header);
            } else if (id == 7) {
                // The nested creator reads the date-time's own object header and fields, which
                // leaves this loop positioned after it.
                start = SafeParcelReader.createParcelable(parcel, header, CalendarDateTimeParcel.CREATOR);
            } else if (id == 8) {
                end = SafeParcelReader.createParcelable(parcel, header, CalendarDateTimeParcel.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // The writer omits a null start or end, so those arrive here as null.
        return new CalendarEventParcel(strings[0], strings[1], strings[2], strings[3], strings[4], start, end);
    }

    @Override
    public CalendarEventParcel[] newArray(int size) {
        return new CalendarEventParcel[size];
    }
}
