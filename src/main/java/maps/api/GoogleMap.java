/*
 * Wrapper around a GoogleMapDelegate that hides the binder layer. Each method forwards to the
 * delegate and rethrows RemoteException as an unchecked RuntimeRemoteException. Plain callbacks
 * are wrapped in binder stubs such as MapClickStub and MyLocationChangeStub before registration,
 * and null clears a listener. The delegate is required at construction. The projection is fetched
 * once and then reused.
 */
package maps.api;

import com.google.android.gms.common.internal.Preconditions;

import android.location.Location;
import android.os.RemoteException;

import app.map.delegate.CameraChangeDelegate;
import app.map.delegate.GoogleMapDelegate;
import app.map.delegate.MapClickListenerDelegate;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.api.model.Marker;
import maps.binder.MarkerDelegate;

public final class GoogleMap {
    public final GoogleMapDelegate delegate;
    /**
     * Stays null until the first getProjection call fills it.
     */
    public Projection projection;

    public interface OnMapClickCallback {
        void onMapClick(LatLng latLng);
    }


    /**
     * Callback interface with no methods; the polyline click stub uses it only as a type.
     */
    public interface OnMapLongClickCallback {
    }

    @Deprecated
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }


    /**
     * Callback interface with no methods; CancelableCallbackStub holds one, and MarkerDragStubBase
     * casts it to MeasureFragment.MarkerDragHandler.
     */
    public interface OnMapLoadedCallback {

    }

    public interface OnMarkerClickCallback {

    }


    public GoogleMap(GoogleMapDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final Marker addMarker(MarkerOptions options) {
        try {
            MarkerDelegate markerDelegate = this.delegate.addMarker(options);
            // A null marker delegate gives a null Marker, so callers must check for null.
            return markerDelegate != null ? new Marker(markerDelegate) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public final void setMapType(int type) {
        try {
            this.delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public final void setOnMapClickListener(GoogleMap.OnMapClickCallback clickCallback) {
        try {
            if (clickCallback == null) {
                // The null is cast so the call picks the MapClickListenerDelegate overload, and it
                // unregisters the listener.
                this.delegate.setOnMapClickListener((MapClickListenerDelegate) null);
            } else {
                // Each call creates a new stub around the callback, so registering the same
                // callback twice sends two different binders.
                this.delegate.setOnMapClickListener(new MapClickStub(clickCallback));
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            this.delegate.setTrafficEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Deprecated
    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener myLocationChangeCallback) {
        try {
            if (myLocationChangeCallback == null) {
                this.delegate.setOnMyLocationChangeListener((CameraChangeDelegate) null);
            } else {
                this.delegate.setOnMyLocationChangeListener(new MyLocationChangeStub(myLocationChangeCallback));
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public final Projection getProjection() {
        try {
            // Only the first call makes the remote getProjection call; later calls return the
            // cached object, even if that call failed.
            if (this.projection == null) {
                this.projection = new Projection(this.delegate.getProjection());
            }

            return this.projection;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
