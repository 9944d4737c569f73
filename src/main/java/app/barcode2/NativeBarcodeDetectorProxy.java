/*
 * Client-side binder proxy bound to the interface descriptor given in the constructor;
 * detectBarcodes turns one image and its frame metadata into a transaction and reads the reply
 * back as a BarcodeParcel array.
 */
package app.barcode2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeDetectorProxy extends BaseBinderProxy {
    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }

    /**
     * Sends the wrapped image and its frame metadata with transaction code 1.
     */
    public final BarcodeParcel[] detectBarcodes(IObjectWrapper image, FrameMetadataParcel frame) throws RemoteException {
        Parcel data = obtainData();
        BinderParcels.writeBinder(data, image);
        // Marks the following parcelable as present.
        data.writeInt(1);
        // frame must be non-null: presence is marked 1 unconditionally and writeToParcel is called
        // on it directly, so null throws NullPointerException.
        frame.writeToParcel(data, 0);
        Parcel reply = transactAndReadReply(1, data);
        BarcodeParcel[] barcodes = reply.createTypedArray(BarcodeParcel.CREATOR);
        // The array is fully built by createTypedArray before the reply parcel is recycled.
        reply.recycle();
        return barcodes;
    }
}
