package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ScanResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScanResultParcel> CREATOR = new ScanResultParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int s10 = SafeParcelWriter.beginObjectHeader(parcel);
        // Strings take ids 2 to 6 in field order, then the two configs take ids 7 and 8.
        SafeParcelWriter.writeString(parcel, 2, this.title, false);
        SafeParcelWriter.writeString(parcel, 3, this.subtitle, false);
        SafeParcelWriter.writeString(parcel, 4, this.author, false);
        SafeParcelWriter.writeString(parcel, 5, this.source, false);
        SafeParcelWriter.writeString(parcel, 6, this.link, false);
        // The nested configs receive the same flags value that the outer write received.
        SafeParcelWriter.writeParcelable(parcel, 7, this.primaryConfig, i10, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.secondaryConfig, i10, false);
        SafeParcelWriter.finishObjectHeader(parcel, s10);
    }

    public String title;
    public String subtitle;
    public String author;
    public String source;
    public String link;
    public ConfigParcel primaryConfig;
    public ConfigParcel secondaryConfig;

    public ScanResultParcel() {
    }

    /**
     * Arguments follow id order: title through link, then the primary and secondary config.
     */
    public ScanResultParcel(String s1, String s2, String s3, String s4, String s5, ConfigParcel configParcel, ConfigParcel configParcel2) {
        this.title = s1;
        this.subtitle = s2;
        this.author = s3;
        this.source = s4;
        this.link = s5;
        this.primaryConfig = configParcel;
        this.secondaryConfig = configParcel2;
    }
}
