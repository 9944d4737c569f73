package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A postal address of a contact: its type as field 2 and its address lines as field 3.
 */
public final class AddressParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AddressParcel> CREATOR = new AddressParcelCreator();

    public String[] addressLines;

    public int type;

    public AddressParcel() {
    }

    public AddressParcel(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        int type = this.type;
        // Header for field 2 with a 4-byte payload
        parcel.writeInt(262146);
        // Field 2 is written even when the type is zero.
        parcel.writeInt(type);
        SafeParcelWriter.writeStringArray(parcel, 3, this.addressLines, false);
        // This call must come after all field writes so the header covers them.
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
