/*
 * Map operations reached through a binder interface. GoogleMap wraps an instance and turns each
 * RemoteException into an unchecked RuntimeRemoteException. MapReadyStubBase gets an instance
 * either as the local object or as a GoogleMapProxy. The listener setters take binder stubs such
 * as MapClickStub or MyLocationChangeStub, and GoogleMap passes null to unregister.
 */
package app.map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import maps.binder.MarkerDelegate;
import maps.binder.Polygon;
import maps.binder.Polyline;

public interface GoogleMapDelegate extends IInterface {
    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    void clear() throws RemoteException;


    void setMapType(int type) throws RemoteException;


    void setOnMapClickListener(MapClickListenerDelegate listener) throws RemoteException;


    void setInfoWindowAdapter(InfoWindowDelegate adapter) throws RemoteException;


    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setOnMyLocationChangeListener(CameraChangeDelegate listener) throws RemoteException;

    void setOnPolygonClickListener(InfoWindowListDelegate listener) throws RemoteException;

    void setOnPolylineClickListener(PolylineClickListener listener) throws RemoteException;

    /**
     * Takes a wrapped camera update, such as the one CameraUpdateFactoryDelegate.newLatLngZoom
     * returns. animateCamera takes the same kind of argument.
     */
    void moveCamera(IObjectWrapper update) throws RemoteException;

    void animateCamera(IObjectWrapper update) throws RemoteException;

    /**
     * GoogleMap calls this once and caches the result inside a Projection.
     */
    UiSettingsDelegate getProjection() throws RemoteException;

    Polyline addPolyline(PolylineOptions options) throws RemoteException;

    Polygon addPolygon(PolygonOptions options) throws RemoteException;


}
