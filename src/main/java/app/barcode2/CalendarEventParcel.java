package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CalendarEventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CalendarEventParcel> CREATOR = new CalendarEventParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Strings take ids 2 to 6 in field order, then start and end take ids 7 and 8.
        SafeParcelWriter.writeString(parcel, 2, this.summary, false);
        SafeParcelWriter.writeString(parcel, 3, this.description, false);
        SafeParcelWriter.writeString(parcel, 4, this.location, false);
        SafeParcelWriter.writeString(parcel, 5, this.organizer, false);
        SafeParcelWriter.writeString(parcel, 6, this.status, false);
        // The nested date-times receive the same flags value that the outer write received.
        SafeParcelWriter.writeParcelable(parcel, 7, this.start, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.end, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public CalendarDateTimeParcel start;
    public CalendarDateTimeParcel end;

    public CalendarEventParcel() {
    }

    /**
     * Arguments follow id order: summary through status, then start and end.
     */
    public CalendarEventParcel(String summary, String description, String location, String organizer, String status, CalendarDateTimeParcel start, CalendarDateTimeParcel end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }
}
