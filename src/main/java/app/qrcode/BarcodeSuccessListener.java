/*
 * Success callback for a barcode detection task. It casts the task result to a list of barcodes
 * and logs how many were found. It then either passes the non-empty list to the found callback and
 * closes the detector, or calls the unFound callback when the list is empty.
 */
package app.qrcode;

import android.util.Log;

import app.loader.LifecycleCloseable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeSuccessListener implements OnSuccessListener {
  public final Function1 found;
  public final LifecycleCloseable detector;
  public final Function0 unFound;

  public BarcodeSuccessListener(Function1 found, LifecycleCloseable detector, Function0 unFound) {
    this.found = found;
    this.detector = detector;
    this.unFound = unFound;
  }

  @Override
  public final void onSuccess(Object result) {
    Function1 found = this.found;
    LifecycleCloseable detector = this.detector;
    Function0 unfound = this.unFound;
    List barcodes = (List) result;
    // Each of these checks throws if the captured callback or detector is null, before the result
    // is used.
    Intrinsics.checkNotNullParameter(found, "$found");
    Intrinsics.checkNotNullParameter(detector, "$detector");
    Intrinsics.checkNotNullParameter(unfound, "$unFound");
    Log.e("QRCodeAnalyser", Intrinsics.stringPlus("detectorBarCode  barCodes: ", Integer.valueOf(barcodes.size())));
    if (barcodes.size() > 0) {
      found.invoke(barcodes);
      // The detector is closed only after a non-empty result; an empty result leaves it open.
      detector.close();
    } else {
      unfound.invoke();
    }
  }
}
