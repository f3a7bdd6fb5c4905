/*
 * Binder callback that wraps the sent map delegate in a GoogleMap and passes it to an
 * OnMapReadyListener.
 */
package maps.api;

import app.map.delegate.GoogleMapDelegate;
import app.map.delegate.MapReadyStubBase;

public final class MapReadyStub extends MapReadyStubBase {
    public final OnMapReadyListener callback;

    public MapReadyStub(OnMapReadyListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate delegate) {
        // Builds a new GoogleMap for each delegate, and its constructor rejects a null delegate.
        this.callback.onMapReady(new GoogleMap(delegate));
    }


}
