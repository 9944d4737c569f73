/*
 * Read-only view of a detected barcode's bounds, corners, format, text and value type.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeResult {
  Rect getBounds();

  Point[] getCornerPoints();

  int getFormat();

  String getText();

  int getValueType();
}
