/*
 * Reads a contact record from a SafeParcel stream: name, organization, title, and arrays of
 * phones, emails, URLs and addresses, under field numbers 2 to 8. It then passes them to the
 * ContactInfoParcel constructor.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds ContactInfoParcel from a parcel read field by field. Fields may arrive in any order, and
 * any of them may be missing.
 */
public final class ContactInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the end position of this object's data. The loop stops once the read position
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        StringRecordParcel name = null;
        String organization = null;
        String title = null;
        PhoneParcel[] phones = null;

        TypedParcel[] emails = null;

        String[] urls = null;

        AddressParcel[] addresses = null;
        // Field 1 has no case, so it goes to default and is skipped like any unknown number.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of header as the field number; the full
            // header still goes to each read helper.
            switch ((char) header) {
                case 2:
                    name = SafeParcelReader.createParcelable(parcel, header, StringRecordParcel.CREATOR);
                    break;
                case 3:
                    organization = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    phones = SafeParcelReader.createTypedArray(parcel, header, PhoneParcel.CREATOR);
                    break;
                case 6:
                    // Emails come back as TypedParcel entries, while the URLs at field 7 are a
                    // plain String array.
                    emails = SafeParcelReader.createTypedArray(parcel, header, TypedParcel.CREATOR);
                    break;
                case 7:
                    urls = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 8:
                    addresses = SafeParcelReader.createTypedArray(parcel, header, AddressParcel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, so an overrun is not returned as a partial
        // contact.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ContactInfoParcel(name, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactInfoParcel[size];
    }
}
