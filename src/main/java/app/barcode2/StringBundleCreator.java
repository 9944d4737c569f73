package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a StringRecordParcel from SafeParcel fields 2 to 8. Any field absent from the parcel
 * stays null, and a repeated id keeps the last value read.
 */
public final class StringBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int s = SafeParcelReader.validateObjectHeader(parcel);
        String displayValue = null;
        String rawValue = null;
        String url = null;
        String phone = null;
        String email = null;
        String locationUrl = null;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header, which hold the field id.
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    rawValue = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    displayValue = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    url = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    phone = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    locationUrl = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their declared size, so parcels carrying extra
                    // fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading ended exactly at s.
        SafeParcelReader.ensureAtEnd(parcel, s);
        return new StringRecordParcel(str, rawValue, displayValue, url, phone, email, locationUrl);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringRecordParcel[i];
    }
}
