/*
 * Carries a driver license's fields as strings and sends them across a Parcel in SafeParcel form.
 * writeToParcel opens an object header, writes each field under its own numbered id and then
 * closes the header, so a reader can find fields by id and skip ones it does not know.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the fourteen strings of a driver license, any of which may be null, since the
 * constructor stores them unchecked.
 */
public final class DriverLicenseInfo
extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    /**
     * Android builds instances from a parcel through this static CREATOR, so BarcodeDataCreator
     * has to read the same ids, 1 to 14, that writeToParcel writes.
     */
    public static final Parcelable.Creator<DriverLicenseInfo> CREATOR = new BarcodeDataCreator();
    /**
     * Every field is final, so it is set once in the constructor and an instance does not change
     * afterwards.
     */
    public final String documentType;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String gender;
    public final String addressStreet;
    public final String addressCity;
    public final String addressState;
    public final String addressZip;
    public final String licenseNumber;
    public final String issueDate;
    public final String expiryDate;
    public final String birthDate;
    public final String issuingCountry;

    /**
     * All fourteen arguments are String, so a swapped pair compiles silently. The thirteenth
     * becomes birthDate and the fourteenth issuingCountry.
     */
    public DriverLicenseInfo(String documentType, String firstName, String middleName, String lastName, String gender, String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
        // Only references are stored, with no format checks, so a date such as issueDate stays
        // exactly the text that was passed in.
        this.documentType = documentType;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.addressStreet = addressStreet;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressZip = addressZip;
        this.licenseNumber = licenseNumber;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.birthDate = birthDate;
        this.issuingCountry = issuingCountry;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned is the start position of this object, which finishObjectHeader uses
        // to fill in the length of everything written in between.
        int header = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 14 follow the field order. An id must never be reused for a different field
        // once parcels have been written with it.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 1, this.documentType, false);
        // With false as the last argument, a null string is left out of the parcel rather than
        // written as null, so the reader finds that id missing and keeps its default.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, this.firstName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, this.middleName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 4, this.lastName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 5, this.gender, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 6, this.addressStreet, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 7, this.addressCity, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 8, this.addressState, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 9, this.addressZip, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 10, this.licenseNumber, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 11, this.issueDate, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 12, this.expiryDate, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 13, this.birthDate, false);
        // A new field would take the next free id, 15, so that ids 1 to 14 keep their meaning for
        // parcels already written.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 14, this.issuingCountry, false);
        // This closes the header opened above, and all field writes must stay before it.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
