/*
 * Client-side proxy that turns a newLatLngZoom call into a binder transaction on the wrapped
 * IBinder, under the interface descriptor passed to ProxyBase. The position and the zoom are
 * written into a fresh parcel. The reply's strong binder comes back as the IObjectWrapper camera
 * update.
 */
package app.map.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import maps.binder.ParcelUtil;
import maps.binder.ProxyBase;

public final class CameraUpdateFactoryProxy extends ProxyBase implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = newParcel();
        // The remote side reads the arguments in the order they are written here: the position
        // first, then the zoom.
        ParcelUtil.writeObject(data, latLng);
        data.writeFloat(zoom);
        // Sends transaction code 9 and returns the reply parcel, which this method owns from here
        // on.
        Parcel reply = transactForResult(9, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The wrapper is read out before the reply is recycled, because a recycled parcel must not
        // be read again.
        reply.recycle();
        return wrapper;
    }
}
