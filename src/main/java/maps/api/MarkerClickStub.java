package maps.api;

import app.map.delegate.p;

/**
 * Only stores the marker click callback for the base class p.
 */
public final class MarkerClickStub extends p {
    public final GoogleMap.OnMarkerClickCallback callback;

    public MarkerClickStub(GoogleMap.OnMarkerClickCallback callback) {

        this.callback = callback;
    }

}
