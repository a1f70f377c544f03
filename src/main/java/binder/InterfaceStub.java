/*
 * Server-side binder base that registers itself under a descriptor and sends incoming transactions
 * to onCustomTransact, which subclasses override. attachInterface lets queryLocalInterface return
 * this object.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes beyond the user range go to Binder's own handling.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // A caller token that does not match this descriptor throws SecurityException, so such
            // requests never reach onCustomTransact.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        } else {
            handled = super.onTransact(code, data, reply, flags);
        }
        // Codes the base Binder declines still fall through to onCustomTransact.
        return handled ? handled : onCustomTransact(code, data, reply, flags);
    }

    public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
