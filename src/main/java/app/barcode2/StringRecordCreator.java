package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a LongTextParcel from SafeParcel data in which fields 2 to 15 all hold strings.
 */
public final class StringRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's payload ends, and the loop
        // reads up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel stays null, so a parcel without some fields still
        // yields an object.
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        String field12 = null;
        String field13 = null;
        String field14 = null;
        String field15 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header, which hold the field id.
            switch ((char) readInt) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    field12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 13:
                    field13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    field14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    field15 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // An unknown id is skipped using its header, so a parcel carrying extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // This runs after the loop to check that reading stopped exactly at the payload end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments go in field order, 2 through 15.
        return new LongTextParcel(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LongTextParcel[size];
    }
}
