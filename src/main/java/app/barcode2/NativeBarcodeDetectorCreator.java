/*
 * Binder interface whose one call takes a wrapped context and a NativeDetectorParcel of options
 * and returns a NativeBarcodeDetectorProxy, with remote failures surfacing as RemoteException.
 */
package app.barcode2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator */
public interface NativeBarcodeDetectorCreator extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator";

    NativeBarcodeDetectorProxy newBarcodeDetector(IObjectWrapper context, NativeDetectorParcel options) throws RemoteException;
}
