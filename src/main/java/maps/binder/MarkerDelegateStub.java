package maps.binder;

import android.os.IBinder;

/**
 * Gives the MarkerDelegate that a binder from the maps service carries in this process.
 */
public final class MarkerDelegateStub {

    public static MarkerDelegate asInterface(IBinder binder) {
        // Gives null for a null binder or one with no local interface here.
        return binder == null ? null : (MarkerDelegate) binder.queryLocalInterface(MarkerDelegate.DESCRIPTOR);
    }
}
