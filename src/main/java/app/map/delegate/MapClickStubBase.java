/*
 * Receives map click transactions over binder. It unpacks the LatLng and hands it to the callback
 * held by the MapClickStub subclass.
 */
package app.map.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import maps.api.MapClickStub;
import maps.binder.StubBase;
import maps.binder.ParcelUtil;

public abstract class MapClickStubBase extends StubBase implements MapClickListenerDelegate {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 is the only transaction handled; any other code returns false and is left to the
        // caller.
        if (code == 1) {
            // Reads the LatLng through its CREATOR in the layout the sender wrote.
            LatLng latLng = ParcelUtil.readObject(data, LatLng.CREATOR);
            ((MapClickStub) this).callback.onMapClick(latLng);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Registers under the listener descriptor that the remote side uses to address this stub.
     */
    public MapClickStubBase() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }


}
