/*
 * Parcels an SMS message and phone number as a SafeParcel object under field ids 1 and 2.
 * writeToParcel writes both strings inside an object header, and CREATOR reads them back by
 * matching each field's id.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An SMS: message (1) and phone number (2). */
public final class SmsInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SmsInfo> CREATOR = new Parcelable.Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel parcel) {
            // validateObjectHeader returns the position where this object ends, and the loop reads
            // fields until then in any order, since each one is matched by its id.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String message = null;
            String phoneNumber = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        message = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        phoneNumber = SafeParcelReader.createString(parcel, header);
                        break;
                    // Ids other than 1 and 2 are skipped, so a parcel carrying extra fields still
                    // reads.
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // This throws if the last field read ran past the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new SmsInfo(message, phoneNumber);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };
    public final String message;
    public final String phoneNumber;

    public SmsInfo(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null string is not written at all, and the reader
        // then keeps its null default.
        SafeParcelWriter.writeString(parcel, 1, message, false);
        SafeParcelWriter.writeString(parcel, 2, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
