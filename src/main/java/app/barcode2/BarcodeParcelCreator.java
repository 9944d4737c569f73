/*
 * Rebuilds a BarcodeParcel from a Parcel written by BarcodeParcel.writeToParcel. It reads the
 * object header to learn where the object ends, then reads one field header at a time. For each
 * field it picks a reader by id and stores the result in a local. Unknown ids are stepped over
 * rather than failing the read. Fields that never appear keep the defaults set before the loop,
 * and the constructor runs once at the end.
 */
package app.barcode2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position just past this object, taken from its header; the loop reads fields
        // only while below it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String rawValue = null;
        String displayValue = null;
        Point[] cornerPoints = null;
        TypedParcel email = null;
        PhoneParcel phone = null;
        SmsParcel sms = null;
        WifiParcel wifi = null;
        UrlParcel url = null;
        PointParcel geoPoint = null;
        CalendarEventParcel calendarEvent = null;
        ContactInfoParcel contactInfo = null;
        LongTextParcel driverLicense = null;
        byte[] rawBytes = null;
        double confidence = 0.0d;
        int formatCode = 0;
        int valueType = 0;
        boolean isInverted = false;
        // If an id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    formatCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    rawValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    displayValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    valueType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 7:
                    email = SafeParcelReader.createParcelable(parcel, header, TypedParcel.CREATOR);
                    break;
                // The char literals stand for ids: '\b' is 8, '\t' 9, '\n' 10, '\f' 12 and '\r'
                // 13, in line with the numeric cases around them.
                case '\b':
                    phone = SafeParcelReader.createParcelable(parcel, header, PhoneParcel.CREATOR);
                    break;
                case '\t':
                    sms = SafeParcelReader.createParcelable(parcel, header, SmsParcel.CREATOR);
                    break;
                case '\n':
                    wifi = SafeParcelReader.createParcelable(parcel, header, WifiParcel.CREATOR);
                    break;
                case 11:
                    url = SafeParcelReader.createParcelable(parcel, header, UrlParcel.CREATOR);
                    break;
                case '\f':
                    geoPoint = SafeParcelReader.createParcelable(parcel, header, PointParcel.CREATOR);
                    break;
                case '\r':
                    calendarEvent = SafeParcelReader.createParcelable(parcel, header, CalendarEventParcel.CREATOR);
                    break;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, header, ContactInfoParcel.CREATOR);
                    break;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, header, LongTextParcel.CREATOR);
                    break;
                case 16:
                    rawBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 17:
                    isInverted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    confidence = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    // An unknown field is skipped using the size in its header, so the next
                    // readInt lands on the following field's header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end; a field that ran past it makes this call
        // fail.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BarcodeParcel(formatCode, rawValue, displayValue, valueType, cornerPoints, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense, rawBytes, isInverted, confidence);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested length.
        return new BarcodeParcel[size];
    }
}
