// Stand-in for the Play services maps service: a marker on the map (IMarkerDelegate). Not part
// of the app; it draws nothing.
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.binder.MarkerDelegate;
import maps.binder.StubBase;

/**
 * A marker as the app added it; only a drag moves it.
 */
public final class MarkerImpl extends StubBase implements MarkerDelegate {
    private final String id;
    /**
     * Fixed once added; the real Marker can change its title with setTitle.
     */
    private final String title;
    private final boolean draggable;
    private LatLng position;

    MarkerImpl(String id, MarkerOptions options) {
        super(MarkerDelegate.DESCRIPTOR);
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.draggable = options.isDraggable();
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
