package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import app.barcode2.BarcodeParcel;

/** A barcode as the native detector answered it: field 3 is the raw value, field 4 the display value. */
public final class ParcelBarcode implements BarcodeResult {
  public final BarcodeParcel parcel;

  public ParcelBarcode(BarcodeParcel parcel) {
    this.parcel = parcel;
  }

  public String getRawValue() {
    return parcel.rawValue;
  }

  public String getDisplayValue() {
    return parcel.displayValue;
  }

  public byte[] getRawBytes() {
    return parcel.rawBytes;
  }

  @Override
  public String getText() {
    return parcel.rawValue;
  }

  @Override
  public int getFormat() {
    return parcel.formatCode;
  }

  @Override
  public int getValueType() {
    return parcel.valueType;
  }

  @Override
  public Point[] getCornerPoints() {
    return parcel.cornerPoints;
  }

  /** The smallest rectangle holding every corner point, or null without corners. */
  @Override
  public Rect getBounds() {
    Point[] points = parcel.cornerPoints;
    if (points == null || points.length == 0) {
      return null;
    }
    Rect bounds = new Rect(points[0].x, points[0].y, points[0].x, points[0].y);
    for (Point point : points) {
      bounds.union(point.x, point.y);
    }
    return bounds;
  }
}
