/*
 * Acts as the client-side binder proxy for the native barcode detector creator. newBarcodeDetector
 * writes the wrapped context binder and the options parcelable into a request parcel, sends
 * transaction code 1, and reads a binder back. It then turns that binder into a
 * NativeBarcodeDetectorProxy, reusing a same-process object when one exists.
 */
package app.barcode2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeBarcodeDetectorCreatorProxy extends BaseBinderProxy implements NativeBarcodeDetectorCreator {


    public NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
    }

    @Override
    public final NativeBarcodeDetectorProxy newBarcodeDetector(com.google.android.gms.dynamic.IObjectWrapper context, NativeDetectorParcel options) throws RemoteException {
        Parcel parcel = obtainData();
        BinderParcels.writeBinder(parcel, context);
        // The 1 is the non-null marker written before an inlined parcelable; options is
        // dereferenced directly, so it must not be null.
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        Parcel reply = transactAndReadReply(1, parcel);
        NativeBarcodeDetectorProxy detector = null;
        IBinder iBinder = reply.readStrongBinder();
        // A null binder in the reply produces a null detector, not an exception.
        if (iBinder == null) {
            detector = null;
        } else {
            // queryLocalInterface finds an object only when the binder lives in this process;
            // otherwise a new proxy wraps the remote binder.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (iInterface instanceof NativeBarcodeDetectorProxy) {
                detector = (NativeBarcodeDetectorProxy)iInterface;
            } else {
                detector = new NativeBarcodeDetectorProxy(iBinder);
            }
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return detector;
    }
}
