/*
 * Carries seven strings across a Parcel in SafeParcel form, to be read back through
 * StringBundleCreator. All seven are mutable public fields.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringRecordParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringRecordParcel> CREATOR = new StringBundleCreator();
    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;

    /**
     * Arguments are in field order, which is also the order of ids 2 to 8 in writeToParcel.
     */
    public StringRecordParcel(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    /**
     * Leaves all seven strings null, so writeToParcel then writes only the object header.
     */
    public StringRecordParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2, with no id 1, and each string takes the next id in field order; with
        // writeNull false, a null string is left out of the parcel.
        SafeParcelWriter.writeString(parcel, 2, this.formattedName, false);
        SafeParcelWriter.writeString(parcel, 3, this.pronunciation, false);
        SafeParcelWriter.writeString(parcel, 4, this.prefix, false);
        SafeParcelWriter.writeString(parcel, 5, this.first, false);
        SafeParcelWriter.writeString(parcel, 6, this.middle, false);
        SafeParcelWriter.writeString(parcel, 7, this.last, false);
        SafeParcelWriter.writeString(parcel, 8, this.suffix, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
