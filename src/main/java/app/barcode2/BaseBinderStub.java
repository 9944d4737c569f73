package app.barcode2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Service side of a binder interface: checks the interface token and dispatches by code. */
public abstract class BaseBinderStub extends Binder implements IInterface {
    public BaseBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /** For a subclass that attaches its interface itself. */
    public BaseBinderStub() {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one transaction; returns false for an unknown code. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply);
    }
}
