package app.barcode2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: writes the interface token and runs transactions. */
public class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Runs the transaction and returns the reply, or throws the remote side's exception. */
    public final Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
