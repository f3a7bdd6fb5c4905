/*
 * The host's part, not the app's: starts the app the way Android does, under Robolectric, with the
 * Play services maps stand-in of stubs/ on the class path, and prints what the first screen shows.
 * Run: see README.md.
 */
package host;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.area.ui.MeasureFragment;
import app.area.ui.NavigationItem;
import app.area.ui.fab.FabButton;

import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.R;
import com.google.android.gms.maps.internal.GoogleMapImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Phantom_MainActivity activity = Robolectric.buildActivity(Phantom_MainActivity.class).setup().get();
        System.out.println("Toolbar title: " + ((TextView) activity.findViewById(R.id.toolbar_title1)).getText());
        ListView drawer = activity.findViewById(R.id.left_drawer1);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            entries.append(i == 0 ? "" : ", ").append(((NavigationItem) drawer.getAdapter().getItem(i)).name);
        }
        System.out.println("Drawer: " + entries);
        System.out.println("Screen: " + activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());
        System.out.println("Map handed over: " + (MeasureFragment.map != null && GoogleMapImpl.lastMap() != null));
        System.out.println("Measure panel shown: " + (MeasureFragment.distanceContainer.getVisibility() == View.VISIBLE)
                + ", type \"" + MeasureFragment.typeLabel.getText() + "\"");
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < MeasureFragment.actionsMenu.getChildCount(); i++) {
            View child = MeasureFragment.actionsMenu.getChildAt(i);
            if (child instanceof FabButton && ((FabButton) child).getTitle() != null) {
                buttons.append(buttons.length() == 0 ? "" : ", ").append(((FabButton) child).getTitle());
            }
        }
        System.out.println("Floating menu: " + buttons + " and its + button");
    }
}
