// Stand-in for the Play services maps service: a polyline on the map (IPolylineDelegate). Not
// part of the app; it draws nothing.
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import maps.binder.Polyline;
import maps.binder.StubBase;

/**
 * A polyline as the app added it; remove() takes it off its map.
 */
public final class PolylineImpl extends StubBase implements Polyline {
    private final GoogleMapImpl map;
    private final List<LatLng> points;
    /**
     * Fixed once added; the real Polyline changes these with setWidth and setColor.
     */
    private final float width;
    private final int color;
    private boolean clickable;

    PolylineImpl(GoogleMapImpl map, PolylineOptions options) {
        super(Polyline.DESCRIPTOR);
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.clickable = options.isClickable();
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    /**
     * A copy, as the service hands out.
     */
    @Override
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void remove() {
        map.remove(this);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isClickable() {
        return clickable;
    }
}
