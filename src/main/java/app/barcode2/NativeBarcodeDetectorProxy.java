package app.barcode2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeDetectorProxy extends BaseBinderProxy {
    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        // This descriptor must match the remote interface's, or the binder call is refused.
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }

    /**
     * Sends the wrapped object and options with transaction code 1.
     */
    public final BarcodeParcel[] detectBarcodes(IObjectWrapper wrapper, RequestOptions packageOptions) throws RemoteException {
        Parcel data = obtainData();
        BinderParcels.writeBinder(data, wrapper);
        // Marks the following parcelable as present.
        data.writeInt(1);
        packageOptions.writeToParcel(data, 0);
        Parcel reply = transactAndRead(1, data);
        BarcodeParcel[] barcodeParcelArr = reply.createTypedArray(BarcodeParcel.CREATOR);
        // The array is built before reply is recycled, because the parcel can't be read
        // afterwards.
        reply.recycle();
        return barcodeParcelArr;
    }
}
