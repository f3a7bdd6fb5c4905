/*
 * Receives location change transactions over binder. It unwraps the sent IObjectWrapper into a
 * Location and passes it to the callback held by the MyLocationChangeStub subclass.
 */
package app.map.delegate;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import maps.api.MyLocationChangeStub;
import maps.binder.StubBase;

public abstract class MyLocationChangeStubBase extends StubBase implements CameraChangeDelegate {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 is the only transaction handled; any other code returns false.
        if (code != 1) {
            return false;
        } else {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            // The wrapped object has to be a Location, or this cast throws ClassCastException.
            Location location = (Location) ObjectWrapper.unwrap(wrapper);
            ((MyLocationChangeStub) this).callback.onMyLocationChange(location);
            reply.writeNoException();
            return true;
        }
    }

    public MyLocationChangeStubBase() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }
}
