/*
 * Parcels a Wi-Fi payload's ssid, password and int encryption type as a SafeParcel object under
 * ids 2 to 4. writeToParcel frames the fields in an object header, and CREATOR matches each field
 * by id until the header's end position, skipping ids it does not know.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A Wi-Fi payload (barcode field 10): ssid (2), password (3), encryption type (4). */
public final class WifiParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WifiParcel> CREATOR = new Parcelable.Creator<WifiParcel>() {
        @Override
        public WifiParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String ssid = null;
            String password = null;
            // If field 4 is absent, the encryption type stays 0.
            int encryptionType = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // These ids are shifted by one from WifiInfo's: for a WifiInfo parcel, its ssid
                // (id 1) is skipped and its password (id 2) is read as the ssid.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        ssid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        password = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        encryptionType = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // This throws if the last field read ran past the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new WifiParcel(ssid, password, encryptionType);
        }

        @Override
        public WifiParcel[] newArray(int size) {
            return new WifiParcel[size];
        }
    };
    /**
     * Unlike WifiInfo's fields, these are not final and can be changed after construction.
     */
    public String ssid;
    public String password;
    public int encryptionType;

    public WifiParcel(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Null strings are omitted, but writeInt always writes field 4.
        SafeParcelWriter.writeString(parcel, 2, ssid, false);
        SafeParcelWriter.writeString(parcel, 3, password, false);
        SafeParcelWriter.writeInt(parcel, 4, encryptionType);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
