/*
 * Parcelable.Creator that rebuilds a StringRecordParcel from string fields 2 to 8. It skips any
 * other id, checks that reading stops exactly at the object's end, and newArray returns
 * StringRecordParcel arrays.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Declared before the header check but, like the others, it starts null and stays null if
        // its field is absent.
        String formattedName = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String prefix = null;
        String pronunciation = null;
        String first = null;
        String middle = null;
        String last = null;
        String suffix = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Dispatch is on the header's low 16 bits, the field id.
            switch ((char) header) {
                case 2:
                    formattedName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Id 3 goes to pronunciation and id 4 to prefix, so the local declaration
                    // order differs from the id order.
                    pronunciation = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    prefix = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    middle = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    last = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    suffix = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so the next header is read
                    // from the right place.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in id order 2 to 8: formattedName, pronunciation, prefix, first, middle,
        // last, suffix.
        return new StringRecordParcel(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringRecordParcel[size];
    }
}
