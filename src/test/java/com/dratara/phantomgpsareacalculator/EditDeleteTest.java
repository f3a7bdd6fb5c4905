/*
 * Tests selecting, dragging, deleting and searching saved lines and areas. Each test writes
 * coordinate files to external storage, opens them from the saved lists, clicks the drawn shape,
 * and then checks both the file text and the shapes on the map. openAndClick must run first
 * because answerDelete and deleteYes use the activity it stores.
 */
package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import app.area.storage.AreaFileManager;
import app.area.ui.MeasureFragment;

import com.google.android.gms.maps.internal.*;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EditDeleteTest extends AppTestBase {
    /**
     * Each line of a saved file is one point written as latitude,longitude; LINE holds three
     * points and AREA holds four corners.
     */
    static final String LINE = "0.0,30.0\n0.1,30.0\n0.3,30.0\n", AREA = "1.0,30.0\n1.0,30.2\n1.2,30.2\n1.2,30.0\n";
    Phantom_MainActivity activity;

    File write(String group, String name, String text) throws Exception {
        // Groups are folders under Group_List; openAndClick puts areas in the area folder and
        // lines in Farm.
        File f = new File(Environment.getExternalStorageDirectory(), "Phantom GPS Area Calculator/Groups/Group_List/" + group + "/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    File openAndClick(boolean area) throws Exception {
        activity = launch();
        File f = area ? write("area", "field.txt", AREA) : write("Farm", "path.txt", LINE);
        // Drawer entry 1 brings up the saved lists; idle(3) lets the posted loading finish before
        // the list is read.
        activity.drawerList.performItemClick(null, 1, 1);
        idle(3);
        ListView list = activity.findViewById(area ? R.id.saved_area : R.id.saved_measured);
        list.performItemClick(null, 0, 0);
        idle(3);
        // Clicks the first drawn polygon or polyline so the app selects that saved shape; the test
        // fails unless the click returns true.
        assertTrue(area ? map().clickPolygon(map().getPolygons().get(0)) : map().clickPolyline(map().getPolylines().get(0)));
        return f;
    }

    /**
     * Markers are matched by exact LatLng equality; if none matches, the test fails.
     */
    MarkerImpl markerAt(double lat, double lng) {
        for (MarkerImpl m : map().getMarkers())
            if (m.getPosition().equals(new LatLng(lat, lng))) return m;
        throw new AssertionError();
    }

    @Test
    public void clickedLineIsSelectedAndDraggingAMarkerRewritesItsPoint() throws Exception {
        File f = openAndClick(false);
        assertEquals("polyline", MeasureFragment.pendingMode);
        assertEquals("path", MeasureFragment.nameText.getText().toString());
        // The clicked segment (0,30)-(0.1,30): 0.1 degree of a meridian = 6371 * pi / 1800 km.
        assertEquals("11.1194926645 Km", MeasureFragment.distanceText.getText().toString());
        // The two markers are the ends of the clicked segment, not all three points of the line.
        assertEquals(2, map().getMarkers().size());

        // Moving the segment's end from 0.1,30 to 0.15,30.05 must rewrite only that line of the
        // file and keep the line order.
        assertTrue(map().dragMarker(markerAt(0.1, 30.0), new LatLng(0.15, 30.05)));
        assertNull(ShadowToast.getTextOfLatestToast()); // the redraw ran through without an error
        assertEquals("0.0,30.0\n0.15,30.05\n0.3,30.0\n", read(f));
        for (PolylineImpl p : map().getPolylines()) assertFalse(p.getPoints().contains(new LatLng(0.1, 30.0)));
        assertTrue(map().getPolylines().stream().anyMatch(p -> p.getPoints().equals(Arrays.asList(new LatLng(0.0, 30.0), new LatLng(0.15, 30.05)))));
    }

    @Test
    public void clickedAreaIsSelectedAndDraggingACornerRewritesItsPoint() throws Exception {
        File f = openAndClick(true);
        assertEquals("polygone", MeasureFragment.pendingMode);
        assertEquals("field", MeasureFragment.nameText.getText().toString());
        assertEquals(4, map().getMarkers().size());

        // Moving the third corner rewrites the third line, and the newest polygon, which is last
        // in the list, carries all four corners in file order.
        assertTrue(map().dragMarker(markerAt(1.2, 30.2), new LatLng(1.3, 30.3)));
        assertEquals("1.0,30.0\n1.0,30.2\n1.3,30.3\n1.2,30.0\n", read(f));
        assertEquals(Arrays.asList(new LatLng(1.0, 30.0), new LatLng(1.0, 30.2), new LatLng(1.3, 30.3), new LatLng(1.2, 30.0)),
                map().getPolygons().get(map().getPolygons().size() - 1).getPoints());
    }

    /**
     * Opens the delete dialog, checks its message and presses the given button; idle(0) runs the
     * click that the dialog hands over through the main looper.
     */
    void answerDelete(int button) {
        activity.onDelete(null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to delete..???", shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        idle(0);
    }

    /**
     * A confirmed delete removes the file and every drawn line and polygon, and it hides the
     * distance panel.
     */
    void deleteYes(boolean area) throws Exception {
        File f = openAndClick(area);
        answerDelete(AlertDialog.BUTTON_POSITIVE);
        assertFalse(f.exists());
        assertTrue(map().getPolylines().isEmpty() && map().getPolygons().isEmpty());
        assertEquals(View.GONE, MeasureFragment.distanceContainer.getVisibility());
    }

    @Test
    public void deleteYesRemovesTheSelectedLine() throws Exception {
        deleteYes(false);
    }

    @Test
    public void deleteYesRemovesTheSelectedArea() throws Exception {
        deleteYes(true);
    }

    @Test
    public void deleteNoKeepsTheFile() throws Exception {
        File f = openAndClick(false);
        answerDelete(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(LINE, read(f));
    }

    @Test
    public void searchesTestEveryLineOfEveryFile() throws Exception {
        activity = launch();
        // Each search stores the path of the file that holds a line equal to the query, whether
        // that line is the only one in b or the first one in a.
        File a = write("area", "a.txt", "1.0,30.0\n1.0,30.2\n"), b = write("area", "b.txt", "5.0,5.0\n");
        AreaFileManager.searchAreaFiles("5.0,5.0");
        assertEquals(b.getAbsolutePath(), AreaFileManager.selectedFilePath);
        AreaFileManager.searchAreaFiles("1.0,30.0");
        assertEquals(a.getAbsolutePath(), AreaFileManager.selectedFilePath);
        // searchGroupFiles reports its hit in groupFilePath, so the test expects the path it put
        // into currentFilePath.
        AreaFileManager.currentFilePath = write("Farm", "path.txt", LINE).getAbsolutePath();
        AreaFileManager.searchGroupFiles("0.0,30.0");
        assertEquals(AreaFileManager.currentFilePath, AreaFileManager.groupFilePath);
    }

    @Test
    public void rewritesChangeOnlyTheMatchedLineOfTheChosenFile() throws Exception {
        activity = launch();
        File other = write("Home", "other.txt", LINE), line = write("Farm", "path.txt", LINE);
        // savedName picks path.txt over other.txt, which has the same text, so only the named file
        // may change.
        Phantom_Temp_Save.savedName = "path";
        AreaFileManager.replaceRealTimeLine(MeasureFragment.map, "0.0,30.0", new ArrayList<>(), "9.0,9.0");
        assertEquals("9.0,9.0\n0.1,30.0\n0.3,30.0\n", read(line));
        assertEquals(LINE, read(other));
        File area = write("area", "field.txt", AREA);
        Phantom_Temp_Save.selectedGroup = area.getAbsolutePath();
        // For areas the file comes from selectedGroup; replacing the last corner still leaves the
        // first drawn polygon with four points.
        AreaFileManager.replaceLine(MeasureFragment.map, "1.2,30.0", "8.0,8.0");
        assertEquals("1.0,30.0\n1.0,30.2\n1.2,30.2\n8.0,8.0\n", read(area));
        assertEquals(4, map().getPolygons().get(0).getPoints().size());
    }
}
