package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds fourteen contact strings, any of which may be null, since the constructor stores them
 * unchecked.
 */
public final class ContactDetailsParcel
extends x6.a_2 {
    public static final Parcelable.Creator<ContactDetailsParcel> CREATOR = new ContactDetailsCreator();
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
        int n3 = j4.b_2.s(parcel, 20293);
        // Ids 1 to 14 follow the field order. An id must never be reused for a different field
        // once parcels have been written with it.
        j4.b_2.n(parcel, 1, this.firstName, false);
        j4.b_2.n(parcel, 2, this.middleName, false);
        j4.b_2.n(parcel, 3, this.lastName, false);
        j4.b_2.n(parcel, 4, this.prefix, false);
        j4.b_2.n(parcel, 5, this.suffix, false);
        j4.b_2.n(parcel, 6, this.organization, false);
        j4.b_2.n(parcel, 7, this.title, false);
        j4.b_2.n(parcel, 8, this.street, false);
        j4.b_2.n(parcel, 9, this.city, false);
        j4.b_2.n(parcel, 10, this.state, false);
        j4.b_2.n(parcel, 11, this.postalCode, false);
        j4.b_2.n(parcel, 12, this.country, false);
        j4.b_2.n(parcel, 13, this.url, false);
        j4.b_2.n(parcel, 14, this.email, false);
        // This closes the header opened at n3, and all field writes must stay before it.
        j4.b_2.u(parcel, n3);
    }
}
