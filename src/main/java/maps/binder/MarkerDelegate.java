package maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * A marker on the map; the id tells two handles of one marker apart.
 */
public interface MarkerDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    /**
     * Marker.equals and Marker.hashCode rest on this id.
     */
    String getId() throws RemoteException;

    /**
     * Reads the marker's current position.
     */
    LatLng getPosition() throws RemoteException;
}
