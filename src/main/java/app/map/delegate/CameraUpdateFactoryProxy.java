package app.map.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Client proxy for the remote camera update factory.
 */
public final class CameraUpdateFactoryProxy extends b.b.a.a.e.c.a_2 implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final b.b.a.a.c.b_2 newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        // Writes the LatLng and then the zoom; this order must match what the remote side reads.
        Parcel data = this.q();
        b.b.a.a.e.c.e.a(data, latLng);
        data.writeFloat(zoom);
        Parcel reply = this.a(9, data);
        b.b.a.a.c.b_2 wrapper = b.b.a.a.c.b_2.a_2.a(reply.readStrongBinder());
        // Recycled only after the returned binder has been read out.
        reply.recycle();
        return wrapper;
    }
}
