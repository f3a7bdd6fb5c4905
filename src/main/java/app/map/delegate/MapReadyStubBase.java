/*
 * Receives the map ready transaction over binder. It turns the sent binder into a
 * GoogleMapDelegate and passes it to the abstract onMapReady. MapReadyStub and MarkerDragStub
 * implement that method by wrapping the delegate in a GoogleMap for their listener.
 */
package app.map.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.binder.StubBase;

public abstract class MapReadyStubBase extends StubBase implements OnMapReadyDelegate {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            GoogleMapDelegate googleMapDelegate;
            // A null binder is passed through as a null delegate rather than rejected.
            if (binder == null) {
                googleMapDelegate = null;
            } else {
                // The same-process object comes back directly; a remote binder gives null and
                // falls through to the proxy below.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (local instanceof GoogleMapDelegate) {
                    googleMapDelegate = (GoogleMapDelegate) local;
                } else {
                    googleMapDelegate = new GoogleMapProxy(binder);
                }
            }

            this.onMapReady(googleMapDelegate);
            // Writes the no-exception status so the caller sees success once onMapReady returns.
            reply.writeNoException();
            return true;
        } else {
            return false;
        }

    }

    public MapReadyStubBase() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }


}
