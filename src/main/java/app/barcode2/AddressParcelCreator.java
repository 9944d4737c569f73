/*
 * Reads the ids 2 and 3 that AddressParcel.writeToParcel writes, looping until the object's end so
 * the field order does not matter.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Rebuilds an AddressParcel from field 2 (int) and field 3 (string array). */
public final class AddressParcelCreator implements Parcelable.Creator<AddressParcel> {
    @Override
    public AddressParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A missing field keeps type 0 and addressLines null, and the constructor receives them as
        // they are.
        int type = 0;
        String[] addressLines = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (id == 3) {
                addressLines = SafeParcelReader.createStringArray(parcel, header);
            } else {
                // Unknown ids are skipped by their size, so the loop still reaches the end.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AddressParcel(type, addressLines);
    }

    @Override
    public AddressParcel[] newArray(int size) {
        return new AddressParcel[size];
    }
}
