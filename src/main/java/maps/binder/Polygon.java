/*
 * Remote polygon whose points can be read and whose clickability can be set; DESCRIPTOR is the
 * token its binder interface is found under.
 */
package maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A polygon on the map.
 */
public interface Polygon extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolygonDelegate";

    List<LatLng> getPoints() throws RemoteException;

    void setClickable(boolean clickable) throws RemoteException;
}
