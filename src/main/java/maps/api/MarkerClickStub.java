package maps.api;

import app.map.delegate.PolygonClickStub;

/**
 * Only stores the marker click callback for the base class p.
 */
public final class MarkerClickStub extends PolygonClickStub {
    public final GoogleMap.OnMarkerClickCallback callback;

    public MarkerClickStub(GoogleMap.OnMarkerClickCallback callback) {

        this.callback = callback;
    }

}
