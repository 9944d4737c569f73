package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator
implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int n2) {
        return new NamePairParcel[n2];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = null;
        String string2 = null;
        int n2 = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < n2) {
            int n3 = parcel.readInt();
            switch ((char)n3) {
                case '\u0001': {
                    string = SafeParcelReader.createString(parcel, n3);
                    break;
                }
                case '\u0002': {
                    string2 = SafeParcelReader.createString(parcel, n3);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n3);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n2);
        return new NamePairParcel(string, string2);
    }
}
