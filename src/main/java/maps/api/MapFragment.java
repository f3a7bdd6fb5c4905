/*
 * Hosts a map whose work is done by a delegate from the maps service. onAttach creates the
 * delegate, so view creation, getMapAsync and every later lifecycle call rely on it. Each callback
 * forwards to the delegate, after the superclass on the way up and before it on the way down. A
 * RemoteException from the delegate becomes an unchecked RuntimeRemoteException.
 */
package maps.api;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.map.delegate.CreatorLoader;
import app.map.delegate.MapViewDelegate;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * The map screen part: asks the maps service for a map fragment delegate, forwards the lifecycle
 * to it, shows its view and hands it the getMapAsync listeners.
 */
public class MapFragment extends Fragment {
    public MapViewDelegate delegate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The maps service is initialized before the delegate is requested.
        MapsInitializer.initialize(activity);
        try {
            delegate = CreatorLoader.getCreator(activity).newMapFragmentDelegate(ObjectWrapper.wrap(this));
        } catch (GooglePlayServicesNotAvailableException | RemoteException e) {
            // The fragment cannot work without the maps service, so a failure here stops the
            // attach with an IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    public void getMapAsync(OnMapReadyListener listener) {
        try {
            // The listener is wrapped in a MapReadyStub so the delegate can call it back once the
            // map is ready.
            delegate.getMapAsync(new MapReadyStub(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            delegate.onCreate(savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflater and container reach the delegate as wrapped objects, and the wrapper it
            // returns is unwrapped to the View it holds.
            return (View) ObjectWrapper.unwrap(delegate.onCreateView(ObjectWrapper.wrap(inflater), ObjectWrapper.wrap(container), savedInstanceState));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            delegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            delegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onPause() {
        // On the way down the delegate is told first, so it stops before the fragment itself
        // leaves the state.
        try {
            delegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        try {
            delegate.onStop();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        try {
            delegate.onDestroyView();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        super.onDestroy();
    }
}
