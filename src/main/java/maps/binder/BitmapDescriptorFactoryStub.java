package maps.binder;

import android.os.IBinder;

/**
 * Gives the BitmapDescriptorFactoryDelegate that a binder from the maps service carries in this process.
 */
public final class BitmapDescriptorFactoryStub {

    public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
        // Gives null for a null binder and for a binder with no local interface under this
        // descriptor, which is the case across processes.
        return binder == null ? null : (BitmapDescriptorFactoryDelegate) binder.queryLocalInterface(BitmapDescriptorFactoryDelegate.DESCRIPTOR);
    }
}
