package maps.api.model;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.binder.MarkerDelegate;

/**
 * Client handle of a marker. Two handles are equal when their delegates carry the same id.
 */
public final class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        try {
            return delegate.getId();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Both sides ask their delegate for its id. Equality therefore makes remote calls and can
        // throw RuntimeRemoteException.
        return other instanceof Marker && getId().equals(((Marker) other).getId());
    }

    @Override
    public int hashCode() {
        // Built from the same id as equals, so equal handles land in the same hash bucket.
        return getId().hashCode();
    }
}
