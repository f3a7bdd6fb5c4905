/*
 * Binder interface that MarkerDragStubBase implements for marker drag events.
 */
package app.map.delegate;

import android.os.IInterface;

public interface InfoWindowDelegate extends IInterface {
}
