package maps.api;

import a.b.k.t;

import android.content.Context;
import android.os.RemoteException;

import app.map.delegate.CameraUpdateFactoryDelegate;
import app.map.delegate.u;
import app.map.delegate.v;

import javax.annotation.concurrent.GuardedBy;

public final class MapsInitializer {
    @GuardedBy("MapsInitializer.class")
    public static boolean initialized = false;

    /**
     * Synchronized on the class, so the flag and the static fields of t are set by one caller at a
     * time. Returns 0 on success or when already initialized; otherwise it returns the code
     * carried by the exception.
     */
    public static synchronized int initialize(Context context) {
        t.b((Object) context, (Object) "Context is null");
        if (initialized) {
            return 0;
        } else {
            try {
                v creator = u.a(context);
                CameraUpdateFactoryDelegate delegate = creator.o();
                t.a(delegate);
                t.x = delegate;
                b.b.a.a.e.c.f descriptorFactory = creator.k();
                // Only filled when still null, so a value stored earlier is kept.
                if (t.y == null) {
                    t.a(descriptorFactory);
                    t.y = descriptorFactory;
                }

                // Set only after both fields are stored; any failure leaves it false, so the next
                // call tries again.
                initialized = true;
                return 0;
            } catch (b.b.a.a.b.f e) {
                // services unavailable: report the error code
                return e.b;
            } catch (RemoteException e) {
                throw new b.b.a.a.f.h.k(e);
            }
        }
    }
}
