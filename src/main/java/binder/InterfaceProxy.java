/*
 * Client-side wrapper around a remote binder that builds request parcels and runs blocking
 * transactions. A call starts with createRequestParcel, which stamps the interface token, then
 * hands that parcel to one of the transact methods. Each transact method recycles the request, so
 * the parcel must not be reused afterwards. Errors written by the remote side surface through
 * readException on the reply.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public InterfaceProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * The receiving stub checks the token written here with enforceInterface before it dispatches
     * user-range codes.
     */
    public final Parcel createRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * For calls with no result: both parcels are recycled in finally, and any failure, even a
     * checked RemoteException, is rethrown unchanged without a throws clause.
     */
    public void transactVoid(int id, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(id, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * On success the caller owns the returned reply and must recycle it. On a RuntimeException the
     * reply is recycled here before rethrowing.
     */
    public Parcel transactChecked(int id, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(id, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same contract as transactChecked, but checked exceptions escape through sneakyThrow without
     * being declared.
     */
    public Parcel transactUnchecked(int id, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(id, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
