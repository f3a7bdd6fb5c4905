/*
 * Marker interface, with no methods, for the binder listener that GoogleMap registers for location
 * changes.
 */
package app.map.delegate;

import android.os.IInterface;

public interface CameraChangeDelegate extends IInterface {

}
