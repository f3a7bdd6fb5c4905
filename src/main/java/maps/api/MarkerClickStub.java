package maps.api;

import app.map.delegate.PolygonClickStub;

/**
 * Only stores the polygon click callback for the base class PolygonClickStub.
 */
public final class MarkerClickStub extends PolygonClickStub {
    public final GoogleMap.OnMarkerClickCallback callback;

    public MarkerClickStub(GoogleMap.OnMarkerClickCallback callback) {

        this.callback = callback;
    }

}
