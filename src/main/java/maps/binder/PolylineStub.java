package maps.binder;

import android.os.IBinder;

/**
 * Gives the Polyline that a binder from the maps service carries in this process.
 */
public final class PolylineStub {

    public static Polyline asInterface(IBinder binder) {
        // Gives null for a null binder or one with no local interface here.
        return binder == null ? null : (Polyline) binder.queryLocalInterface(Polyline.DESCRIPTOR);
    }
}
