package maps.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs the maps service calls back into. The stub carries itself as the local
 * interface of its descriptor; incoming calls are checked for that token and handed to
 * dispatchTransaction.
 */
public abstract class StubBase extends Binder implements IInterface {

    public StubBase(String descriptor) {
        // With this attached, queryLocalInterface in this process returns the stub itself, and the
        // asInterface helpers cast it.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Handles one call; returns false for a code the stub does not know.
     */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are Binder's own, such as interface queries. They go
        // to Binder without a token check.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the parcel's token differs from this stub's descriptor.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }
}
