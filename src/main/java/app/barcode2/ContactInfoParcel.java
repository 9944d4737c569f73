package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The field ids 2 to 8 written here must match the ids that its CREATOR, ContactInfoParcelCreator,
 * reads back.
 */
public final class ContactInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactInfoParcel> CREATOR = new ContactInfoParcelCreator();
    public StringRecordParcel name;
    public String organization;
    public String title;
    public PhoneParcel[] phones;
    public TypedParcel[] emails;
    public String[] urls;
    public AddressParcel[] addresses;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags value is passed on to the nested parcelable and the typed arrays.
        SafeParcelWriter.writeParcelable(parcel, 2, this.name, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.organization, false);
        SafeParcelWriter.writeString(parcel, 4, this.title, false);
        SafeParcelWriter.writeTypedArray(parcel, 5, this.phones, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.emails, flags, false);
        SafeParcelWriter.writeStringArray(parcel, 7, this.urls, false);
        SafeParcelWriter.writeTypedArray(parcel, 8, this.addresses, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ContactInfoParcel() {
    }

    /**
     * Arguments are assigned in order to name, organization, title, phones, emails, urls and
     * addresses. Arrays are kept by reference, not copied.
     */
    public ContactInfoParcel(StringRecordParcel name, String organization, String title, PhoneParcel[] phones, TypedParcel[] emails, String[] urls, AddressParcel[] addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
