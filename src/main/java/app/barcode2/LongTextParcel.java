/*
 * AbstractSafeParcelable carrying fourteen string fields. writeToParcel opens an object header,
 * writes each field under its id and then closes the header, which fills in the object's length.
 * The no-argument constructor leaves every field null, and the full constructor sets all fourteen.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Fourteen strings written as ids 2 to 15, each id one above its place in the field list; for
 * example, addressZip goes out as id 10. StringRecordCreator has to read the same ids.
 */
public final class LongTextParcel extends AbstractSafeParcelable {
    /**
     * Reading back goes through StringRecordCreator, so any change to the ids below must be made
     * there too.
     */
    public static final Parcelable.Creator<LongTextParcel> CREATOR = new StringRecordCreator();
    public String documentType;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public String addressStreet;
    public String addressCity;
    public String addressState;
    public String addressZip;
    public String licenseNumber;
    public String issueDate;
    public String expiryDate;
    public String birthDate;
    public String issuingCountry;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's position, and finishObjectHeader needs it to fill
        // in the size, so these two calls must stay paired around the field writes.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null string is left out of the parcel rather than
        // written as a null marker.
        SafeParcelWriter.writeString(parcel, 2, this.documentType, false);
        SafeParcelWriter.writeString(parcel, 3, this.firstName, false);
        SafeParcelWriter.writeString(parcel, 4, this.middleName, false);
        SafeParcelWriter.writeString(parcel, 5, this.lastName, false);
        SafeParcelWriter.writeString(parcel, 6, this.gender, false);
        SafeParcelWriter.writeString(parcel, 7, this.addressStreet, false);
        SafeParcelWriter.writeString(parcel, 8, this.addressCity, false);
        SafeParcelWriter.writeString(parcel, 9, this.addressState, false);
        SafeParcelWriter.writeString(parcel, 10, this.addressZip, false);
        SafeParcelWriter.writeString(parcel, 11, this.licenseNumber, false);
        SafeParcelWriter.writeString(parcel, 12, this.issueDate, false);
        SafeParcelWriter.writeString(parcel, 13, this.expiryDate, false);
        SafeParcelWriter.writeString(parcel, 14, this.birthDate, false);
        // issuingCountry, the fourteenth field, takes the last id, 15.
        SafeParcelWriter.writeString(parcel, 15, this.issuingCountry, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Leaves every string null, so each field is skipped on write until it is assigned.
     */
    public LongTextParcel() {
    }

    /**
     * Arguments map one to one onto documentType through issuingCountry, in order.
     */
    public LongTextParcel(String documentType, String firstName, String middleName, String lastName, String gender, String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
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
}
