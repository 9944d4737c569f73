/*
 * Carries a calendar date and time, with a UTC flag and raw text, through a Parcel in the
 * SafeParcel layout. writeToParcel opens an object header, writes each int after a literal header
 * int, writes the string, and then closes the header. A CalendarDateTimeParcelCreator serves as
 * CREATOR.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CalendarDateTimeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CalendarDateTimeParcel> CREATOR = new CalendarDateTimeParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int year = this.year;
        // The header int is written by hand rather than through a writer helper. It must come
        // directly before its value, because a SafeParcelReader reads the header first and then
        // the value.
        parcel.writeInt(262146);
        parcel.writeInt(year);
        int month = this.month;
        parcel.writeInt(262147);
        parcel.writeInt(month);
        int day = this.day;
        parcel.writeInt(262148);
        parcel.writeInt(day);
        int hours = this.hours;
        parcel.writeInt(262149);
        parcel.writeInt(hours);
        int minutes = this.minutes;
        parcel.writeInt(262150);
        parcel.writeInt(minutes);
        int seconds = this.seconds;
        parcel.writeInt(262151);
        parcel.writeInt(seconds);
        // The boolean travels as an int: 1 for true, 0 for false.
        int utcFlag = this.isUtc ? 1 : 0;
        parcel.writeInt(262152);
        parcel.writeInt(utcFlag);
        // rawValue follows as field 9, after the seven fixed-size ints.
        SafeParcelWriter.writeString(parcel, 9, this.rawValue, false);
        // This call must come last, because it closes the header opened at the start using the
        // position that call returned.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public int month;
    public int year;
    public int day;
    public int hours;
    public int minutes;
    public int seconds;
    public boolean isUtc;
    public String rawValue;

    /**
     * The no-argument constructor leaves every int 0, isUtc false and rawValue null.
     */
    public CalendarDateTimeParcel() {
    }

    /**
     * Argument order is year then month, matching ids 2 and 3. The fields are declared in the
     * opposite order.
     */
    public CalendarDateTimeParcel(int year, int month, int day, int hours, int minutes, int seconds, boolean isUtc, String rawValue) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.isUtc = isUtc;
        this.rawValue = rawValue;
    }
}
