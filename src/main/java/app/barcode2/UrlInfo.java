/*
 * Carries a title and a url through a Parcel in SafeParcel form, to be read back through
 * UrlInfoCreator. Both are final and set once by the constructor.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A URL bookmark, immutable: the title is field 1 and the url is field 2.
 */
public final class UrlInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UrlInfo> CREATOR = new UrlInfoCreator();
    public final String title;
    public final String url;

    public UrlInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null title or url is omitted rather than written as a null
        // entry.
        SafeParcelWriter.writeString(parcel, 1, this.title, false);
        SafeParcelWriter.writeString(parcel, 2, this.url, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
