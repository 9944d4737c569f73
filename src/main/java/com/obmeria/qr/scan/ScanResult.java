/*
 * Wraps one ParcelBarcode and passes each getter straight to it; the bounding box comes from the
 * barcode's getBounds.
 */
package com.obmeria.qr.scan;

import android.graphics.Point;
import android.graphics.Rect;

import app.barcode.ParcelBarcode;

/** One detected barcode. */
public class ScanResult {
  /**
   * Public and final, so callers may also read the barcode directly.
   */
  public final ParcelBarcode barcode;

  public ScanResult(ParcelBarcode barcode) {
    this.barcode = barcode;
  }

  public String getRawValue() {
    return barcode.getRawValue();
  }

  public String getDisplayValue() {
    return barcode.getDisplayValue();
  }

  public int getFormat() {
    return barcode.getFormat();
  }

  public int getValueType() {
    return barcode.getValueType();
  }

  public Rect getBoundingBox() {
    return barcode.getBounds();
  }

  public Point[] getCornerPoints() {
    return barcode.getCornerPoints();
  }
}
