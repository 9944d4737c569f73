package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Seven string fields carried across a Parcel. They are public and mutable, and the no-argument
 * constructor leaves every one of them null.
 */
public final class StringRecordParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringRecordParcel> CREATOR = new StringBundleCreator();
    public String rawValue;
    public String displayValue;
    public String format;
    public String url;
    public String phone;
    public String email;
    public String address;

    public StringRecordParcel(String rawValue, String displayValue, String format, String url, String phone, String email, String address) {
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.format = format;
        this.url = url;
        this.phone = phone;
        this.email = email;
        this.address = address;
    }

    public StringRecordParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids run from 2 to 8 in field order. A reader matches fields by these ids, so an id
        // must never be reused for a different field.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.rawValue, false);
        SafeParcelWriter.writeString(parcel, 3, this.displayValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.format, false);
        SafeParcelWriter.writeString(parcel, 5, this.url, false);
        SafeParcelWriter.writeString(parcel, 6, this.phone, false);
        SafeParcelWriter.writeString(parcel, 7, this.email, false);
        SafeParcelWriter.writeString(parcel, 8, this.address, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
