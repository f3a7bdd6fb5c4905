/*
 * Drives the main activity's navigation drawer and the screens it opens. screen() picks a drawer
 * item and returns the fragment then in the content frame. The tests check that returning to Map
 * hands MeasureFragment a new map, and that a file in a group folder opens as a line. They also
 * check that back steps from a group to Measure and then finishes, that the Settings colour
 * reaches groups created later, and what the first start does to an old app folder and to
 * permissions.
 */
package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import app.area.storage.MeasureTool;
import app.area.ui.*;

import com.google.android.gms.maps.internal.GoogleMapImpl;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppTestBase {
    Phantom_MainActivity a;

    /**
     * Positions are 0 Map, 1 Measured, 2 Group and 3 Settings. The drawer must have closed before
     * the fragment is read.
     */
    Object screen(int p) {
        a.drawerLayout.openDrawer(a.drawerList, false);
        a.drawerList.performItemClick(null, p, p);
        idle(3);
        a.drawerLayout.computeScroll(); // the closing slide's last frame
        idle(0);
        assertFalse(a.drawerLayout.isDrawerOpen(a.drawerList));
        return a.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void drawerSwitchesScreensAndHandsTheMapOverAgain() {
        a = launch();
        Class<?>[] screens = {MeasuredFragment.class, GroupFragment.class, SettingsFragment.class};
        // Each pass leaves Map and returns. The map afterwards must be a new one, and it must be
        // the delegate that MeasureFragment holds.
        for (int p = 1; p <= 3; p++) {
            GoogleMapImpl before = map();
            assertTrue(screens[p - 1].isInstance(screen(p)));
            assertTrue(screen(0) instanceof MeasureFragment);
            assertNotSame(before, map());
            assertSame(map(), MeasureFragment.map.delegate);
            assertEquals(3, MeasureFragment.actionsMenu.getChildCount());
        }
    }

    /**
     * Makes a group folder Farm with north.txt holding two "lat,lng" lines, and an area folder
     * beside it that the list leaves out.
     */
    void openLineFromGroup() throws Exception {
        a = launch();
        File dir = new File(Environment.getExternalStorageDirectory(), "Phantom GPS Area Calculator/Groups/Group_List/Farm");
        dir.mkdirs();
        new File(dir.getParentFile(), "area").mkdirs();
        Files.write(new File(dir, "north.txt").toPath(), "0.0,30.0\n0.1,30.0\n".getBytes());
        screen(2);
        ListView list = a.findViewById(R.id.group_fragment_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Farm", list.getAdapter().getItem(0));
        // This click turns the list into Farm's files; the second click opens north on the map.
        list.performItemClick(null, 0, 0);
        assertEquals("north", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_save)).getText().toString());
        list.performItemClick(null, 0, 0);
        idle(3);
    }

    @Test
    public void groupListsItsMeasurementsAndOpensOneOnTheMap() throws Exception {
        openLineFromGroup();
        assertEquals("north", MeasureFragment.nameText.getText().toString());
        // The file's lines become the first polyline's points in file order, so "0.1,30.0" is
        // LatLng(0.1, 30.0).
        assertEquals(Arrays.asList(new LatLng(0.0, 30.0), new LatLng(0.1, 30.0)), map().getPolylines().get(0).getPoints());
        assertTrue(AppState.returnToGroup);
    }

    @Test
    public void backFromAGroupReturnsToMeasureAndBackThereFinishes() throws Exception {
        openLineFromGroup();
        // When the line was opened from a group, back returns to Measure without finishing and
        // clears returnToGroup.
        a.onBackPressed();
        idle(1);
        assertFalse(a.isFinishing() || AppState.returnToGroup);
        assertSame(map(), MeasureFragment.map.delegate);

        // Child 1 is Distance; the two taps make a line for the final back press to clear.
        MeasureFragment.actionsMenu.getChildAt(1).performClick();
        map().tap(new LatLng(0.0, 30.0));
        map().tap(new LatLng(0.1, 30.0));
        assertTrue(MeasureTool.totalDistance > 0 && !MeasureTool.markerPoints.isEmpty());
        // Back on Measure finishes the activity, drops MeasureFragment.map and resets
        // MeasureTool's totals.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(MeasureFragment.map);
        assertTrue(MeasureTool.totalDistance == 0 && MeasureTool.markerPoints.isEmpty());
    }

    @Test
    public void settingsColourGoesToGroupsCreatedAfterwards() {
        a = launch();
        View colour = ((SettingsFragment) screen(3)).colorView;
        assertEquals(Color.BLACK, ((ColorDrawable) colour.getBackground()).getColor());
        colour.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets the picker's colour as a finger on its square does, then OK.
        Object ok = getField(getField(getField(picker, "mAlert"), "mButtonPositiveMessage"), "obj");
        // The OK Message's obj is the picker's listener, and its enclosing instance holds
        // currentColorHsv, which is set here to red.
        Color.colorToHSV(Color.RED, (float[]) getField(getField(ok, "this$0"), "currentColorHsv"));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Color.RED, ((ColorDrawable) colour.getBackground()).getColor());

        Phantom_Temp_Save save = Robolectric.buildActivity(Phantom_Temp_Save.class).setup().get();
        save.pathButton.performClick();
        save.groupPopup.getContentView().findViewById(R.id.create_new_one).performClick();
        View create = save.spareGroupPopup.getContentView();
        ((EditText) create.findViewById(R.id.group_final_name)).setText("Orchard");
        create.findViewById(R.id.create).performClick();
        // The default of 0 makes a missing key fail.
        assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(save).getInt("Orchard", 0));
    }

    @Test
    public void firstStartDeletesTheOldFolderOnceAndAsksForMissingPermissions() throws Exception {
        File old = new File(Environment.getExternalStorageDirectory(), "Phantom GPS Area Calculator/old.txt");
        old.getParentFile().mkdirs();
        old.createNewFile();
        a = launch();
        // Without granted permissions, launch deletes the file and requests exactly
        // requiredPermissions.
        assertFalse(old.exists());
        assertArrayEquals(a.requiredPermissions, shadowOf(a).getLastRequestedPermission().requestedPermissions);

        old.getParentFile().mkdirs();
        old.createNewFile();
        // Once they are granted, the next launch keeps the recreated file and requests nothing.
        shadowOf(a.getApplication()).grantPermissions(a.requiredPermissions);
        a = launch();
        assertTrue(old.exists());
        assertNull(shadowOf(a).getLastRequestedPermission());
    }
}
