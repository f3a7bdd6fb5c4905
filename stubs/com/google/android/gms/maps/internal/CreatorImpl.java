// Stand-in for the Play services maps service: its creator (ICreator), the entry point that the
// app's CreatorLoader loads by class name. Not part of the app; it draws nothing.
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import app.map.delegate.CameraUpdateFactoryDelegate;
import app.map.delegate.CreatorDelegate;
import app.map.delegate.MapViewDelegate;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import maps.binder.BitmapDescriptorFactoryDelegate;
import maps.binder.StubBase;

/**
 * The maps creator: gives map fragment delegates and the camera-update and bitmap-descriptor
 * factories.
 */
public final class CreatorImpl extends StubBase implements CreatorDelegate {

    public CreatorImpl() {
        super("com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Declines every binder transaction, unlike the real creator, which decodes each one by
        // its code.
        return false;
    }

    @Override
    public CameraUpdateFactoryDelegate newCameraUpdateFactory() {
        return new CameraUpdateFactory();
    }

    @Override
    public BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() {
        return new BitmapDescriptorFactory();
    }

    @Override
    public MapViewDelegate newMapFragmentDelegate(IObjectWrapper fragment) {
        return new MapFragmentDelegateImpl();
    }

    /**
     * Nothing to set up: the stand-in needs neither the app's resources nor a client version.
     */
    @Override
    public void initialize(IObjectWrapper resources, int version) {
    }

    /**
     * What a camera update holds: where the camera goes and how close.
     */
    public static final class CameraUpdate {
        public final LatLng target;
        public final float zoom;

        public CameraUpdate(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    /**
     * Makes camera updates, each a wrapped CameraUpdate.
     */
    static final class CameraUpdateFactory extends StubBase implements CameraUpdateFactoryDelegate {

        CameraUpdateFactory() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }

        @Override
        public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
            return ObjectWrapper.wrap(new CameraUpdate(latLng, zoom));
        }
    }

    /**
     * Makes marker icons; an icon is its wrapped resource id.
     */
    static final class BitmapDescriptorFactory extends StubBase implements BitmapDescriptorFactoryDelegate {

        BitmapDescriptorFactory() {
            super(BitmapDescriptorFactoryDelegate.DESCRIPTOR);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }

        @Override
        public IObjectWrapper fromResource(int resourceId) {
            return ObjectWrapper.wrap(Integer.valueOf(resourceId));
        }
    }
}
