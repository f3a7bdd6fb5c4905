// Stand-in for the Play services maps service: a polygon on the map (IPolygonDelegate). Not part
// of the app; it draws nothing.
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import maps.binder.Polygon;
import maps.binder.StubBase;

/**
 * A polygon as the app added it.
 */
public final class PolygonImpl extends StubBase implements Polygon {
    private final List<LatLng> points;
    /**
     * Fixed once added; the real Polygon can change these with its setters and also has remove().
     */
    private final int strokeColor;
    private final int fillColor;
    private final float strokeWidth;
    private boolean clickable;

    PolygonImpl(PolygonOptions options) {
        super(Polygon.DESCRIPTOR);
        this.points = new ArrayList<>(options.getPoints());
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.strokeWidth = options.getStrokeWidth();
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

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isClickable() {
        return clickable;
    }
}
