/*
 * Receives the ready GoogleMap that MapReadyStub and MarkerDragStub build.
 */
package maps.api;

public interface OnMapReadyListener {

    void onMapReady(GoogleMap map);
}
