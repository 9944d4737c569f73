/*
 * Holds a phone type and number in mutable fields and writes them as safe-parcel fields 2 and 3
 * inside an object header, with IntStringCreator as its CREATOR.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A phone payload (barcode field 8, and a contact's phones): type (2) and number (3). */
public final class PhoneParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PhoneParcel> CREATOR = new IntStringCreator();
    public int type;
    public String number;

    public PhoneParcel(int type, String number) {
        this.type = type;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids here are 2 and 3, not PhoneInfo's 1 and 2, so whatever reads this parcel must look
        // for ids 2 and 3.
        SafeParcelWriter.writeInt(parcel, 2, type);
        SafeParcelWriter.writeString(parcel, 3, number, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
