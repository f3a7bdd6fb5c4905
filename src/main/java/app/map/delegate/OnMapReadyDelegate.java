/*
 * Callback interface that receives the map's delegate when the map is ready.
 */
package app.map.delegate;

import android.os.IInterface;

public interface OnMapReadyDelegate extends IInterface {

    void onMapReady(GoogleMapDelegate delegate);
}
