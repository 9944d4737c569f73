package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UrlInfoCreator
implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new UrlInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String title = null;
        String url = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001': {
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0002': {
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UrlInfo(title, url);
    }
}
