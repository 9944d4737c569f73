/*
 * Rebuilds a LongTextParcel from a SafeParcelable-format Parcel and allocates arrays of it.
 * createFromParcel reads the object header to learn where the data ends. It then reads tagged
 * string fields by id up to that point and skips unknown ids. Last, it checks that reading stopped
 * exactly at the end before constructing the result.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the absolute parcel position where this object's fields end, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each field stays null unless the parcel carries its id, so absent fields reach the
        // constructor as null.
        String documentType = null;
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String gender = null;
        String addressStreet = null;
        String addressCity = null;
        String addressState = null;
        String addressZip = null;
        String licenseNumber = null;
        String issueDate = null;
        String expiryDate = null;
        String birthDate = null;
        String issuingCountry = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id. For example, a header whose low
            // bits are 5 is stored as lastName. A repeated id overwrites the earlier value.
            switch ((char) header) {
                case 2:
                    documentType = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    firstName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    middleName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    lastName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    gender = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    addressStreet = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    addressCity = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    addressState = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    addressZip = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    licenseNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    issueDate = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    expiryDate = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    birthDate = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    issuingCountry = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 15 are skipped using the size recorded in their header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the read position is exactly end, which rejects fields that overran the
        // declared length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order, 2 through 15.
        return new LongTextParcel(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every element starts as null.
        return new LongTextParcel[size];
    }
}
