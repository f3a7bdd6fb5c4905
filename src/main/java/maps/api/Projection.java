/*
 * Holds the UiSettingsDelegate that GoogleMap.getProjection caches.
 */
package maps.api;

import app.map.delegate.UiSettingsDelegate;

public final class Projection {
    public final UiSettingsDelegate delegate;

    public Projection(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

}
