package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.area.ui.MeasureFragment;
import app.area.ui.NavigationItem;
import app.ui.fab.FabButton;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsDrawerAndMeasureScreenWithTheMapHandedOver() {
        Phantom_MainActivity activity = launch();

        assertEquals("Map", ((TextView) activity.findViewById(R.id.toolbar_title1)).getText().toString());
        ListView drawer = activity.findViewById(R.id.left_drawer1);
        String[] titles = new String[drawer.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((NavigationItem) drawer.getAdapter().getItem(i)).name;
        }
        assertEquals("Map,Measured,Group,Settings", String.join(",", titles));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MeasureFragment);
        // onMapReady ran: the panel's views are bound and the menu holds Area, Distance and "+".
        assertSame(activity.findViewById(R.id.distance), MeasureFragment.distanceText);
        assertEquals(3, MeasureFragment.actionsMenu.getChildCount());
        assertEquals("Area", ((FabButton) MeasureFragment.actionsMenu.getChildAt(0)).getTitle());
        assertEquals("Distance", ((FabButton) MeasureFragment.actionsMenu.getChildAt(1)).getTitle());
        assertSame(map(), MeasureFragment.map.delegate);
    }
}
