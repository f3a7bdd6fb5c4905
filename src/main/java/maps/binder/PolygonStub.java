package maps.binder;

import android.os.IBinder;

/**
 * Gives the Polygon that a binder from the maps service carries in this process.
 */
public final class PolygonStub {

    public static Polygon asInterface(IBinder binder) {
        // Gives null for a null binder or one with no local interface here.
        return binder == null ? null : (Polygon) binder.queryLocalInterface(Polygon.DESCRIPTOR);
    }
}
