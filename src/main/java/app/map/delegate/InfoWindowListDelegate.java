/*
 * Marker interface, with no methods, for the polygon click listener binder.
 */
package app.map.delegate;

import android.os.IInterface;

public interface InfoWindowListDelegate extends IInterface {
}
