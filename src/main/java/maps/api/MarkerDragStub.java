/*
 * Map ready stub that turns the delegate into a GoogleMap for its listener, in the same way
 * MapReadyStub does.
 */
package maps.api;

import app.map.delegate.GoogleMapDelegate;
import app.map.delegate.MapReadyStubBase;

public final class MarkerDragStub extends MapReadyStubBase {
    public final OnMapReadyListener callback;

    public MarkerDragStub(OnMapReadyListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate delegate) {
        // A null delegate from MapReadyStubBase makes the GoogleMap constructor throw here.
        this.callback.onMapReady(new GoogleMap(delegate));
    }


}
