/*
 * Writes an IInterface into a parcel as its binder, or a null binder when the interface is null.
 */
package app.barcode2;

import android.os.IInterface;
import android.os.Parcel;

public final class BinderParcels {
    static {
        BinderParcels.class.getClassLoader();
    }

    public static void writeBinder(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
