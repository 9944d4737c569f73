/*
 * Carries seven name strings, fixed at construction, and writes them as safe-parcel string fields
 * 1 to 7 inside an object header, the same ids that PersonNameInfoCreator reads back.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A person's name: formatted name, pronunciation, prefix, first, middle, last and suffix (ids 1-7). */
public final class PersonNameInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PersonNameInfo> CREATOR = new PersonNameInfoCreator();
    public final String formattedName;
    public final String pronunciation;
    public final String prefix;
    public final String first;
    public final String middle;
    public final String last;
    public final String suffix;

    /**
     * Parameters follow field ids 1 to 7, which is the order in which the creator passes its
     * decoded strings, so reordering them would swap fields.
     */
    public PersonNameInfo(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header position kept here lets finishObjectHeader record the length once all seven
        // fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string is left out rather than written, and the creator then keeps
        // its null default for that id.
        SafeParcelWriter.writeString(parcel, 1, formattedName, false);
        SafeParcelWriter.writeString(parcel, 2, pronunciation, false);
        SafeParcelWriter.writeString(parcel, 3, prefix, false);
        SafeParcelWriter.writeString(parcel, 4, first, false);
        SafeParcelWriter.writeString(parcel, 5, middle, false);
        SafeParcelWriter.writeString(parcel, 6, last, false);
        SafeParcelWriter.writeString(parcel, 7, suffix, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
