package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds fourteen contact strings, any of which may be null, since the constructor stores them
 * unchecked.
 */
public final class ContactDetailsParcel
extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactDetailsParcel> CREATOR = new BarcodeDataCreator();
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String prefix;
    public final String suffix;
    public final String organization;
    public final String title;
    public final String street;
    public final String city;
    public final String state;
    public final String postalCode;
    public final String country;
    public final String url;
    public final String email;

    /**
     * All fourteen arguments are String, so a swapped pair compiles silently. string13 becomes url
     * and string14 becomes email.
     */
    public ContactDetailsParcel(String string, String string2, String string3, String string4, String string5, String string6, String string7, String string8, String string9, String string10, String string11, String string12, String string13, String string14) {
        this.firstName = string;
        this.middleName = string2;
        this.lastName = string3;
        this.prefix = string4;
        this.suffix = string5;
        this.organization = string6;
        this.title = string7;
        this.street = string8;
        this.city = string9;
        this.state = string10;
        this.postalCode = string11;
        this.country = string12;
        this.url = string13;
        this.email = string14;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n2) {
        int n3 = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 14 follow the field order. An id must never be reused for a different field
        // once parcels have been written with it.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 1, this.firstName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, this.middleName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, this.lastName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 4, this.prefix, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 5, this.suffix, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 6, this.organization, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 7, this.title, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 8, this.street, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 9, this.city, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 10, this.state, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 11, this.postalCode, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 12, this.country, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 13, this.url, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 14, this.email, false);
        // This closes the header opened at n3, and all field writes must stay before it.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, n3);
    }
}
