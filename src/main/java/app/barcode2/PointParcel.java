package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PointParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointParcel> CREATOR = new PointParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int s10 = SafeParcelWriter.beginObjectHeader(parcel);
        double d10 = this.xValue;
        // 524290 is (8 << 16) | 2: field id 2 with an 8-byte double. 524291 is id 3.
        parcel.writeInt(524290);
        parcel.writeDouble(d10);
        double d11 = this.yValue;
        parcel.writeInt(524291);
        parcel.writeDouble(d11);
        SafeParcelWriter.finishObjectHeader(parcel, s10);
    }

    public double xValue;
    public double yValue;

    public PointParcel() {
    }

    /**
     * Arguments are x then y, written as ids 2 and 3.
     */
    public PointParcel(double d10, double d11) {
        this.xValue = d10;
        this.yValue = d11;
    }
}
