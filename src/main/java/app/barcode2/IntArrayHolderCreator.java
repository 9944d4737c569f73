package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Rebuilds an IntArrayHolder from field 2 (int) and field 3 (string array). */
public final class IntArrayHolderCreator implements Parcelable.Creator<IntArrayHolder> {
    @Override
    public IntArrayHolder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String[] addressLines = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (id == 3) {
                addressLines = SafeParcelReader.createStringArray(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntArrayHolder(type, addressLines);
    }

    @Override
    public IntArrayHolder[] newArray(int size) {
        return new IntArrayHolder[size];
    }
}
