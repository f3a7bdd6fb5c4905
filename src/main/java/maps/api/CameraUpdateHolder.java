/*
 * Immutable holder for a wrapped camera update, with null rejected when it is built.
 */
package maps.api;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateHolder {
    public final IObjectWrapper wrapped;

    public CameraUpdateHolder(IObjectWrapper wrapper) {
        // Rejecting null here guarantees that wrapped is never null afterwards.
        Preconditions.checkNotNull(wrapper);
        this.wrapped = wrapper;
    }

}
