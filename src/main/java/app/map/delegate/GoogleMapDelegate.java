package app.map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Every method is a remote call that may throw RemoteException; GoogleMap rethrows it unchecked.
 */
public interface GoogleMapDelegate extends IInterface {
    b.b.a.a.e.c.i addMarker(b.b.a.a.f.h.e options) throws RemoteException;

    void clear() throws RemoteException;


    void setMapType(int type) throws RemoteException;


    void setOnMapClickListener(MapClickListenerDelegate listener) throws RemoteException;


    void setInfoWindowAdapter(InfoWindowDelegate adapter) throws RemoteException;


    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * Takes a CameraChangeDelegate, which MyLocationChangeStubBase implements to deliver location
     * updates.
     */
    void setOnMyLocationChangeListener(CameraChangeDelegate listener) throws RemoteException;

    void setOnInfoWindowClickListener(InfoWindowListDelegate listener) throws RemoteException;

    void setOnPolylineClickListener(q listener) throws RemoteException;

    void moveCamera(b.b.a.a.c.b_2 update) throws RemoteException;

    void animateCamera(b.b.a.a.c.b_2 update) throws RemoteException;

    /**
     * Returns a UiSettingsDelegate, which Projection wraps.
     */
    UiSettingsDelegate getProjection() throws RemoteException;

    b.b.a.a.e.c.l addPolyline(b.b.a.a.f.h.h options) throws RemoteException;

    b.b.a.a.e.c.o addPolygon(b.b.a.a.f.h.j options) throws RemoteException;


}
