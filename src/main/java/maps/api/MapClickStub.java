/*
 * Holds the click callback that MapClickStubBase casts this object to reach.
 */
package maps.api;

import app.map.delegate.MapClickStubBase;

public final class MapClickStub extends MapClickStubBase {
    public final GoogleMap.OnMapClickCallback callback;

    public MapClickStub(GoogleMap.OnMapClickCallback callback) {

        this.callback = callback;
    }


}
