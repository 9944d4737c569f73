package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.parcelio.ParcelWriter;

/**
 * An immutable pair of strings. The name is field 1 and the value is field 2.
 */
public final class NamePairParcel extends BaseParcelable {
    public static final Parcelable.Creator<NamePairParcel> CREATOR = new StringPairCreator();
    public final String name;
    public final String value;

    public NamePairParcel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Unlike most parcels here, ids start at 1. The reader for this class must use the same
        // ids.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name, false);
        ParcelWriter.writeString(parcel, 2, this.value, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
