package maps.api;

import app.area.util.AppUtils;

import android.content.Context;
import android.os.RemoteException;

import app.map.delegate.CameraUpdateFactoryDelegate;
import app.map.delegate.CreatorDelegate;
import app.map.delegate.CreatorLoader;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.binder.BitmapDescriptorFactoryDelegate;

import javax.annotation.concurrent.GuardedBy;

public final class MapsInitializer {
    @GuardedBy("MapsInitializer.class")
    public static boolean initialized = false;

    /**
     * Synchronized on the class, so the flag and AppUtils' static fields are set by one caller at a
     * time. Returns 0 on success or when already initialized; otherwise it returns the code
     * carried by the exception.
     */
    public static synchronized int initialize(Context context) {
        Preconditions.checkNotNull(context, "Context is null");
        if (initialized) {
            return 0;
        } else {
            try {
                CreatorDelegate creator = CreatorLoader.getCreator(context);
                CameraUpdateFactoryDelegate delegate = creator.newCameraUpdateFactory();
                Preconditions.checkNotNull(delegate);
                AppUtils.cameraUpdateFactory = delegate;
                BitmapDescriptorFactoryDelegate descriptorFactory = creator.getBitmapDescriptorFactory();
                // Only filled when still null, so a value stored earlier is kept.
                if (AppUtils.bitmapDescriptorFactory == null) {
                    Preconditions.checkNotNull(descriptorFactory);
                    AppUtils.bitmapDescriptorFactory = descriptorFactory;
                }

                // Set only after both fields are stored; any failure leaves it false, so the next
                // call tries again.
                initialized = true;
                return 0;
            } catch (GooglePlayServicesNotAvailableException e) {
                // services unavailable: report the error code
                return e.errorCode;
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }
}
