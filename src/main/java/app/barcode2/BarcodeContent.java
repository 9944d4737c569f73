/*
 * Holds one calendar event as five strings plus start and end CalendarDateTimeInfo values, all
 * final and set once in the constructor. writeToParcel writes them inside a single safe-parcel
 * object header in a fixed id order. The nested start and end are written through their own
 * writeToParcel, so their layout is decided in CalendarDateTimeInfo. Parcelable.Creator lookups go
 * through CREATOR.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A calendar event in safe-parcel form: five strings as fields 1 to 5, then its start and end
 * as fields 6 and 7.
 */
public final class BarcodeContent extends AbstractSafeParcelable {

  public static final Parcelable.Creator<BarcodeContent> CREATOR = new LinkedStringCreator();
  public final String location;
  public final String description;
  public final CalendarDateTimeInfo end;
  public final String summary;
  public final CalendarDateTimeInfo start;
  public final String organizer;
  public final String status;

  /**
   * The parameter order summary, description, location, organizer, status, start, end matches
   * field ids 1 to 7, not the order the fields are declared in.
   */
  public BarcodeContent(
          String summary,
          String description,
          String location,
          String organizer,
          String status,
          CalendarDateTimeInfo start,
          CalendarDateTimeInfo end) {
    this.summary = summary;
    this.description = description;
    this.location = location;
    this.organizer = organizer;
    this.status = status;
    this.start = start;
    this.end = end;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader reserves the object's header and returns its position; finishObjectHeader
    // later patches in the total size, so every field write must sit between the two calls.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // With false as the last argument, a null string is left out of the parcel entirely, so a
    // reader finds that id missing instead of an empty field.
    SafeParcelWriter.writeString(parcel, 1, this.summary, false);
    SafeParcelWriter.writeString(parcel, 2, this.description, false);
    SafeParcelWriter.writeString(parcel, 3, this.location, false);
    SafeParcelWriter.writeString(parcel, 4, this.organizer, false);
    SafeParcelWriter.writeString(parcel, 5, this.status, false);
    // The incoming flags are passed on to both nested date-times.
    SafeParcelWriter.writeParcelable(parcel, 6, this.start, flags, false);
    // A null start or end is likewise omitted rather than written as an empty field.
    SafeParcelWriter.writeParcelable(parcel, 7, this.end, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
