package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Safe-parcel form with five strings as fields 1 to 5 and two BarcodePoint values as fields 6 and
 * 7.
 */
public final class BarcodeContent extends AbstractSafeParcelable {

  public static final Parcelable.Creator<BarcodeContent> CREATOR = new LinkedStringCreator();
  public final String contactInfo;
  public final String displayValue;
  public final BarcodePoint end;
  public final String rawValue;
  public final BarcodePoint start;
  public final String urlInfo;
  public final String wifiInfo;

  /**
   * The arguments follow field-id order: the five strings, then start, then end.
   */
  public BarcodeContent(
          String str,
          String str2,
          String str3,
          String str4,
          String str5,
          BarcodePoint bardoceContent2,
          BarcodePoint bardoceContent3) {
    this.rawValue = str;
    this.displayValue = str2;
    this.contactInfo = str3;
    this.urlInfo = str4;
    this.wifiInfo = str5;
    this.start = bardoceContent2;
    this.end = bardoceContent3;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int i3 = SafeParcelWriter.beginObjectHeader(parcel);
    // Ids 1 to 7 fix the wire layout, so renumbering any of them changes what a reader gets back.
    SafeParcelWriter.writeString(parcel, 1, this.rawValue, false);
    SafeParcelWriter.writeString(parcel, 2, this.displayValue, false);
    SafeParcelWriter.writeString(parcel, 3, this.contactInfo, false);
    SafeParcelWriter.writeString(parcel, 4, this.urlInfo, false);
    SafeParcelWriter.writeString(parcel, 5, this.wifiInfo, false);
    // The incoming flags are passed on to both nested points.
    SafeParcelWriter.writeParcelable(parcel, 6, this.start, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 7, this.end, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, i3);
  }
}
