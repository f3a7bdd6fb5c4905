/*
 * Client-side binder proxy for a remote map fragment. It forwards the host fragment's lifecycle
 * events one-to-one as transactions. onInflate, onCreate and onCreateView carry wrapped views,
 * options and saved state, while onResume, onPause, onStop, onStart, onDestroy, onDestroyView and
 * onLowMemory send empty parcels. onCreateView returns the remote view as an IObjectWrapper, and
 * onSaveInstanceState copies any state the remote side returns into the caller's Bundle.
 */
package app.map.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import maps.binder.ParcelUtil;
import maps.binder.ProxyBase;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentProxy extends ProxyBase implements MapViewDelegate
{


	public MapFragmentProxy(IBinder ibinder)
	{
		super(ibinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
	}

	@Override
	public final IObjectWrapper onCreateView(IObjectWrapper layoutInflaterWrapper, IObjectWrapper viewGroupWrapper, Bundle savedInstanceState)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, layoutInflaterWrapper);
		ParcelUtil.writeWrapper(data, viewGroupWrapper);
		// The arguments are written in the order the remote side reads them: inflater, parent,
		// then the saved bundle.
		ParcelUtil.writeObject(data, savedInstanceState);
		Parcel reply = transactForResult(4, data);
		// The returned binder is the wrapped view that the caller attaches to its own hierarchy.
		IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}

	@Override
	public final void onResume()
	{
		transact(5, newParcel());
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState)
	{
		Parcel data = newParcel();
		ParcelUtil.writeObject(data, savedInstanceState);
		Parcel reply = transactForResult(10, data);
		// A nonzero int means a bundle follows in the reply. It is read into the caller's
		// savedInstanceState, so that argument must be non-null whenever the remote side sets the
		// flag.
		if (reply.readInt() != 0)
		{
			savedInstanceState.readFromParcel(reply);
		}
		reply.recycle();
	}

	@Override
	public final void onInflate(IObjectWrapper activityWrapper, GoogleMapOptions googlemapoptions, Bundle savedInstanceState)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, activityWrapper);
		ParcelUtil.writeObject(data, googlemapoptions);
		ParcelUtil.writeObject(data, savedInstanceState);
		// onInflate sends the activity wrapper, the map options and the saved state under code 2,
		// with no reply read.
		transact(2, data);
	}

	@Override
	public final void getMapAsync(OnMapReadyDelegate onmapreadydelegate)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, onmapreadydelegate);
		// Readiness is not returned here; the remote side calls the passed delegate later through
		// its binder.
		transact(12, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		Parcel data = newParcel();
		ParcelUtil.writeObject(data, savedInstanceState);
		// The saved bundle is sent as an object under code 3.
		transact(3, data);
	}

	@Override
	public final void onPause()
	{
		// The remaining lifecycle calls carry no data, only their distinct codes.
		transact(15, newParcel());
	}

	@Override
	public final void onStop()
	{
		transact(16, newParcel());
	}

	@Override
	public final void onStart()
	{
		transact(6, newParcel());
	}

	@Override
	public final void onDestroy()
	{
		transact(7, newParcel());
	}

	@Override
	public final void onDestroyView()
	{
		transact(8, newParcel());
	}

	@Override
	public final void onLowMemory()
	{
		transact(9, newParcel());
	}




}
