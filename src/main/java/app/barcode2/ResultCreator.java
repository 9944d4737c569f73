package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds ScanResultParcel2 from a parcel read field by field. Fields may arrive in any order, and
 * any of them may be missing.
 */
public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n is the end position of this object's data. The loop stops once the read position
        // reaches it.
        int n = SafeParcelReader.validateObjectHeader(parcel);

        StringRecordParcel recordParcel = null;
        String primaryText = null;
        String secondaryText = null;
        IntStringParcel[] entries = null;

        TypedParcel[] typedParcel = null;

        String[] strings = null;

        IntArrayHolder[] intArrayHolder = null;
        while (parcel.dataPosition() < n) {
            int n2 = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id. There is no
            // case 1, so field 1 goes to the default branch like any unknown id.
            switch ((char) n2) {
                case 2:
                    recordParcel = SafeParcelReader.createParcelable(parcel, n2, StringRecordParcel.CREATOR);
                    break;
                case 3:
                    primaryText = SafeParcelReader.createString(parcel, n2);
                    break;
                case 4:
                    secondaryText = SafeParcelReader.createString(parcel, n2);
                    break;
                case 5:
                    entries = SafeParcelReader.createTypedArray(parcel, n2, IntStringParcel.CREATOR);
                    break;
                case 6:
                    typedParcel = SafeParcelReader.createTypedArray(parcel, n2, TypedParcel.CREATOR);
                    break;
                case 7:
                    strings = SafeParcelReader.createStringArray(parcel, n2);
                    break;
                case 8:
                    intArrayHolder = SafeParcelReader.createTypedArray(parcel, n2, IntArrayHolder.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, n2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        // Fields absent from the parcel stay null. A repeated id keeps the last value read.
        return new ScanResultParcel2(recordParcel, primaryText, secondaryText, entries, typedParcel, strings, intArrayHolder);
    }

    @Override
    public final Object[] newArray(int n) {
        // The array comes back with every slot null.
        return new ScanResultParcel2[n];
    }
}
