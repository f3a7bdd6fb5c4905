// Stand-in for the Play services maps service: the map (IGoogleMapDelegate) the app is handed.
// Not part of the app. It draws nothing: it keeps what the app puts on it, and what a person or
// the GPS does to a real map comes as the methods tap, dragMarker, clickPolyline, clickPolygon
// and reportLocation, each sent to the app's listener as a binder call.
package com.google.android.gms.maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.map.delegate.CameraChangeDelegate;
import app.map.delegate.GoogleMapDelegate;
import app.map.delegate.InfoWindowDelegate;
import app.map.delegate.InfoWindowListDelegate;
import app.map.delegate.MapClickListenerDelegate;
import app.map.delegate.PolylineClickListener;
import app.map.delegate.UiSettingsDelegate;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import maps.binder.MarkerDelegate;
import maps.binder.ParcelUtil;
import maps.binder.Polygon;
import maps.binder.Polyline;
import maps.binder.StubBase;

/**
 * One map: its markers, polylines and polygons, map type, camera and settings, and the listeners
 * the app set.
 */
public final class GoogleMapImpl extends StubBase implements GoogleMapDelegate {
    private static GoogleMapImpl last;
    /** Marker ids count over all maps, so no two markers share one. */
    private static int markerCount;

    private final List<MarkerImpl> markers = new ArrayList<>();
    private final List<PolylineImpl> polylines = new ArrayList<>();
    private final List<PolygonImpl> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = 1;
    private boolean trafficEnabled;
    private LatLng cameraTarget;
    private float zoom;

    private MapClickListenerDelegate mapClickListener;
    private CameraChangeDelegate myLocationListener;
    private InfoWindowListDelegate polygonClickListener;
    private PolylineClickListener polylineClickListener;
    private InfoWindowDelegate markerDragListener;

    public GoogleMapImpl() {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        last = this;
    }

    /**
     * The map the stand-in made last, or null before any.
     */
    public static GoogleMapImpl lastMap() {
        return last;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Declines every binder transaction, so only direct Java calls reach this map, unlike the
        // real delegate, which decodes calls by code.
        return false;
    }

    // What the app does to the map.

    @Override
    public MarkerDelegate addMarker(MarkerOptions options) {
        MarkerImpl marker = new MarkerImpl("m" + nextMarkerNumber(), options);
        markers.add(marker);
        return marker;
    }

    private static synchronized int nextMarkerNumber() {
        return markerCount++;
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        PolylineImpl polyline = new PolylineImpl(this, options);
        polylines.add(polyline);
        return polyline;
    }

    void remove(PolylineImpl polyline) {
        polylines.remove(polyline);
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        PolygonImpl polygon = new PolygonImpl(options);
        polygons.add(polygon);
        return polygon;
    }

    @Override
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    @Override
    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Sent by the app as transaction 22.
     */
    @Override
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    @Override
    public void moveCamera(IObjectWrapper update) {
        CreatorImpl.CameraUpdate move = (CreatorImpl.CameraUpdate) ObjectWrapper.unwrap(update);
        cameraTarget = move.target;
        zoom = move.zoom;
    }

    /**
     * Lands where moveCamera would, at once.
     */
    @Override
    public void animateCamera(IObjectWrapper update) {
        moveCamera(update);
    }

    @Override
    public UiSettingsDelegate getProjection() {
        return uiSettings;
    }

    @Override
    public void setOnMapClickListener(MapClickListenerDelegate listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMyLocationChangeListener(CameraChangeDelegate listener) {
        myLocationListener = listener;
    }

    @Override
    public void setOnPolygonClickListener(InfoWindowListDelegate listener) {
        polygonClickListener = listener;
    }

    @Override
    public void setOnPolylineClickListener(PolylineClickListener listener) {
        polylineClickListener = listener;
    }

    /**
     * The app's marker-drag listener.
     */
    @Override
    public void setInfoWindowAdapter(InfoWindowDelegate listener) {
        markerDragListener = listener;
    }

    // What a person or the GPS does to the map. Each returns whether the app's listener was told.

    /**
     * A tap on the map at the given place.
     */
    public boolean tap(LatLng latLng) {
        if (mapClickListener == null) {
            return false;
        }
        Parcel data = start("com.google.android.gms.maps.internal.IOnMapClickListener");
        ParcelUtil.writeObject(data, latLng);
        send(mapClickListener, 1, data);
        return true;
    }

    /**
     * A new position of the device.
     */
    public boolean reportLocation(Location location) {
        if (myLocationListener == null) {
            return false;
        }
        Parcel data = start("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
        data.writeStrongBinder(ObjectWrapper.wrap(location).asBinder());
        send(myLocationListener, 1, data);
        return true;
    }

    /**
     * A click on a polyline; only a clickable one on this map answers.
     */
    public boolean clickPolyline(PolylineImpl polyline) {
        if (polylineClickListener == null || !polylines.contains(polyline) || !polyline.isClickable()) {
            return false;
        }
        Parcel data = start("com.google.android.gms.maps.internal.IOnPolylineClickListener");
        data.writeStrongBinder(polyline.asBinder());
        send(polylineClickListener, 1, data);
        return true;
    }

    /**
     * A click on a polygon; only a clickable one on this map answers.
     */
    public boolean clickPolygon(PolygonImpl polygon) {
        if (polygonClickListener == null || !polygons.contains(polygon) || !polygon.isClickable()) {
            return false;
        }
        Parcel data = start("com.google.android.gms.maps.internal.IOnPolygonClickListener");
        data.writeStrongBinder(polygon.asBinder());
        send(polygonClickListener, 1, data);
        return true;
    }

    /**
     * Drags a draggable marker of this map to a new place: drag start, the move, drag and drag
     * end. The marker moves even when no listener is set.
     */
    public boolean dragMarker(MarkerImpl marker, LatLng to) {
        if (!markers.contains(marker) || !marker.isDraggable()) {
            return false;
        }
        String descriptor = "com.google.android.gms.maps.internal.IOnMarkerDragListener";
        InfoWindowDelegate listener = markerDragListener;
        if (listener != null) {
            Parcel data = start(descriptor);
            data.writeStrongBinder(marker.asBinder());
            send(listener, 1, data);
        }
        marker.setPosition(to);
        if (listener != null) {
            for (int code = 2; code <= 3; code++) {
                Parcel data = start(descriptor);
                data.writeStrongBinder(marker.asBinder());
                send(listener, code, data);
            }
        }
        return listener != null;
    }

    private static Parcel start(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Calls the listener's binder and reads its reply's exception header.
     */
    private static void send(IInterface listener, int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            if (!listener.asBinder().transact(code, data, reply, 0)) {
                throw new IllegalStateException("listener does not know transaction " + code);
            }
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // What a run or a test reads off the map.

    public List<MarkerImpl> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<PolylineImpl> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public List<PolygonImpl> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean isCompassEnabled() {
        return uiSettings.compassEnabled;
    }

    /**
     * Where the camera was last moved, or null before any move.
     */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * The map's UI settings; the app reaches them through getProjection.
     */
    static final class UiSettings extends StubBase implements UiSettingsDelegate {
        boolean compassEnabled;

        UiSettings() {
            super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }

        @Override
        public void setCompassEnabled(boolean enabled) {
            compassEnabled = enabled;
        }
    }
}
