// Stand-in for the Play services maps service: the map fragment delegate (IMapFragmentDelegate)
// behind the app's map fragment. Not part of the app; its map view is a plain, empty View.
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;

import app.map.delegate.MapViewDelegate;
import app.map.delegate.OnMapReadyDelegate;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import maps.binder.StubBase;

/**
 * One map fragment's side of the service: its view, and its map, made on the first getMapAsync.
 * The lifecycle calls change nothing.
 */
public final class MapFragmentDelegateImpl extends StubBase implements MapViewDelegate {
    private GoogleMapImpl map;

    public MapFragmentDelegateImpl() {
        super("com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedState) {
        LayoutInflater layoutInflater = (LayoutInflater) ObjectWrapper.unwrap(inflater);
        return ObjectWrapper.wrap(new View(layoutInflater.getContext()));
    }

    /**
     * Hands the callback this fragment's map at once.
     */
    @Override
    public void getMapAsync(OnMapReadyDelegate callback) {
        if (map == null) {
            map = new GoogleMapImpl();
        }
        callback.onMapReady(map);
    }

    @Override
    public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle savedState) {
    }

    @Override
    public void onCreate(Bundle savedState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLowMemory() {
    }
}
