/*
 * Holds one e-mail entry and writes it to a Parcel in SafeParcel form, between an object header
 * and its closing call. LabelCreator, the CREATOR, is the side that reads it back by id.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An e-mail: type (1), address (2), subject (3) and body (4). */
public final class EmailInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmailInfo> CREATOR = new LabelCreator();
    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public EmailInfo(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The int is always written, even when it is 0, while a null string passed with false is
        // left out.
        SafeParcelWriter.writeInt(parcel, 1, type);
        SafeParcelWriter.writeString(parcel, 2, address, false);
        SafeParcelWriter.writeString(parcel, 3, subject, false);
        SafeParcelWriter.writeString(parcel, 4, body, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
