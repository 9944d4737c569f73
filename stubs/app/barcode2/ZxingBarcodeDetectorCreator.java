/*
 * Takes transaction code 1 only, and builds the detector with the options' formats mask, or 0 when
 * no options are sent.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for the Google Play services barcode module's INativeBarcodeDetectorCreator (native
 * code that can't be had here). It serves the creator binder and hands out ZxingBarcodeDetector.
 */
public final class ZxingBarcodeDetectorCreator extends NativeBarcodeDetectorCreatorStub {
    public ZxingBarcodeDetectorCreator() {
        attachInterface(this, NativeBarcodeDetectorCreator.DESCRIPTOR);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IObjectWrapper context = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        NativeDetectorParcel options = data.readInt() == 0 ? null : NativeDetectorParcel.CREATOR.createFromParcel(data);
        NativeBarcodeDetectorProxy detector = newBarcodeDetector(context, options);
        reply.writeNoException();
        reply.writeStrongBinder(detector == null ? null : detector.asBinder());
        return true;
    }

    @Override
    public NativeBarcodeDetectorProxy newBarcodeDetector(IObjectWrapper context, NativeDetectorParcel options) {
        return new NativeBarcodeDetectorProxy(new ZxingBarcodeDetector(options == null ? 0 : options.formats));
    }
}
