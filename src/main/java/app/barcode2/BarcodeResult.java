/*
 * Holds one decoded barcode: format and value type, raw and display text, raw bytes, corner
 * points, and nine typed detail objects, any of which may be null. writeToParcel flattens the
 * fields into a SafeParcel stream under field numbers 1 to 15. BarcodeResultCreator, reached
 * through CREATOR, reads them back by number and passes them to the constructor. Each number and
 * type here must match a case in that creator, so a new field needs changes in both classes.
 */
package app.barcode2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BarcodeResult extends AbstractSafeParcelable {
    /**
     * Android looks up this static CREATOR when it rebuilds a BarcodeResult from a Parcel.
     */
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new BarcodeResultCreator();
    public final BarcodeContent calendarEventInfo;
    public final String displayValue;
    public final DriverLicenseInfo driverLicenseInfo;
    public final EmailInfo emailInfo;
    public final int format;
    public final GeoPointInfo geoPointInfo;
    public final ContactInfo contactInfo;
    public final UrlInfo urlInfo;
    public final PhoneInfo phoneInfo;
    public final SmsInfo smsInfo;
    public final WifiInfo wifiInfo;
    public final String rawValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // header goes to finishObjectHeader at the end, so every field must be written between these two
        // calls.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // format and valueType are each written as two raw ints, a constant and then the value,
        // instead of through a SafeParcelWriter helper; the creator reads format as field 1 and
        // valueType as field 6, so keep these pairs in step with those cases.
        int format = this.format;
        dest.writeInt(262145);
        dest.writeInt(format);
        // Each helper tags its value with the given field number, and the creator switches on that
        // number; the numbers 2 to 15 here must match its cases one for one.
        SafeParcelWriter.writeString(dest, 2, this.rawValue, false);
        SafeParcelWriter.writeString(dest, 3, this.displayValue, false);
        SafeParcelWriter.writeByteArray(dest, 4, this.rawBytes, false);
        SafeParcelWriter.writeTypedArray(dest, 5, this.cornerPoints, flags, false);
        int valueType = this.valueType;
        dest.writeInt(262150);
        dest.writeInt(valueType);
        SafeParcelWriter.writeParcelable(dest, 7, this.wifiInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, this.phoneInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 9, this.geoPointInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, this.urlInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, this.smsInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, this.emailInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 13, this.contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 14, this.calendarEventInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 15, this.driverLicenseInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    /**
     * Stores each argument as given, with no checks; the arrays are kept by reference, so a caller
     * that later changes rawBytes or cornerPoints changes this result too.
     */
    public BarcodeResult(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, WifiInfo wifiInfo, PhoneInfo phoneInfo, GeoPointInfo geoPointInfo, UrlInfo urlInfo, SmsInfo smsInfo, EmailInfo emailInfo, ContactInfo contactInfo, BarcodeContent calendarEventInfo, DriverLicenseInfo driverLicenseInfo) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.wifiInfo = wifiInfo;
        this.phoneInfo = phoneInfo;
        this.geoPointInfo = geoPointInfo;
        this.urlInfo = urlInfo;
        this.smsInfo = smsInfo;
        this.emailInfo = emailInfo;
        this.contactInfo = contactInfo;
        this.calendarEventInfo = calendarEventInfo;
        this.driverLicenseInfo = driverLicenseInfo;
    }
}
