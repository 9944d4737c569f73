package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Its CREATOR is ThreeStringCreator, which has to read code as field 2 and the three strings as
 * fields 3 to 5.
 */
public final class TypedParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TypedParcel> CREATOR = new ThreeStringCreator();
    public int code;
    public String label;
    public String text;
    public String extra;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int s = SafeParcelWriter.beginObjectHeader(parcel);
        int code = this.code;
        // Header for field 2 with a size of 4 bytes.
        parcel.writeInt(262146);
        // The int follows its hand-written header directly, with no ParcelUtil helper.
        parcel.writeInt(code);
        SafeParcelWriter.writeString(parcel, 3, this.label, false);
        SafeParcelWriter.writeString(parcel, 4, this.text, false);
        SafeParcelWriter.writeString(parcel, 5, this.extra, false);
        SafeParcelWriter.finishObjectHeader(parcel, s);
    }

    public TypedParcel() {
    }

    public TypedParcel(int code, String label, String text, String extra) {
        this.code = code;
        this.label = label;
        this.text = text;
        this.extra = extra;
    }
}
