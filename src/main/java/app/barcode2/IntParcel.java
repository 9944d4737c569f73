/*
 * Wraps a single final int for passing through a Parcel in the SafeParcel layout. writeToParcel
 * opens an object header, writes a literal header int followed by the value, and closes the
 * header. IntParcelCreator, held in CREATOR, reads it back, taking id 1 as the value.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntParcel> CREATOR = new IntParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int value = this.value;
        // The header must directly precede the value, because readers take the header first.
        parcel.writeInt(262145);
        parcel.writeInt(value);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public final int value;

    public IntParcel(int value) {
        this.value = value;
    }
}
