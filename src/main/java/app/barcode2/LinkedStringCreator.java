/*
 * Parcelable.Creator for BarcodeContent. After validating the object header it loops over field
 * headers and dispatches on the field id to fill the locals. Unknown ids are skipped. It then
 * checks the end position and builds the object, and newArray returns BarcodeContent arrays.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a BarcodeContent from fields 1 to 7: five strings, then two CalendarDateTimeInfo
 * values read through CalendarDateTimeInfo.CREATOR.
 */
public final class LinkedStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // objectEnd is the data position just past this object, worked out from the size in its
        // header.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String summary = null;
        String description = null;
        String location = null;
        String organizer = null;
        String status = null;
        CalendarDateTimeInfo start = null;
        CalendarDateTimeInfo end = null;
        // A field that never appears keeps its null, so absent fields reach the constructor as
        // null.
        while (parcel.dataPosition() < objectEnd) {
            int header = parcel.readInt();
            // Dispatch uses the id in the header's low 16 bits; each reader helper takes the same
            // header to find the field's size.
            switch ((char) header) {
                case 1:
                    summary = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    location = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    organizer = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    status = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // Nested values are rebuilt by passing CalendarDateTimeInfo.CREATOR to
                    // createParcelable.
                    start = SafeParcelReader.createParcelable(parcel, header, CalendarDateTimeInfo.CREATOR);
                    break;
                case 7:
                    end = SafeParcelReader.createParcelable(parcel, header, CalendarDateTimeInfo.CREATOR);
                    break;
                default:
                    // Skipping by the encoded size keeps the loop aligned on the next field
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading ended exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Arguments follow field-id order 1 to 7.
        return new BarcodeContent(summary, description, location, organizer, status, start, end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeContent[size];
    }
}
