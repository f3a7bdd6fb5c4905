/*
 * Marker interface, with no methods, implemented by MapClickStubBase for map clicks.
 */
package app.map.delegate;

import android.os.IInterface;

public interface MapClickListenerDelegate extends IInterface {

}
