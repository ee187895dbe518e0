package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final String descriptor;

    public final IBinder remote;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel createRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The request parcel is always recycled. The caller owns the returned reply and must recycle
     * it. On a RuntimeException, including one rethrown by readException, or a RemoteException,
     * the reply is recycled first.
     */
    public final Parcel sendRequest(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call.
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
