package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Safe-parcel form with int fields 1 to 6, a boolean as field 7 and a string as field 8.
 */
public final class BarcodePoint extends AbstractSafeParcelable {

  public static final Parcelable.Creator<BarcodePoint> CREATOR = new EightFieldCreator();
  public final int bottom;
  public final String rawValue;
  public final int format;
  public final int left;
  public final boolean hidden;
  public final int top;
  public final int right;
  public final int width;

  public BarcodePoint(
          int left,
          int top,
          int right,
          int bottom,
          int format,
          int width,
          boolean hidden,
          String str) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.format = format;
    this.width = width;
    this.hidden = hidden;
    // The last constructor argument becomes rawValue, not the first.
    this.rawValue = str;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int p = SafeParcelWriter.beginObjectHeader(parcel);
    // Each int field is written as a header (field id plus 4-byte size) followed by the value.
    int i2 = this.left;
    // 262145 is (4 << 16) | 1: size 4 bytes, field id 1. The following headers raise only the id,
    // up to 262151 for field 7.
    parcel.writeInt(262145);
    parcel.writeInt(i2);
    int i3 = this.top;
    parcel.writeInt(262146);
    parcel.writeInt(i3);
    int i4 = this.right;
    parcel.writeInt(262147);
    parcel.writeInt(i4);
    int i5 = this.bottom;
    parcel.writeInt(262148);
    parcel.writeInt(i5);
    int i6 = this.format;
    parcel.writeInt(262149);
    parcel.writeInt(i6);
    int i7 = this.width;
    parcel.writeInt(262150);
    parcel.writeInt(i7);
    // The boolean is sent as the int 1 or 0.
    int i8 = this.hidden ? 1 : 0;
    parcel.writeInt(262151);
    parcel.writeInt(i8);
    // rawValue comes last, as field 8.
    SafeParcelWriter.writeString(parcel, 8, this.rawValue, false);
    SafeParcelWriter.finishObjectHeader(parcel, p);
  }
}
