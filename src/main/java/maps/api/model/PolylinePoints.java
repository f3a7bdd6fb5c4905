package maps.api.model;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;

import maps.binder.Polygon;

/**
 * Client handle of a polygon drawn on the map, read for its points.
 */
public final class PolylinePoints {
    /**
     * The handle wraps a Polygon delegate, and getPoints returns that polygon's points.
     */
    public final Polygon delegate;

    public PolylinePoints(Polygon delegate) {
        this.delegate = delegate;
    }

    public List<LatLng> getPoints() {
        try {
            return delegate.getPoints();
        } catch (RemoteException e) {
            // A remote failure is rethrown unchecked.
            throw new RuntimeRemoteException(e);
        }
    }
}
