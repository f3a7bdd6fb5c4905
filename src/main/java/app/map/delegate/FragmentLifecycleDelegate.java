/*
 * Local counterpart of MapViewDelegate's lifecycle calls. It takes plain Android objects instead
 * of wrapped ones, and none of its methods throw RemoteException.
 */
package app.map.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentLifecycleDelegate {

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState);

    void onDestroy();

    void onInflate(Activity activity, Bundle attributes, Bundle savedState);

    void onCreate(Bundle savedState);

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onLowMemory();


}
