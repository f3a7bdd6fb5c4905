/*
 * Tests the saved lists. Coordinate files written under the group folders are listed by file name
 * without the .txt ending. Tapping an entry draws that file on the map, moves the camera and fills
 * the name, type and distance panel. Helpers write the files, open the lists through the drawer
 * and read each row's text back from the adapter. A line is drawn as one polyline per pair of
 * neighbouring points, and an area as a single polygon.
 */
package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import app.area.ui.MeasureFragment;

import com.google.android.gms.maps.internal.PolygonImpl;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class MeasuredListTest extends AppTestBase {
    /**
     * A to B steps 0.01 degree east, and B to C steps 0.02 degree north.
     */
    private static final LatLng A = new LatLng(10.0, 20.0), B = new LatLng(10.0, 20.01), C = new LatLng(10.02, 20.01);

    @Test
    public void tappingASavedLineDrawsItsSegmentsAndShowsItsLastLength() throws Exception {
        Phantom_MainActivity main = launched();
        write("Farm/walk.txt", A, B, C);
        ListView lines = openList(main, R.id.saved_measured);
        assertEquals(Arrays.asList("walk"), names(lines));
        lines.performItemClick(null, 0, 0);
        idle(3);

        // Three points give two segments, each drawn as its own polyline in file order.
        assertEquals(2, map().getPolylines().size());
        assertEquals(Arrays.asList(A, B), map().getPolylines().get(0).getPoints());
        assertEquals(Arrays.asList(B, C), map().getPolylines().get(1).getPoints());
        // The camera follows the segments' starts; the last is B.
        assertEquals(B, map().getCameraTarget());
        assertEquals("walk", MeasureFragment.nameText.getText().toString());
        // |BC| = 6371 km * 0.02 degrees in radians = 2.2239 km.
        assertEquals("2.22 Km", MeasureFragment.distanceText.getText().toString());
        assertEquals("Distance", MeasureFragment.typeLabel.getText().toString());
    }

    @Test
    public void tappingASavedAreaDrawsItsPolygonInItsGroupColour() throws Exception {
        Phantom_MainActivity main = launched();
        write("area/field.txt", A, B, C);
        // What a save into group Farm (blue) leaves in the preferences.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("field", "Farm").putInt("Farm", Color.BLUE).commit();
        ListView areas = openList(main, R.id.saved_area);
        assertEquals(Arrays.asList("field"), names(areas));
        areas.performItemClick(null, 0, 0);
        idle(3);

        assertEquals(1, map().getPolygons().size());
        PolygonImpl polygon = map().getPolygons().get(0);
        assertEquals(Arrays.asList(A, B, C), polygon.getPoints());
        // The fill is looked up from name to group to colour: field gives Farm, and Farm gives
        // blue.
        assertEquals(Color.BLUE, polygon.getFillColor());
        // An area centres the camera on its first corner, while a line ends on its last segment's
        // start.
        assertEquals(A, map().getCameraTarget());
        assertEquals("Area", MeasureFragment.typeLabel.getText().toString());
    }

    @Test
    public void namesKeepTxtInsideAndNestedGroupFoldersAreListed() throws Exception {
        Phantom_MainActivity main = launched();
        write("Farm/mytxt.txt", A, B);
        write("Farm/north/txtlane.txt", B, C);
        write("area/fieldtxt.txt", A, B, C);
        List<String> lines = names(openList(main, R.id.saved_measured));
        // The test does not fix the listing order, so names are sorted before comparing. A "txt"
        // inside a name is kept and only the ending is dropped, and the file in Farm/north is
        // found as well.
        lines.sort(null);
        assertEquals(Arrays.asList("mytxt", "txtlane"), lines);
        assertEquals(Arrays.asList("fieldtxt"), names((ListView) main.findViewById(R.id.saved_area)));
    }

    @Test
    public void areaListRescannedAfterADeleteOpensTheRightFile() throws Exception {
        Phantom_MainActivity main = launched();
        LatLng d = new LatLng(30.0, 40.0), e = new LatLng(30.0, 40.01), f = new LatLng(30.01, 40.01);
        write("area/one.txt", A, B, C);
        write("area/two.txt", d, e, f);
        List<String> shown = names(openList(main, R.id.saved_area));
        assertEquals(2, shown.size());
        // Delete the first listed, reopen the list, tap what is left.
        String gone = shown.get(0);
        // The file is removed straight from disk, so reopening the list must rescan and map row 0
        // to the remaining file.
        assertTrue(file("area/" + gone + ".txt").delete());
        ListView areas = openList(main, R.id.saved_area);
        // The list order is not assumed, so the expected survivor follows from whichever name was
        // listed first.
        String left = gone.equals("one") ? "two" : "one";
        assertEquals(Arrays.asList(left), names(areas));
        areas.performItemClick(null, 0, 0);
        idle(3);

        List<LatLng> expected = left.equals("one") ? Arrays.asList(A, B, C) : Arrays.asList(d, e, f);
        assertEquals(expected, map().getPolygons().get(0).getPoints());
    }

    @Test
    public void sameNameInTwoFoldersIsListedTwiceAndEachEntryOpensItsOwnFile() throws Exception {
        Phantom_MainActivity main = launched();
        LatLng d = new LatLng(30.0, 40.0), e = new LatLng(30.0, 40.01), f = new LatLng(30.01, 40.01);
        write("Farm/walk.txt", A, B);
        write("Home/walk.txt", d, e);
        write("area/field.txt", A, B, C);
        write("../../area/field.txt", d, e, f); // the app folder's own area folder
        List<List<LatLng>> lines = new ArrayList<>(), areas = new ArrayList<>();
        // Each pass taps row i of both lists. The results are gathered into sets because the test
        // does not fix which file is listed first.
        for (int i = 0; i < 2; i++) {
            ListView list = openList(main, R.id.saved_measured);
            assertEquals(Arrays.asList("walk", "walk"), names(list));
            list.performItemClick(null, i, i);
            idle(3);
            lines.add(map().getPolylines().get(0).getPoints());
            list = openList(main, R.id.saved_area);
            assertEquals(Arrays.asList("field", "field"), names(list));
            list.performItemClick(null, i, i);
            idle(3);
            areas.add(map().getPolygons().get(0).getPoints());
        }
        // Each file of a shared name must have been opened once, so each set holds both point
        // lists.
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(A, B), Arrays.asList(d, e))), new HashSet<>(lines));
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(A, B, C), Arrays.asList(d, e, f))), new HashSet<>(areas));
    }

    /**
     * Launches the app and then runs three seconds of looper time, so startup work posted with a
     * delay has run.
     */
    private Phantom_MainActivity launched() {
        Phantom_MainActivity main = launch();
        idle(3);
        return main;
    }

    private ListView openList(Phantom_MainActivity main, int list) {
        ListView drawer = main.findViewById(R.id.left_drawer1);
        // Drawer item 1 brings up the saved lists; idle(0) runs what that click posts without
        // moving the clock.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        idle(0);
        return main.findViewById(list);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Rows are built through the adapter with a null convertView, so each row's txt_save text
        // can be read without a laid-out list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_save)).getText().toString());
        }
        return names;
    }

    private static File file(String rest) {
        return new File(Environment.getExternalStorageDirectory() + "/Phantom GPS Area Calculator/Groups/Group_List/" + rest);
    }

    /**
     * Writes one latitude,longitude line per point using Java's default double text, for example
     * 10.0,20.01, and creates any missing folders.
     */
    private static void write(String rest, LatLng... points) throws Exception {
        File file = file(rest);
        file.getParentFile().mkdirs();
        List<String> lines = new ArrayList<>();
        for (LatLng p : points) {
            lines.add(p.latitude + "," + p.longitude);
        }
        Files.write(file.toPath(), lines);
    }
}
