package app.map.delegate;

import android.location.Location;
import android.os.Parcel;

import maps.api.MyLocationChangeStub;

/**
 * Binder stub for location changes; only transaction 1 is handled.
 */
public abstract class MyLocationChangeStubBase extends b.b.a.a.e.c.d implements CameraChangeDelegate {

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        } else {
            // The location arrives as a wrapper binder, which is unwrapped and cast to Location.
            b.b.a.a.c.b_2 wrapper = b.b.a.a.c.b_2.a_2.a(data.readStrongBinder());
            Location location = (Location) b.b.a.a.c.c_2.d(wrapper);
            ((MyLocationChangeStub) this).callback.onMyLocationChange(location);
            reply.writeNoException();
            return true;
        }
    }

    public MyLocationChangeStubBase() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }
}
