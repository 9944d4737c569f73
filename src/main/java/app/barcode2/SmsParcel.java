/*
 * Parcels an SMS payload as a SafeParcel object in which the message and phone number use ids 2
 * and 3. CREATOR reads back what writeToParcel writes by matching each field's id, so the order of
 * fields does not matter.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An SMS payload (barcode field 9): message (2) and phone number (3). */
public final class SmsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SmsParcel> CREATOR = new Parcelable.Creator<SmsParcel>() {
        @Override
        public SmsParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String message = null;
            String phoneNumber = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // These ids differ from SmsInfo's, so the two classes are not interchangeable: a
                // SmsInfo parcel read here skips its message (id 1) and takes its phone number (id
                // 2) as the message.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        message = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        phoneNumber = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // This throws if the last field read ran past the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new SmsParcel(message, phoneNumber);
        }

        @Override
        public SmsParcel[] newArray(int size) {
            return new SmsParcel[size];
        }
    };
    /**
     * Unlike SmsInfo's fields, these are not final and can be changed after construction.
     */
    public String message;
    public String phoneNumber;

    public SmsParcel(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // A null string is left out of the parcel, and the reader then keeps its null default.
        SafeParcelWriter.writeString(parcel, 2, message, false);
        SafeParcelWriter.writeString(parcel, 3, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
