package app.map.delegate;

import android.os.IInterface;

import maps.wrapper.ObjectWrapper;
import maps.binder.BitmapDescriptorFactoryDelegate;

/**
 * Entry points of the maps creator service: factories, map fragment delegates and initialization.
 */
public interface CreatorDelegate extends IInterface
{


	CameraUpdateFactoryDelegate newCameraUpdateFactory();

	BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory();

	MapViewDelegate newMapFragmentDelegate(ObjectWrapper wrapper);

	void initialize(ObjectWrapper wrapper, int i);
}
