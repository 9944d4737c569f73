package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Its CREATOR is ThreeStringCreator, which has to read type as field 2 and the three strings as
 * fields 3 to 5.
 */
public final class TypedParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TypedParcel> CREATOR = new ThreeStringCreator();
    public int type;
    public String address;
    public String subject;
    public String body;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int type = this.type;
        // Header for field 2 with a size of 4 bytes.
        parcel.writeInt(262146);
        // The int follows its hand-written header directly, with no SafeParcelWriter helper.
        parcel.writeInt(type);
        SafeParcelWriter.writeString(parcel, 3, this.address, false);
        SafeParcelWriter.writeString(parcel, 4, this.subject, false);
        SafeParcelWriter.writeString(parcel, 5, this.body, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public TypedParcel() {
    }

    public TypedParcel(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
