/*
 * Carries two double coordinates through a Parcel in the SafeParcel layout. Each double is written
 * after a literal header int, and all of them sit inside one object header. PointParcelCreator,
 * held in CREATOR, reads them back by id.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PointParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointParcel> CREATOR = new PointParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        double lat = this.lat;
        // The header must come directly before its double. Written the other way round, a reader
        // would take the double's bytes as a header.
        parcel.writeInt(524290);
        parcel.writeDouble(lat);
        double lng = this.lng;
        parcel.writeInt(524291);
        parcel.writeDouble(lng);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public double lat;
    public double lng;

    /**
     * The no-argument constructor leaves both coordinates 0.0.
     */
    public PointParcel() {
    }

    /**
     * Arguments are latitude then longitude, written as ids 2 and 3.
     */
    public PointParcel(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
