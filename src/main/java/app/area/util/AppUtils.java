/*
 * Collects small helpers: reads from the default shared preferences, short toasts, the app folder
 * name, and wrappers that turn the two stored map factory delegates into camera updates and bitmap
 * descriptors. The factory fields must be set before newLatLngZoom or bitmapFromResource runs.
 * Each wrapper rethrows a RemoteException from its delegate as an unchecked
 * RuntimeRemoteException.
 */
package app.area.util;

import android.content.Context;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.map.delegate.CameraUpdateFactoryDelegate;

import com.dratara.phantomgpsareacalculator.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.api.CameraUpdateHolder;
import maps.binder.BitmapDescriptorFactoryDelegate;

/**
 * Preferences, toasts, the app folder name and the map factories that MapsInitializer stores.
 */
public final class AppUtils {
    public static CameraUpdateFactoryDelegate cameraUpdateFactory;
    public static BitmapDescriptorFactoryDelegate bitmapDescriptorFactory;

    /**
     * Returns defaultValue when the key is absent; a value stored under the key with another type
     * makes SharedPreferences throw ClassCastException.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Name of the app's folder in external storage.
     */
    public static String getAppFolder(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * Wraps the delegate's result in a CameraUpdateHolder; cameraUpdateFactory must already be
     * set, or this throws NullPointerException.
     */
    public static CameraUpdateHolder newLatLngZoom(LatLng latLng, float zoom) {
        try {
            return new CameraUpdateHolder(cameraUpdateFactory.newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor bitmapFromResource(int resourceId) {
        try {
            return new BitmapDescriptor(bitmapDescriptorFactory.fromResource(resourceId));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
