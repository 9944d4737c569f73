package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An immutable pair of strings. The name is field 1 and the value is field 2.
 */
public final class NamePairParcel extends AbstractSafeParcelable {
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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeString(parcel, 2, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
