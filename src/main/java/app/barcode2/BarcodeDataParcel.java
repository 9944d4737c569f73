package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeDataParcel
extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeDataParcel> CREATOR = new ModelDataCreator();
    public final BarcodeInfo position;
    public final String name;
    public final String organization;
    public final CodeLabelParcel[] phones;
    public final LabelParcel[] emails;
    public final String[] urls;
    public final AddressParcel[] addresses;

    public BarcodeDataParcel(BarcodeInfo positionParcel, String string, String string2, CodeLabelParcel[] ppaArray, LabelParcel[] emailArray, String[] stringArray, AddressParcel[] addressArray) {
        this.position = positionParcel;
        this.name = string;
        this.organization = string2;
        this.phones = ppaArray;
        this.emails = emailArray;
        this.urls = stringArray;
        this.addresses = addressArray;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n2) {
        int n3 = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written under fixed ids 1 to 7. Ids, not write order, identify fields to a
        // switch-based reader like StringPairCreator, so an id must not move to another field.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 1, this.position, n2, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, this.name, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, this.organization, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 4, this.phones, n2, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 5, this.emails, n2, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeStringArray(parcel, 6, this.urls, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 7, this.addresses, n2, false);
        // This closes the header opened at n3, so every field write has to stay between the two
        // calls.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, n3);
    }
}
