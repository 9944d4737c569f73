/*
 * Carries a postal address across a binder as a safe parcel. The creator accepts fields in any
 * order inside one object header, and writeToParcel writes them in id order. AddressParcel uses
 * ids 2 and 3, while this class starts at id 1, so the two forms are not interchangeable on the
 * wire.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A postal address: type (1) and address lines (2). */
public final class AddressInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // A field that is absent leaves type at 0 and addressLines at null.
            int type = 0;
            String[] addressLines = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        type = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        addressLines = SafeParcelReader.createStringArray(parcel, header);
                        break;
                    default:
                        // Any id other than 1 or 2 is skipped by its stated size, so extra fields
                        // do not break the read.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if the reader did not stop exactly at the object end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AddressInfo(type, addressLines);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
    public final int type;
    public final String[] addressLines;

    public AddressInfo(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, type);
        // Passing false means a null array writes no field at all, so the reader rebuilds it as
        // null.
        SafeParcelWriter.writeStringArray(parcel, 2, addressLines, false);
        // Goes back and fills in the total size after the fields are written, so it must come
        // last.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
