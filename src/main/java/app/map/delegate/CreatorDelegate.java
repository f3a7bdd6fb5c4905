/*
 * Binder interface for the maps creator service. It hands out camera-update factories,
 * bitmap-descriptor factories and map fragment delegates, and accepts an initialize call that
 * carries a wrapped object and an int.
 */
package app.map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import maps.binder.BitmapDescriptorFactoryDelegate;

public interface CreatorDelegate extends IInterface
{


	CameraUpdateFactoryDelegate newCameraUpdateFactory() throws RemoteException;

	BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() throws RemoteException;

	MapViewDelegate newMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException;

	void initialize(IObjectWrapper wrapper, int i) throws RemoteException;
}
