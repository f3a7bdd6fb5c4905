/*
 * Remote polyline whose points can be read, whose clickability can be set and which can be
 * removed; DESCRIPTOR is its binder interface token.
 */
package maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A polyline on the map.
 */
public interface Polyline extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    List<LatLng> getPoints() throws RemoteException;

    void setClickable(boolean clickable) throws RemoteException;

    void remove() throws RemoteException;
}
