package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a TypedParcel from ids 2 to 5. A field that is absent keeps 0 or null.
 */
public final class ThreeStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s10 = SafeParcelReader.validateObjectHeader(parcel);
        int i10 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < s10) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id.
            char c10 = (char) readInt;
            if (c10 == 2) {
                // If an id repeats, the later value overwrites the earlier one.
                i10 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c10 == 3) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c10 == 4) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (c10 != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str3 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, s10);
        return new TypedParcel(i10, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i10) {
        return new TypedParcel[i10];
    }
}
