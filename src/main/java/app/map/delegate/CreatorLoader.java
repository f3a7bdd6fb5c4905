/*
 * Provides the single CreatorDelegate from which map classes get their delegates. The first call
 * builds it, initializes it with the app resources and caches it; later calls return the cached
 * one.
 */
package app.map.delegate;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Loads the maps service the way Play services does: its creator class by name from the app's
 * class loader, initialized once and cached.
 */
public final class CreatorLoader {
    public static final String CREATOR_CLASS = "com.google.android.gms.maps.internal.CreatorImpl";
    public static CreatorDelegate creator;

    /**
     * Synchronized so that two threads cannot both build and initialize a creator on the first
     * call.
     */
    public static synchronized CreatorDelegate getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        if (creator == null) {
            IBinder binder;
            try {
                binder = (IBinder) context.getClassLoader().loadClass(CREATOR_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class that is missing or cannot be instantiated is reported as the maps
                // service being missing.
                throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
            // A local object that already implements CreatorDelegate is used directly; otherwise
            // the binder is wrapped in a CreatorProxy.
            CreatorDelegate loaded = local instanceof CreatorDelegate ? (CreatorDelegate) local : new CreatorProxy(binder);
            try {
                loaded.initialize(ObjectWrapper.wrap(context.getResources()), ConnectionResult.SUCCESS);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Cached only after initialize succeeds, so a failed start leaves creator null and the
            // next call tries again.
            creator = loaded;
        }
        return creator;
    }
}
