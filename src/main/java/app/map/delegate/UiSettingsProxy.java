/*
 * Client-side binder proxy for UI settings. It currently sends only the compass flag, as a boolean
 * under transaction code 1, without reading a reply.
 */
package app.map.delegate;

import android.os.IBinder;
import android.os.Parcel;

import maps.binder.ParcelUtil;
import maps.binder.ProxyBase;

public final class UiSettingsProxy extends ProxyBase implements UiSettingsDelegate
{


	public UiSettingsProxy(IBinder ibinder)
	{
		super(ibinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
	}

	@Override
	public final void setCompassEnabled(boolean flag)
	{
		Parcel parcel = newParcel();
		ParcelUtil.writeBoolean(parcel, flag);
		transact(1, parcel);
	}




}
