/*
 * Writes an int type and a number string into a Parcel in SafeParcel form, to be read back through
 * PhoneInfoCreator. Both values are final and set only by the constructor.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A phone number: its type as field id 1 and the number as field id 2.
 */
public final class PhoneInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PhoneInfo> CREATOR = new PhoneInfoCreator();
    public final int type;
    public final String number;

    public PhoneInfo(int type, String number) {
        this.type = type;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int type = this.type;
        // 262145 is 0x40001: field id 1 in the low 16 bits and size 4 in the high half, followed
        // by the int.
        parcel.writeInt(262145);
        parcel.writeInt(type);
        // With writeNull false, a null number is left out of the parcel.
        SafeParcelWriter.writeString(parcel, 2, this.number, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
