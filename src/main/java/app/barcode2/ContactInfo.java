package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactInfo
extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ModelDataCreator();
    public final PersonNameInfo name;
    public final String organization;
    public final String title;
    public final PhoneInfo[] phones;
    public final EmailInfo[] emails;
    public final String[] urls;
    public final AddressInfo[] addresses;

    public ContactInfo(PersonNameInfo name, String organization, String title, PhoneInfo[] phones, EmailInfo[] emails, String[] urls, AddressInfo[] addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written under fixed ids 1 to 7. Ids, not write order, identify fields to a
        // switch-based reader like UrlInfoCreator, so an id must not move to another field.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 1, this.name, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, this.organization, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, this.title, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 4, this.phones, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 5, this.emails, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeStringArray(parcel, 6, this.urls, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 7, this.addresses, flags, false);
        // This closes the header opened above, so every field write has to stay between the two
        // calls.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
