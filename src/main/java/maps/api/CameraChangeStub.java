package maps.api;

import app.map.delegate.PolylineClickStub;

/**
 * Only stores the polyline click callback for the base class PolylineClickStub.
 */
public final class CameraChangeStub extends PolylineClickStub {
    public final GoogleMap.OnMapLongClickCallback callback;

    public CameraChangeStub(GoogleMap.OnMapLongClickCallback callback) {
        this.callback = callback;
    }

}
