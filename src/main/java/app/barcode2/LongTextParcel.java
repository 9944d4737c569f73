package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Fourteen strings written as ids 2 to 15, each id one above its field number; for example, field9
 * goes out as id 10. StringRecordCreator has to read the same ids.
 */
public final class LongTextParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongTextParcel> CREATOR = new StringRecordCreator();
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String field10;
    public String field11;
    public String field12;
    public String field13;
    public String field14;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int s = SafeParcelWriter.beginObjectHeader(parcel);
        // Changing an id breaks reading parcels written with the old one, so keep ids consecutive
        // and fixed.
        SafeParcelWriter.writeString(parcel, 2, this.field1, false);
        SafeParcelWriter.writeString(parcel, 3, this.field2, false);
        SafeParcelWriter.writeString(parcel, 4, this.field3, false);
        SafeParcelWriter.writeString(parcel, 5, this.field4, false);
        SafeParcelWriter.writeString(parcel, 6, this.field5, false);
        SafeParcelWriter.writeString(parcel, 7, this.field6, false);
        SafeParcelWriter.writeString(parcel, 8, this.field7, false);
        SafeParcelWriter.writeString(parcel, 9, this.field8, false);
        SafeParcelWriter.writeString(parcel, 10, this.field9, false);
        SafeParcelWriter.writeString(parcel, 11, this.field10, false);
        SafeParcelWriter.writeString(parcel, 12, this.field11, false);
        SafeParcelWriter.writeString(parcel, 13, this.field12, false);
        SafeParcelWriter.writeString(parcel, 14, this.field13, false);
        SafeParcelWriter.writeString(parcel, 15, this.field14, false);
        SafeParcelWriter.finishObjectHeader(parcel, s);
    }

    public LongTextParcel() {
    }

    /**
     * Arguments map one to one onto field1 through field14, in order.
     */
    public LongTextParcel(String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
    }
}
