/*
 * Parcels a URL bookmark's title and url as a SafeParcel object under ids 2 and 3. writeToParcel
 * frames both strings in an object header, and CREATOR reads fields by id until the header's end
 * position.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A URL bookmark payload (barcode field 11): title (2) and url (3). */
public final class UrlParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UrlParcel> CREATOR = new Parcelable.Creator<UrlParcel>() {
        @Override
        public UrlParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String title = null;
            String url = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // The ids are not UrlInfo's: for a UrlInfo parcel, its title (id 1) is skipped
                // here and its url (id 2) becomes the title.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        title = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        url = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // This throws if the last field read ran past the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UrlParcel(title, url);
        }

        @Override
        public UrlParcel[] newArray(int size) {
            return new UrlParcel[size];
        }
    };
    public String title;
    public String url;

    public UrlParcel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null title or url is omitted, and reading it back
        // gives null again.
        SafeParcelWriter.writeString(parcel, 2, title, false);
        SafeParcelWriter.writeString(parcel, 3, url, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
