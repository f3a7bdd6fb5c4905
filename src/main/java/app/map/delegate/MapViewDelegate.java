/*
 * Lifecycle and map-loading calls on a map view reached through binder. Android objects such as
 * the inflater, container and activity travel as IObjectWrapper values. getMapAsync later delivers
 * the map to an OnMapReadyDelegate, which MapReadyStubBase implements.
 */
package app.map.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public interface MapViewDelegate extends IInterface {
    IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedState) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onCreate(Bundle savedState) throws RemoteException;

    void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle savedState) throws RemoteException;

    /**
     * The map does not arrive as a return value; it comes later through the callback's onMapReady.
     */
    void getMapAsync(OnMapReadyDelegate callback) throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onLowMemory() throws RemoteException;


}
