/*
 * Client-side binder proxy for a remote map object. Each call writes its argument into a new
 * parcel, either as an object via writeObject or as a wrapper/listener binder via writeWrapper,
 * and sends it under a fixed transaction code. Setters and camera moves fire without reading a
 * reply. The add methods and getProjection read one strong binder back and convert it to an
 * interface before recycling the reply.
 */
package app.map.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import maps.binder.MarkerDelegate;
import maps.binder.MarkerDelegateStub;
import maps.binder.ParcelUtil;
import maps.binder.Polygon;
import maps.binder.PolygonStub;
import maps.binder.Polyline;
import maps.binder.PolylineStub;
import maps.binder.ProxyBase;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMapProxy extends ProxyBase implements GoogleMapDelegate
{


	public GoogleMapProxy(IBinder ibinder)
	{
		// Transaction codes below are only meaningful against the interface named by this
		// descriptor.
		super(ibinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
	}

	@Override
	public final MarkerDelegate addMarker(MarkerOptions markeroptionsjd)
	{
		Parcel data = newParcel();
		ParcelUtil.writeObject(data, markeroptionsjd);
		// Code 11 takes the marker options and returns the new marker's binder, which
		// MarkerDelegateStub turns into a MarkerDelegate.
		Parcel reply = transactForResult(11, data);
		MarkerDelegate result = MarkerDelegateStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}

	@Override
	public final void setMapType(int i)
	{
		Parcel parcel = newParcel();
		parcel.writeInt(i);
		// The map type is sent as a bare int, and no reply is read.
		transact(16, parcel);
	}

	@Override
	public final Polygon addPolygon(PolygonOptions polygonOptions)
	{
		Parcel parcel = newParcel();
		ParcelUtil.writeObject(parcel,polygonOptions);
		// Polygons use code 9 and polylines code 10. Both follow the same write-options,
		// read-binder pattern as addMarker.
		Parcel reply = transactForResult(9, parcel);
		Polygon result = PolygonStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}
	@Override
	public final Polyline addPolyline(PolylineOptions polylinejd)
	{
		Parcel parcel = newParcel();
		ParcelUtil.writeObject(parcel,polylinejd);
		Parcel reply = transactForResult(10, parcel);
		Polyline result = PolylineStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return result;
	}


	@Override
	public final void setOnMapClickListener(MapClickListenerDelegate maplistenerdelegate)
	{
		Parcel parcel = newParcel();
		// Listeners travel as binders, so the remote side calls back into this process through the
		// given delegate.
		ParcelUtil.writeWrapper(parcel,maplistenerdelegate);
		transact(28, parcel);
	}

	@Override
	public final void setInfoWindowAdapter(InfoWindowDelegate infowindwojd)
	{
		Parcel parcel = newParcel();
		ParcelUtil.writeWrapper(parcel, infowindwojd);
		transact(31, parcel);
	}

	/**
	 * Code 36 sends the given listener, typed as CameraChangeDelegate, as the my-location-change
	 * listener.
	 */
	@Override
	public final void setOnMyLocationChangeListener(CameraChangeDelegate listener)
	{
		Parcel parcel = newParcel();
		ParcelUtil.writeWrapper(parcel,listener);
		transact(36, parcel);
	}

	/**
	 * The polygon click listener is typed InfoWindowListDelegate, which PolygonClickStub
	 * implements, and is sent under code 85.
	 */
	@Override
	public final void setOnPolygonClickListener(InfoWindowListDelegate listener)
	{

		Parcel parcel = newParcel();
		ParcelUtil.writeWrapper(parcel,listener);
		transact(85, parcel);
	}
	@Override
	public final void setOnPolylineClickListener(PolylineClickListener listener)
	{

		Parcel parcel = newParcel();
		ParcelUtil.writeWrapper(parcel,listener);
		// Code 87 registers the polyline listener, whose click transaction PolylineClickStub
		// handles.
		transact(87, parcel);
	}

	@Override
	public final void moveCamera(IObjectWrapper wrapper)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, wrapper);
		// moveCamera and animateCamera send the same wrapped camera update and differ only in
		// code, 4 versus 5.
		transact(4, data);
	}

	@Override
	public final void animateCamera(IObjectWrapper wrapper)
	{
		Parcel data = newParcel();
		ParcelUtil.writeWrapper(data, wrapper);
		transact(5, data);
	}

	@Override
	public final void setTrafficEnabled(boolean flag)
	{
		Parcel data = newParcel();
		// ParcelUtil.writeBoolean encodes the flag for code 22.
		ParcelUtil.writeBoolean(data, flag);
		transact(22, data);
	}

	@Override
	public final void clear()
	{
		// clear sends an empty parcel because the call has no arguments.
		transact(14, newParcel());
	}

	@Override
	public final UiSettingsDelegate getProjection()
	{
		Parcel reply = transactForResult(25, newParcel());
		IBinder ibinder = reply.readStrongBinder();
		UiSettingsDelegate result;
		if (ibinder == null)
		{
			result = null;
		}
		else
		{
			// The binder from code 25 is resolved against the UI-settings descriptor. A local
			// object is used as is, otherwise it is wrapped in UiSettingsProxy, and a null binder
			// yields null.
			IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
			if (iinterface instanceof UiSettingsDelegate)
			{
				result = (UiSettingsDelegate) iinterface;
			}
			else
			{
				result = new UiSettingsProxy(ibinder);
			}
		}
		reply.recycle();
		return result;
	}


}
