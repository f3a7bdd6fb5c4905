/*
 * Wraps a remote Polyline so callers can read its points and remove it. Each method forwards to
 * the delegate, and any RemoteException from the binder is rethrown as an unchecked
 * RuntimeRemoteException.
 */
package maps.api.model;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;

import maps.binder.Polyline;

/**
 * Client handle of a polyline drawn on the map.
 */
public final class MapOverlay {
    public final Polyline delegate;

    public MapOverlay(Polyline delegate) {
        this.delegate = delegate;
    }

    public List<LatLng> getPoints() {
        try {
            return delegate.getPoints();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
