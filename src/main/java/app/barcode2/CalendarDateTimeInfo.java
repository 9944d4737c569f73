/*
 * Carries a date-time split into year, month, day, hours, minutes and seconds, plus a UTC flag and
 * the raw text it came from, all final and set once. writeToParcel writes them as safe-parcel
 * fields 1 to 8 in that order. The seven int-sized fields are written as raw header and value
 * pairs straight onto the parcel; only the string goes through SafeParcelWriter.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CalendarDateTimeInfo extends AbstractSafeParcelable {

  public static final Parcelable.Creator<CalendarDateTimeInfo> CREATOR = new EightFieldCreator();
  public final int hours;
  public final String rawValue;
  public final int minutes;
  public final int year;
  public final boolean isUtc;
  public final int month;
  public final int day;
  public final int seconds;

  public CalendarDateTimeInfo(
          int year,
          int month,
          int day,
          int hours,
          int minutes,
          int seconds,
          boolean isUtc,
          String rawValue) {
    this.year = year;
    this.month = month;
    this.day = day;
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
    this.isUtc = isUtc;
    this.rawValue = rawValue;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Every raw writeInt below lands between this header and finishObjectHeader, which fills in
    // the total size afterwards.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Each int field is written as a header (field id plus 4-byte size) followed by the value.
    int year = this.year;
    // For example 262145 is 4 × 65536 + 1: size 4 in the upper 16 bits and field id 1 in the lower
    // 16, the part the readers in this package take out with a (char) cast. The following headers
    // step the id up to 7.
    parcel.writeInt(262145);
    parcel.writeInt(year);
    int month = this.month;
    parcel.writeInt(262146);
    parcel.writeInt(month);
    int day = this.day;
    parcel.writeInt(262147);
    parcel.writeInt(day);
    int hours = this.hours;
    parcel.writeInt(262148);
    parcel.writeInt(hours);
    int minutes = this.minutes;
    parcel.writeInt(262149);
    parcel.writeInt(minutes);
    int seconds = this.seconds;
    parcel.writeInt(262150);
    parcel.writeInt(seconds);
    // The boolean travels as an int field: 1 for true, 0 for false.
    int utcFlag = this.isUtc ? 1 : 0;
    parcel.writeInt(262151);
    parcel.writeInt(utcFlag);
    // With false, a null rawValue is omitted, so field 8 may be absent.
    SafeParcelWriter.writeString(parcel, 8, this.rawValue, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
