/*
 * Client-side binder proxy for the creator interface. Each method packs its arguments into a fresh
 * parcel from ProxyBase and sends it under a fixed transaction code. Methods that return an
 * interface read one strong binder from the reply, turn it into a delegate, and recycle the reply
 * before returning. The two factory getters that resolve the binder themselves follow the same
 * pattern: a null binder gives null, an in-process object is used directly, and anything else is
 * wrapped in a matching proxy class.
 */
package app.map.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import maps.binder.BitmapDescriptorFactoryDelegate;
import maps.binder.BitmapDescriptorFactoryStub;
import maps.binder.ParcelUtil;
import maps.binder.ProxyBase;

public final class CreatorProxy extends ProxyBase implements CreatorDelegate
{


	public CreatorProxy(IBinder ibinder)
	{
		// The descriptor string names the remote interface and is passed to ProxyBase together
		// with the binder.
		super(ibinder, "com.google.android.gms.maps.internal.ICreator");
	}

	@Override
	public final MapViewDelegate newMapFragmentDelegate(IObjectWrapper fragmentWrapper)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, fragmentWrapper);
		// Code 2 must match the numbering used on the remote side. The reply's first value is the
		// fragment delegate's binder.
		Parcel reply = transactForResult(2, data);
		IBinder ibinder = reply.readStrongBinder();
		MapViewDelegate result;
		if (ibinder == null)
		{
			result = null;
		}
		else
		{
			// When the binder lives in this process, queryLocalInterface returns the real object,
			// so no proxy is needed. For a remote binder it returns null, which fails the
			// instanceof test and falls through to MapFragmentProxy.
			IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
			if (iinterface instanceof MapViewDelegate)
			{
				result = (MapViewDelegate) iinterface;
			}
			else
			{
				result = new MapFragmentProxy(ibinder);
			}
		}
		// The reply is recycled only after the binder has been read out of it. The returned
		// delegate keeps the binder, not the parcel.
		reply.recycle();
		return result;
	}

	@Override
	public final void initialize(IObjectWrapper context, int version)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, context);
		data.writeInt(version);
		// Nothing is read back here, so transact is used instead of transactForResult.
		transact(6, data);
	}

	@Override
	public final BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory()
	{
		Parcel reply = transactForResult(5, newParcel());
		// Here BitmapDescriptorFactoryStub.asInterface does the binder-to-interface step instead
		// of the inline null and local checks used by the other getters.
		BitmapDescriptorFactoryDelegate result = BitmapDescriptorFactoryStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}

	@Override
	public final CameraUpdateFactoryDelegate newCameraUpdateFactory()
	{
		// Code 4 returns the camera update factory's binder. It is resolved exactly like the
		// fragment delegate above, but against the camera-update-factory descriptor.
		Parcel reply = transactForResult(4, newParcel());
		IBinder ibinder = reply.readStrongBinder();
		CameraUpdateFactoryDelegate result;
		if (ibinder == null)
		{
			result = null;
		}
		else
		{
			IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
			if (iinterface instanceof CameraUpdateFactoryDelegate)
			{
				result = (CameraUpdateFactoryDelegate) iinterface;
			}
			else
			{
				result = new CameraUpdateFactoryProxy(ibinder);
			}
		}
		reply.recycle();
		return result;
	}




}
