/*
 * Binder interface whose setter turns the compass on or off.
 */
package app.map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {

    void setCompassEnabled(boolean enabled) throws RemoteException;




}
