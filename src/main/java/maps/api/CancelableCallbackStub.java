/*
 * Supplies the callback field that MarkerDragStubBase reads and casts to
 * MeasureFragment.MarkerDragHandler.
 */
package maps.api;

import app.map.delegate.MarkerDragStubBase;

public final class CancelableCallbackStub extends MarkerDragStubBase {
    public final GoogleMap.OnMapLoadedCallback callback;

    public CancelableCallbackStub(GoogleMap.OnMapLoadedCallback callback) {

        this.callback = callback;
    }


}
