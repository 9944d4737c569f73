package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An immutable int and string pair, written as field ids 1 and 2.
 */
public final class CodeLabelParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeLabelParcel> CREATOR = new PointCreator();
    public final int code;
    public final String label;

    public CodeLabelParcel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int code = this.code;
        // The field header is written by hand: 262145 is 4 << 16 | 1, meaning a 4-byte payload
        // under field id 1, followed by the int itself.
        parcel.writeInt(262145);
        parcel.writeInt(code);
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
