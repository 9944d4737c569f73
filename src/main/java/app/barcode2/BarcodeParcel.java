/*
 * Holds one decoded barcode: its raw and display values, value type, corner points and up to nine
 * typed detail parcels. writeToParcel writes it in SafeParcel form for BarcodeParcelCreator to
 * read back. Each field goes under an id from 2 to 18, and these ids must match the reader's
 * switch cases. Int, boolean and double fields are written by hand as a header int plus the value;
 * the rest go through SafeParcelWriter.
 */
package app.barcode2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BarcodeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeParcel> CREATOR = new BarcodeParcelCreator();
    public int formatCode;
    public String rawValue;
    public byte[] rawBytes;
    public String displayValue;
    public int valueType;
    public Point[] cornerPoints;
    public boolean isInverted;
    public double confidence;
    public TypedParcel email;
    public PhoneParcel phone;
    public SmsParcel sms;
    public WifiParcel wifi;
    public UrlParcel url;
    public PointParcel geoPoint;
    public CalendarEventParcel calendarEvent;
    public ContactInfoParcel contactInfo;
    public LongTextParcel driverLicense;

    /**
     * Argument order differs from field order: rawBytes, isInverted and confidence come last, as
     * in the call from BarcodeParcelCreator.
     */
    public BarcodeParcel(int formatCode, String rawValue, String displayValue, int valueType, Point[] cornerPoints, TypedParcel email, PhoneParcel phone, SmsParcel sms, WifiParcel wifi, UrlParcel url, PointParcel geoPoint, CalendarEventParcel calendarEvent, ContactInfoParcel contactInfo, LongTextParcel driverLicense, byte[] rawBytes, boolean isInverted, double confidence) {
        this.formatCode = formatCode;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.displayValue = displayValue;
        this.valueType = valueType;
        this.cornerPoints = cornerPoints;
        this.isInverted = isInverted;
        this.confidence = confidence;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    /**
     * Leaves every field at its Java default: null references, 0, false and 0.0.
     */
    public BarcodeParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs the position returned here to fill in the object's total size,
        // so every field must be written between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int formatCode = this.formatCode;
        // 262146 is 0x40002: the low 16 bits give field id 2, and the high half gives 4, the byte
        // size of the int that follows.
        parcel.writeInt(262146);
        parcel.writeInt(formatCode);
        // With writeNull false a null value is not written at all, and the reader keeps its null
        // default for that id.
        SafeParcelWriter.writeString(parcel, 3, this.rawValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.displayValue, false);
        int valueType = this.valueType;
        parcel.writeInt(262149);
        parcel.writeInt(valueType);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.cornerPoints, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.email, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.phone, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.sms, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.wifi, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.url, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 16, this.rawBytes, false);
        boolean inverted = this.isInverted;
        // 262161 is 0x40011, id 17 with size 4; the boolean goes out as the int 1 or 0.
        parcel.writeInt(262161);
        parcel.writeInt(inverted ? 1 : 0);
        double confidence = this.confidence;
        // 524306 is 0x80012, id 18 with size 8 for the double.
        parcel.writeInt(524306);
        parcel.writeDouble(confidence);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
