/*
 * Holds a latitude and longitude pair as final doubles and carries it across Android Parcels in
 * the SafeParcelable layout. writeToParcel writes each coordinate under its own field id inside an
 * object header, and CREATOR reads the same ids back.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A geographic point: latitude (1) and longitude (2). */
public final class GeoPointInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GeoPointInfo> CREATOR = new Parcelable.Creator<GeoPointInfo>() {
        @Override
        public GeoPointInfo createFromParcel(Parcel parcel) {
            // validateObjectHeader returns the parcel position where this object's data ends, and
            // the loop reads fields until it reaches that position.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // A coordinate whose field is missing from the parcel stays 0.0.
            double lat = 0.0d;
            double lng = 0.0d;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Fields are matched by id, not by position, so they may arrive in any order, and
                // a repeated id keeps the last value read.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        lat = SafeParcelReader.readDouble(parcel, header);
                        break;
                    case 2:
                        lng = SafeParcelReader.readDouble(parcel, header);
                        break;
                    default:
                        // An unknown id is skipped, so a parcel that carries extra fields can
                        // still be read.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails if the read position does not land exactly on end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GeoPointInfo(lat, lng);
        }

        @Override
        public GeoPointInfo[] newArray(int size) {
            return new GeoPointInfo[size];
        }
    };
    public final double lat;
    public final double lng;

    public GeoPointInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's position, which finishObjectHeader needs, so both
        // fields must be written between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 1, lat);
        SafeParcelWriter.writeDouble(parcel, 2, lng);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
