/*
 * Holds a formats int and a flag, both fixed at construction, and writes them as safe-parcel
 * fields 2 and 3 inside an object header.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Detector options sent to the native detector: barcode formats (field 2) and a flag (field 3). */
public final class NativeDetectorParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NativeDetectorParcel> CREATOR = new NativeDetectorCreator();
    public final int formats;
    public final boolean flag;

    public NativeDetectorParcel(int formats, boolean flag) {
        this.formats = formats;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position that beginObjectHeader returns is what finishObjectHeader needs to record
        // the object's length, so every field write must sit between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, formats);
        SafeParcelWriter.writeBoolean(parcel, 3, flag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
