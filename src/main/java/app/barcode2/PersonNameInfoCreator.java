/*
 * Reads one safe-parcel object header, then loops over field headers until the object's end
 * position, filling one local per id. A field that never appears stays null, and a repeated id
 * keeps the value read last because each read overwrites the local. After the loop, ensureAtEnd
 * rejects a parcel whose fields overran the recorded size, and only then is the PersonNameInfo
 * built.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PersonNameInfo from seven string fields with ids 1 to 7, passed in id order.
 */
public final class PersonNameInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position that bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String formattedName = null;
        String pronunciation = null;
        String prefix = null;
        String first = null;
        String middle = null;
        String last = null;
        String suffix = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // (char) keeps the lower 16 bits of the header as the field id; for example a header
            // of 0x00040003 selects id 3, prefix.
            switch ((char) header) {
                case 1:
                    formattedName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    pronunciation = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    prefix = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    middle = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    last = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    suffix = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Any id outside 1 to 7 goes to skipUnknownField with its header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end, so a malformed size never yields a partly
        // filled object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match PersonNameInfo's constructor, which takes the values in
        // field-id order.
        return new PersonNameInfo(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PersonNameInfo[size];
    }
}
