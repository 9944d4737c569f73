/*
 * Rebuilds a BarcodeResult from a SafeParcel stream such as the one BarcodeResult.writeToParcel
 * writes. createFromParcel validates the object header to learn where the object ends, reads one
 * field at a time by the number in its header, and then hands every value to the BarcodeResult
 * constructor. Fields may come in any order. An absent field leaves its local at null or 0, and a
 * repeated field keeps the last value read.
 */
package app.barcode2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // end is the position just past this object's data; the loop reads until the parcel
        // position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String rawValue = null;

        String displayValue = null;

        byte[] rawBytes = null;

        Point[] cornerPoints = null;

        WifiInfo wifiInfo = null;

        PhoneInfo phoneInfo = null;

        GeoPointInfo geoPointInfo = null;
        UrlInfo urlInfo = null;
        SmsInfo smsInfo = null;

        EmailInfo emailInfo = null;


        ContactInfo contactInfo = null;

        BarcodeContent calendarEventInfo = null;

        DriverLicenseInfo driverLicenseInfo = null;

        int format = 0;

        int valueType = 0;
        // position is read again after each field because each read helper, skipUnknownField
        // included, moves the parcel past the field it handles.
        for (int position = parcel.dataPosition(); position < end; position = parcel.dataPosition()) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of header, which the cases treat as the field
            // number; for example, a header whose low 16 bits are 6 sets valueType. The full
            // header is still passed to each reader.
            switch ((char) header) {
                case 1:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    rawValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    displayValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    rawBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 6:
                    valueType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    wifiInfo = SafeParcelReader.createParcelable(parcel, header, WifiInfo.CREATOR);
                    break;
                case 8:
                    phoneInfo = SafeParcelReader.createParcelable(parcel, header, PhoneInfo.CREATOR);
                    break;
                case 9:
                    geoPointInfo = SafeParcelReader.createParcelable(parcel, header,  GeoPointInfo.CREATOR);
                    break;
                case 10:
                    urlInfo = SafeParcelReader.createParcelable(parcel, header, UrlInfo.CREATOR);
                    break;
                case 11:
                    smsInfo = SafeParcelReader.createParcelable(parcel, header, SmsInfo.CREATOR);
                    break;
                case 12:
                    emailInfo = SafeParcelReader.createParcelable(parcel, header, EmailInfo.CREATOR);
                    break;
                case 13:
                    contactInfo = SafeParcelReader.createParcelable(parcel, header, ContactInfo.CREATOR);
                    break;
                case 14:
                    // Field 14 is read with BarcodeContent.CREATOR, which matches the declared
                    // type of calendarEventInfo in BarcodeResult.
                    calendarEventInfo = SafeParcelReader.createParcelable(parcel, header, BarcodeContent.CREATOR);
                    break;
                case 15:
                    driverLicenseInfo = SafeParcelReader.createParcelable(parcel, header, DriverLicenseInfo.CREATOR);
                    break;
                // An unknown field number is skipped, not rejected, so a parcel carrying extra
                // fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, so a field that overruns the object fails
        // the parse instead of returning a partial result.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BarcodeResult(format, rawValue, displayValue, rawBytes, cornerPoints, valueType, wifiInfo, phoneInfo, geoPointInfo, urlInfo, smsInfo, emailInfo, contactInfo, calendarEventInfo, driverLicenseInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        // The framework calls this to size arrays of results; every element starts null.
        return new BarcodeResult[size];
    }
}
