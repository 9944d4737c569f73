package app.barcode2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads fields in any order, matched by id, so fields the writer leaves out keep the defaults
 * below.
 */
public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        String rawText = null;
        Point[] cornerPoints = null;
        TypedParcel wifi = null;
        IntStringParcel contactInfo = null;
        CalendarEventParcel calendarEvent = null;
        EmailParcel email = null;
        PhoneParcel phone = null;
        PointParcel sms = null;
        ScanResultParcel url = null;
        ScanResultParcel2 geoPoint = null;
        LongTextParcel driverLicense = null;
        byte[] rawBytes = null;
        // Defaults for any field missing from the parcel: null for objects, 0 for numbers, false
        // for isInverted.
        double confidence = 0.0d;
        int formatCode = 0;
        int valueType = 0;
        boolean isInverted = false;
        // Each pass consumes one field header and its payload, up to the end offset taken from the
        // object header.
        while (parcel.dataPosition() < end) {
            // If an id appears twice, the later value overwrites the earlier one.
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 2:
                    formatCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    rawText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    valueType = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, readInt, Point.CREATOR);
                    break;
                case 7:
                    wifi = SafeParcelReader.createParcelable(parcel, readInt, TypedParcel.CREATOR);
                    break;
                // The char literals here stand for ids 8, 9, 10, 12 and 13, compared after the
                // cast to char above.
                case '\b':
                    contactInfo = SafeParcelReader.createParcelable(parcel, readInt, IntStringParcel.CREATOR);
                    break;
                case '\t':
                    calendarEvent = SafeParcelReader.createParcelable(parcel, readInt, CalendarEventParcel.CREATOR);
                    break;
                case '\n':
                    email = SafeParcelReader.createParcelable(parcel, readInt, EmailParcel.CREATOR);
                    break;
                case 11:
                    phone = SafeParcelReader.createParcelable(parcel, readInt, PhoneParcel.CREATOR);
                    break;
                case '\f':
                    sms = SafeParcelReader.createParcelable(parcel, readInt, PointParcel.CREATOR);
                    break;
                case '\r':
                    url = SafeParcelReader.createParcelable(parcel, readInt, ScanResultParcel.CREATOR);
                    break;
                case 14:
                    geoPoint = SafeParcelReader.createParcelable(parcel, readInt, ScanResultParcel2.CREATOR);
                    break;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, readInt, LongTextParcel.CREATOR);
                    break;
                case 16:
                    rawBytes = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 17:
                    isInverted = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 18:
                    confidence = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header, so fields this
                    // reader does not know do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the BarcodeParcel constructor order, not field-id order: rawBytes,
        // isInverted and confidence come last.
        return new BarcodeParcel(formatCode, text, rawText, valueType, cornerPoints, wifi, contactInfo, calendarEvent, email, phone, sms, url, geoPoint, driverLicense, rawBytes, isInverted, confidence);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BarcodeParcel[size];
    }
}
