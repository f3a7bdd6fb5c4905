package app.map.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import maps.api.MapClickStub;

/**
 * Binder stub for map clicks. Only transaction 1 is handled; other codes return false.
 */
public abstract class MapClickStubBase extends b.b.a.a.e.c.d implements MapClickListenerDelegate {

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            // Reads the clicked LatLng before the callback runs, and the reply is written only
            // after the callback returns.
            LatLng latLng = b.b.a.a.e.c.e.a(data, LatLng.CREATOR);
            ((MapClickStub) this).callback.onMapClick(latLng);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }

    }

    public MapClickStubBase() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }


}
