package maps.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Base of the client proxies: builds parcels headed by the interface token and sends them to the
 * remote binder. A RemoteException is rethrown unchecked.
 */
public class ProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public ProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel newParcel() {
        Parcel data = Parcel.obtain();
        // The remote stub's enforceInterface rejects a parcel that does not start with this token.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and returns the reply, positioned after its exception header; the caller
     * recycles it.
     */
    public final Parcel transactForResult(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Throws any exception the remote side wrote into the reply, then leaves the reply
            // positioned at the return value.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            // The reply is recycled here only on failure; on success it passes to the caller.
            reply.recycle();
            throw new RuntimeRemoteException(e);
        } finally {
            // Data is recycled in every case, so a caller must not touch it after the call.
            data.recycle();
        }
    }

    public final void transact(int code, Parcel data) {
        // For calls without a return value the reply is recycled at once.
        transactForResult(code, data).recycle();
    }
}
