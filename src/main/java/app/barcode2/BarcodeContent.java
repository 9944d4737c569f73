package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelables.SafeParcelBase;
import app.parcelio.ParcelWriter;

/**
 * Safe-parcel form with five strings as fields 1 to 5 and two BarcodePoint values as fields 6 and
 * 7.
 */
public final class BarcodeContent extends SafeParcelBase {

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
    int i3 = ParcelWriter.beginHeader(parcel, 20293);
    // Ids 1 to 7 fix the wire layout, so renumbering any of them changes what a reader gets back.
    ParcelWriter.writeString(parcel, 1, this.rawValue, false);
    ParcelWriter.writeString(parcel, 2, this.displayValue, false);
    ParcelWriter.writeString(parcel, 3, this.contactInfo, false);
    ParcelWriter.writeString(parcel, 4, this.urlInfo, false);
    ParcelWriter.writeString(parcel, 5, this.wifiInfo, false);
    // The incoming flags are passed on to both nested points.
    ParcelWriter.writeParcelable(parcel, 6, this.start, flags, false);
    ParcelWriter.writeParcelable(parcel, 7, this.end, flags, false);
    ParcelWriter.finishHeader(parcel, i3);
  }
}
