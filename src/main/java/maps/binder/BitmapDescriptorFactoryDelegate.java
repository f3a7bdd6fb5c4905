/*
 * Remote icon factory whose fromResource turns a resource id into an IObjectWrapper; DESCRIPTOR is
 * the token used to find it on a binder.
 */
package maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Remote factory of marker icons.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    IObjectWrapper fromResource(int resourceId) throws RemoteException;
}
