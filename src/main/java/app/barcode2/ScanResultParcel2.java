package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The field ids 2 to 8 written here must match the ids that its CREATOR, ResultCreator, reads
 * back.
 */
public final class ScanResultParcel2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScanResultParcel2> CREATOR = new ResultCreator();
    public StringRecordParcel format;
    public String rawValue;
    public String displayValue;
    public IntStringParcel[] points;
    public TypedParcel[] symbols;
    public String[] urls;
    public IntArrayHolder[] dimensions;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int s = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags value i is passed on to the nested parcelable and the typed arrays.
        SafeParcelWriter.writeParcelable(parcel, 2, this.format, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.rawValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.displayValue, false);
        SafeParcelWriter.writeTypedArray(parcel, 5, this.points, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.symbols, i, false);
        SafeParcelWriter.writeStringArray(parcel, 7, this.urls, false);
        SafeParcelWriter.writeTypedArray(parcel, 8, this.dimensions, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, s);
    }

    public ScanResultParcel2() {
    }

    /**
     * Arguments are assigned in order to format, rawValue, displayValue, points, symbols, urls and
     * dimensions. Arrays are kept by reference, not copied.
     */
    public ScanResultParcel2(StringRecordParcel stringBundleRecord, String displayValue, String url, IntStringParcel[] intStringRecords, TypedParcel[] symbols, String[] phones, IntArrayHolder[] bottomSheetActions) {
        this.format = stringBundleRecord;
        this.rawValue = displayValue;
        this.displayValue = url;
        this.points = intStringRecords;
        this.symbols = symbols;
        this.urls = phones;
        this.dimensions = bottomSheetActions;
    }
}
