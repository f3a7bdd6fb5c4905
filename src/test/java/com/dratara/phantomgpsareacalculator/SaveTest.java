/*
 * Walks the save flow as a person would. measure() launches the main activity, picks Area or
 * Distance, taps the map and opens Phantom_Temp_Save from the intent the save icon started.
 * openGroups and createGroup work its group popup and create popup, and groupsDir builds paths
 * under the Group_List folder. The tests check that the saved file has one "lat,lng" line per tap
 * and that default preferences record the file's group. They also check that area saves go to an
 * area folder the list never shows, that a repeated group name is listed once and leaves its popup
 * open, and that each group keeps the colour picked before it was made.
 */
package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.area.storage.AppSettings;
import app.area.ui.MeasureFragment;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SaveTest extends AppTestBase {
    /**
     * Starts with a slash because groupsDir appends it to the storage directory's string form.
     */
    private static final String GROUPS = "/Phantom GPS Area Calculator/Groups/Group_List/";

    @Test
    public void personMeasuresThenSavesIntoANewGroupAndTheFileHoldsTheTaps() throws Exception {
        // Button 1 is Distance, here with three taps.
        Phantom_Temp_Save save = measure(1, new LatLng(10.0, 20.0), new LatLng(10.0, 20.01), new LatLng(10.02, 20.01));
        ((EditText) save.findViewById(R.id.my_file_name)).setText("walk");
        createGroup(save, "Farm");
        ListView groups = openGroups(save);
        assertEquals(1, groups.getCount());
        groups.performItemClick(null, 0, 0);
        // Picking a group from the list shows its name on the path button.
        assertEquals("Farm", save.pathButton.getText().toString());
        save.onClickSAve(null);

        // The file has one line per tap, in tap order, each built from the LatLng's two doubles,
        // so LatLng(10.0, 20.01) is "10.0,20.01".
        assertEquals(Arrays.asList("10.0,20.0", "10.0,20.01", "10.02,20.01"), Files.readAllLines(groupsDir("Farm/walk.txt").toPath()));
        // Preferences map the file name to its group.
        assertEquals("Farm", PreferenceManager.getDefaultSharedPreferences(save).getString("walk", null));
        assertTrue(save.isFinishing());
    }

    @Test
    public void areaGoesToTheAreaFolderWhichIsNeverListedAsAGroup() throws Exception {
        // Button 0 is Area. With no group picked, the file lands in the area folder.
        Phantom_Temp_Save save = measure(0, new LatLng(1.0, 1.0), new LatLng(1.0, 1.01), new LatLng(1.01, 1.01));
        ((EditText) save.findViewById(R.id.my_file_name)).setText("field");
        save.onClickSAve(null);
        assertEquals(Arrays.asList("1.0,1.0", "1.0,1.01", "1.01,1.01"), Files.readAllLines(groupsDir("area/field.txt").toPath()));

        // Only the area folder exists: the list is empty and the "no group" text shows.
        Phantom_Temp_Save again = openSave(launchedMain());
        ListView groups = openGroups(again);
        assertEquals(0, groups.getCount());
        assertEquals(View.VISIBLE, again.groupPopup.getContentView().findViewById(R.id.show_null).getVisibility());
        createGroup(again, "Farm");
        groups = openGroups(again);
        assertEquals(1, groups.getCount());
        // Once one real group exists, the "no group" text hides.
        assertEquals(View.GONE, again.groupPopup.getContentView().findViewById(R.id.show_null).getVisibility());
    }

    @Test
    public void groupCreatedTwiceIsListedOnceAndItsPopupStaysOpen() {
        Phantom_Temp_Save save = openSave(launchedMain());
        createGroup(save, "Farm");
        // The first create closes its popup. The same name again leaves it open and adds no second
        // entry.
        assertFalse(save.spareGroupPopup.isShowing());
        createGroup(save, "Farm");
        assertTrue(save.spareGroupPopup.isShowing());
        openGroups(save);
        ListView groups = openGroups(save);
        assertEquals(1, groups.getCount());
        assertEquals("Farm", groups.getItemAtPosition(0));
        assertTrue(groupsDir("Farm").isDirectory());
    }

    @Test
    public void eachGroupStoresTheColourPickedBeforeItWasCreated() {
        Phantom_Temp_Save save = openSave(launchedMain());
        createGroup(save, "Plain");
        // Open the create popup, pick the top-right of the saturation square (hue 0: red), OK.
        openGroups(save);
        save.groupPopup.getContentView().findViewById(R.id.create_new_one).performClick();
        View create = save.spareGroupPopup.getContentView();
        create.findViewById(R.id.color_view).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(0);
        long t = SystemClock.uptimeMillis();
        // The touch lies far past the square's right edge and above its top, which the picker
        // takes as the top-right corner.
        picker.findViewById(R.id.ambilwarna_viewSatBri).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1e4f, -10f, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The pick reaches both AppSettings.lineColor and the create popup's colour swatch.
        int picked = AppSettings.lineColor;
        assertEquals(Color.RED, picked);
        assertEquals(picked, ((ColorDrawable) ((ImageView) create.findViewById(R.id.color_view)).getDrawable()).getColor());
        ((EditText) create.findViewById(R.id.group_final_name)).setText("Red");
        create.findViewById(R.id.create).performClick();

        // Plain was made before any pick and keeps black. Red's default of 1 means a missing key
        // cannot pass.
        assertEquals(Color.BLACK, PreferenceManager.getDefaultSharedPreferences(save).getInt("Plain", 0));
        assertEquals(picked, PreferenceManager.getDefaultSharedPreferences(save).getInt("Red", 1));
    }

    /** Launches, presses menu button 0 (Area) or 1 (Distance), taps, opens the save screen. */
    private Phantom_Temp_Save measure(int button, LatLng... taps) {
        Phantom_MainActivity main = launchedMain();
        MeasureFragment.actionsMenu.getChildAt(button).performClick();
        for (LatLng tap : taps) {
            // tap returns false when the app set no click listener on the map.
            assertTrue(map().tap(tap));
        }
        return openSave(main);
    }

    private Phantom_MainActivity launchedMain() {
        Phantom_MainActivity main = launch();
        idle(3);
        return main;
    }

    private Phantom_Temp_Save openSave(Phantom_MainActivity main) {
        // The save screen is built from the very intent the save icon started, so it gets whatever
        // the main activity put there.
        main.findViewById(R.id.ic_save).performClick();
        return Robolectric.buildActivity(Phantom_Temp_Save.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private ListView openGroups(Phantom_Temp_Save save) {
        save.pathButton.performClick();
        // The path button must show the group popup, and the popup's list is returned.
        assertTrue(save.groupPopup.isShowing());
        return (ListView) save.groupPopup.getContentView().findViewById(R.id.group_list);
    }

    private void createGroup(Phantom_Temp_Save save, String name) {
        openGroups(save);
        save.groupPopup.getContentView().findViewById(R.id.create_new_one).performClick();
        View create = save.spareGroupPopup.getContentView();
        ((EditText) create.findViewById(R.id.group_final_name)).setText(name);
        create.findViewById(R.id.create).performClick();
    }

    /**
     * For example, "Farm/walk.txt" gives the external storage directory followed by /Phantom GPS
     * Area Calculator/Groups/Group_List/Farm/walk.txt.
     */
    private static File groupsDir(String rest) {
        return new File(Environment.getExternalStorageDirectory() + GROUPS + rest);
    }
}
