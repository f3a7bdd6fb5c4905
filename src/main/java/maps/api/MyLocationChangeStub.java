/*
 * Holds the location callback that MyLocationChangeStubBase casts this object to reach.
 */
package maps.api;

import app.map.delegate.MyLocationChangeStubBase;

public final class MyLocationChangeStub extends MyLocationChangeStubBase {
    public final GoogleMap.OnMyLocationChangeListener callback;

    public MyLocationChangeStub(GoogleMap.OnMyLocationChangeListener callback) {
        this.callback = callback;
    }


}
