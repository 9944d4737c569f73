package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a BarcodeContent from fields 1 to 7: five strings, then two BarcodePoint values read
 * through BarcodePoint.CREATOR.
 */
public final class LinkedStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = SafeParcelReader.validateObjectHeader(parcel);
        String text1 = null;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        String text5 = null;
        BarcodePoint firstPoint = null;
        BarcodePoint secondPoint = null;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header give the field id. Fields absent from the parcel stay
            // null.
            switch ((char) readInt) {
                case 1:
                    text1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    text2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    text3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    text4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    text5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    firstPoint = SafeParcelReader.createParcelable(parcel, readInt, BarcodePoint.CREATOR);
                    break;
                case 7:
                    secondPoint = SafeParcelReader.createParcelable(parcel, readInt, BarcodePoint.CREATOR);
                    break;
                default:
                    // Skipping by declared size lets parcels carrying other field ids still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading ended exactly at s.
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new BarcodeContent(text1, text2, text3, text4, text5, firstPoint, secondPoint);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BarcodeContent[i];
    }
}
