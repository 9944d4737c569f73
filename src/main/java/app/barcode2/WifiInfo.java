/*
 * Parcels a Wi-Fi network's ssid, password and int encryption type as a SafeParcel object under
 * ids 1 to 3. writeToParcel frames the three fields in an object header, and CREATOR reads fields
 * by id until the header's end position, skipping any ids it does not know.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A Wi-Fi network: ssid (1), password (2) and encryption type (3). */
public final class WifiInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WifiInfo> CREATOR = new Parcelable.Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String ssid = null;
            String password = null;
            // If field 3 is absent, the encryption type stays 0.
            int encryptionType = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        ssid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        password = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        // readInt reads the int stored under this header.
                        encryptionType = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // This throws if the last field read ran past the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new WifiInfo(ssid, password, encryptionType);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };
    public final String ssid;
    public final String password;
    public final int encryptionType;

    public WifiInfo(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // A null ssid or password is not written, and it reads back as null. writeInt below always
        // writes field 3, so the stored encryption type, 0 included, survives a round trip.
        SafeParcelWriter.writeString(parcel, 1, ssid, false);
        SafeParcelWriter.writeString(parcel, 2, password, false);
        SafeParcelWriter.writeInt(parcel, 3, encryptionType);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
