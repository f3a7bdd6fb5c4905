package maps.api;

import a.b.k.t;

/**
 * Holds one camera update wrapper; the reference is final and set once in the constructor.
 */
public final class CameraUpdateHolder {
    public final b.b.a.a.c.b_2 wrapped;

    public CameraUpdateHolder(b.b.a.a.c.b_2 wrapper) {
        t.a(wrapper);
        this.wrapped = wrapper;
    }

}
