/*
 * Binder-facing factory that produces wrapped camera updates, which can throw RemoteException when
 * the factory is remote.
 */
package app.map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface CameraUpdateFactoryDelegate extends IInterface {

    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;


}
