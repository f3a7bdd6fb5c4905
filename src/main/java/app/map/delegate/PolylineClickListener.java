/*
 * Empty binder interface that types the polyline click listener in setOnPolylineClickListener.
 */
package app.map.delegate;

import android.os.IInterface;

public interface PolylineClickListener extends IInterface
{

}
