/*
 * Checks what a fresh launch shows: the toolbar title, the drawer's four items in order, the
 * Measure screen with its bound panel and three-button menu, and the map handed to
 * MeasureFragment. A second test builds a version 1 database by hand and opens it through the
 * app's helper to see the upgrade.
 */
package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import app.area.db.AreaDatabase;
import app.area.ui.MeasureFragment;
import app.area.ui.NavigationItem;
import app.area.ui.fab.FabButton;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsDrawerAndMeasureScreenWithTheMapHandedOver() {
        Phantom_MainActivity activity = launch();

        assertEquals("Map", ((TextView) activity.findViewById(R.id.toolbar_title1)).getText().toString());
        ListView drawer = activity.findViewById(R.id.left_drawer1);
        String[] titles = new String[drawer.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            // Each drawer item is a NavigationItem, and its name field is what gets compared.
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

    @Test
    public void databaseOfAnOlderVersionGetsItsTableAgainOnUpgrade() {
        Phantom_MainActivity activity = launch();
        // openOrCreateDatabase needs the databases folder to exist first.
        activity.getDatabasePath("My_Map_BAse").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(activity.getDatabasePath("My_Map_BAse"), null);
        // Builds the old schema, latlng_DATA at version 1, under the name the helper then opens.
        old.execSQL("create table latlng_DATA(Id_val text,lat_val REAL,lang_val REAL)");
        old.setVersion(1);
        old.close();
        // DatabaseHelper is an inner class, so it is made from an AreaDatabase instance.
        SQLiteDatabase upgraded = new AreaDatabase(activity).new DatabaseHelper(activity).getWritableDatabase();
        // Version 2 and an empty table show that opening ran the upgrade, which left latlng_DATA
        // present but with no rows.
        assertEquals(2, upgraded.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "latlng_DATA"));
    }
}
