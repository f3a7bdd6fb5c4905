/*
 * Tests live measuring on the map: the floating menu's Distance and Area modes, and taps that add
 * markers, segments and polygons. It also covers the running total and area shown in the panel,
 * the distance functions, location fixes, the map-type and unit popups, and the clear dialog.
 * Expected distances come from km(), an independent great-circle formula. Each test launches the
 * activity, picks a mode through menu(), drives the map with taps or location reports, and then
 * reads the panel text back as a number.
 */
package com.dratara.phantomgpsareacalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.view.View;

import app.area.storage.MeasureTool;
import app.area.ui.AppState;
import app.area.ui.MeasureFragment;
import app.area.ui.fab.FabButton;

import com.google.android.gms.maps.internal.PolygonImpl;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MeasuringTest extends AppTestBase {
    /**
     * A, B, C and D are, in order, the corners of a near-square about 1.1 km on each side at the
     * equator; E to F is 0.02 degree north.
     */
    static final LatLng A = new LatLng(0, 0), B = new LatLng(0, 0.01), C = new LatLng(0.01, 0.01),
            D = new LatLng(0.01, 0), E = new LatLng(10, 10), F = new LatLng(10.02, 10);

    /** Great-circle km, worked out here independently (atan2 form, radius 6371 km). */
    static double km(LatLng p, LatLng q) {
        // For A to B, dLat is 0 and dLon is 0.01 degree, or 0.0001745 radians, so the result is
        // about 6371 × 0.0001745 = 1.112 km.
        double dLat = Math.toRadians(q.latitude - p.latitude), dLon = Math.toRadians(q.longitude - p.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p.latitude)) * Math.cos(Math.toRadians(q.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Opens the floating menu with "+" and clicks the button with that title. */
    private void menu(String title) {
        // The actions can only be reached after the + button expands the menu; children that are
        // not FabButtons are skipped.
        MeasureFragment.actionsMenu.addButton.performClick();
        for (int i = 0; i < MeasureFragment.actionsMenu.getChildCount(); i++) {
            View v = MeasureFragment.actionsMenu.getChildAt(i);
            if (v instanceof FabButton && title.equals(((FabButton) v).getTitle())) {
                v.performClick();
                return;
            }
        }
        fail("no menu button " + title);
    }

    private static double shown(String unit) {
        String s = MeasureFragment.distanceText.getText().toString();
        assertTrue(s, s.endsWith(" " + unit));
        // Strips the space and the unit, so "2.22 Km" becomes 2.22; any other unit fails the
        // assertion, with the panel text as the message.
        return Double.parseDouble(s.substring(0, s.length() - unit.length() - 1));
    }

    private static Location fix(double lat, double lng) {
        // Builds a fix that sets only a provider name, a latitude and a longitude.
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    private void tapAll(LatLng... points) {
        // Each tap must return true, so a tap that nothing handles fails here.
        for (LatLng p : points) assertTrue(map().tap(p));
    }

    @Test
    public void distanceDrawsMarkersAndSegmentsAndShowsRunningTotal() {
        Phantom_MainActivity activity = launch();
        menu("Distance");
        // Picking a mode hides the floating menu and shows the panel and the clear and save icons.
        assertEquals(View.GONE, MeasureFragment.actionsMenu.getVisibility());
        assertEquals(View.VISIBLE, MeasureFragment.distanceContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_clear).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_save).getVisibility());
        tapAll(A);
        assertEquals(1, map().getMarkers().size());
        // The first tap gives a marker but no segment; each later tap adds a polyline from the
        // previous point.
        assertEquals(0, map().getPolylines().size());
        tapAll(B);
        assertEquals(Arrays.asList(A, B), map().getPolylines().get(0).getPoints());
        assertEquals(km(A, B), shown("Km"), 1e-9);
        tapAll(C);
        assertEquals(3, map().getMarkers().size());
        assertEquals(Arrays.asList(B, C), map().getPolylines().get(1).getPoints());
        assertEquals(km(A, B) + km(B, C), shown("Km"), 1e-9);
    }

    @Test
    public void runningTotalAddsEachNewSegmentAndRestartsWithANewMeasurement() {
        launch();
        menu("Distance");
        tapAll(A, B, C, D);
        assertEquals(km(A, B) + km(B, C) + km(C, D), shown("Km"), 1e-9);
        // Choosing Distance again restarts the total, but the three old segments stay on the map,
        // so the new one is at polylines index 3.
        menu("Distance");
        tapAll(E, F);
        assertEquals(km(E, F), shown("Km"), 1e-9);
        // The new measurement's first segment starts at its own first tap, not at D.
        assertEquals(Arrays.asList(E, F), map().getPolylines().get(3).getPoints());
        tapAll(A);
        // The next tap continues from F, the last point of the new measurement.
        assertEquals(km(E, F) + km(F, A), shown("Km"), 1e-9);
    }

    @Test
    public void haversineGivesKilometresAndMetresOnKnownPoints() {
        // Expected values are exact multiples of the 6371 km radius: one degree is about 111.195
        // km, and equator to pole is about 10007.5 km.
        double degree = 6371 * Math.PI / 180; // one degree of a great circle
        assertEquals(degree, MeasureTool.haversineKm(new LatLng(0, 0), new LatLng(0, 1)), 1e-9);
        assertEquals(degree, MeasureTool.haversineKm(new LatLng(10, 20), new LatLng(11, 20)), 1e-9);
        assertEquals(6371 * Math.PI / 2, MeasureTool.haversineKm(new LatLng(0, 0), new LatLng(90, 0)), 1e-9);
        assertEquals(0, MeasureTool.haversineKm(E, E), 0);
        assertEquals(degree * 1000, MeasureTool.haversineMeters(new LatLng(0, 0), new LatLng(0, 1)), 1e-6);
        // Metres are the km value × 1000, and swapping the two points gives the same result.
        assertEquals(km(E, F) * 1000, MeasureTool.haversineMeters(F, E), 1e-6);
    }

    @Test
    public void areaDrawsFirstEdgeThenPolygonOverAllTapsAndShowsItsValue() {
        launch();
        menu("Area");
        assertEquals("Area", MeasureFragment.typeLabel.getText().toString());
        tapAll(A, B);
        assertEquals(Arrays.asList(A, B), map().getPolylines().get(0).getPoints());
        // Two taps give only the first edge, as a polyline; the first polygon appears on the third
        // tap.
        assertEquals(0, map().getPolygons().size());
        tapAll(C);
        PolygonImpl polygon = map().getPolygons().get(0);
        assertEquals(Arrays.asList(A, B, C), polygon.getPoints());
        assertEquals(Color.parseColor("#005492"), polygon.getStrokeColor());
        assertEquals(0xFFCCCCCC, polygon.getFillColor());
        // The panel shows the polygon's area: half, then all of a square with sides |AB| = |BC|.
        double side = km(A, B) * 1000;
        assertEquals(side * side / 2, shown("m2"), side * side * 1e-6);
        tapAll(D);
        assertEquals(4, map().getMarkers().size());
        // Each tap draws a new polygon over all the taps so far, so the fourth tap's polygon is at
        // index 1.
        assertEquals(Arrays.asList(A, B, C, D), map().getPolygons().get(1).getPoints());
        assertEquals(side * side, shown("m2"), side * side * 1e-6);
    }

    @Test
    public void travelStoresFixesAndDrawsFromTheStoredPosition() {
        Phantom_MainActivity activity = launch();
        // The first fix stores its coordinates and centres the camera on them at zoom 18; later
        // fixes only update the stored position.
        assertTrue(map().reportLocation(fix(1, 2)));
        assertEquals(1, MeasureFragment.latitude, 0);
        assertEquals(2, MeasureFragment.longitude, 0);
        assertEquals(new LatLng(1, 2), map().getCameraTarget());
        assertEquals(18, map().getZoom(), 0);
        map().reportLocation(fix(3, 4));
        assertEquals(3, MeasureFragment.latitude, 0);
        assertEquals(new LatLng(1, 2), map().getCameraTarget()); // centred once only
        // Travel is built but not put in the menu; its button is clicked as the code wires it.
        MeasureFragment fragment = (MeasureFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(3, MeasureFragment.actionsMenu.getChildCount());
        fragment.travelButton.performClick();
        // Travel switches to Distance mode, and each later fix adds a segment from the stored
        // position to the new fix.
        assertEquals("Distance", AppState.mode);
        assertEquals(View.VISIBLE, MeasureFragment.distanceContainer.getVisibility());
        map().reportLocation(fix(3.001, 4));
        assertEquals(Arrays.asList(new LatLng(3, 4), new LatLng(3.001, 4)), map().getPolylines().get(0).getPoints());
        // After five seconds of looper time the camera rests on a fixed point, and the next fix
        // draws from that point rather than from 3.001,4.
        idle(5);
        LatLng fixed = new LatLng(21.207440601414174, 72.83498883247375);
        assertEquals(fixed, map().getCameraTarget());
        map().reportLocation(fix(21.208, 72.835));
        assertEquals(Arrays.asList(fixed, new LatLng(21.208, 72.835)), map().getPolylines().get(1).getPoints());
    }

    @Test
    public void mapTypeButtonsSetNormalSatelliteTerrain() {
        Phantom_MainActivity activity = launch();
        int[] ids = {R.id.normal_view, R.id.satellite_view, R.id.terrain_view};
        // Map types 1 to 3 match the normal, satellite and terrain buttons in order, and each
        // click also closes the popup.
        for (int type = 1; type <= 3; type++) {
            activity.findViewById(R.id.mode).performClick();
            assertTrue(MeasureFragment.viewTypePopup.isShowing());
            MeasureFragment.viewTypePopup.getContentView().findViewById(ids[type - 1]).performClick();
            assertEquals(type, map().getMapType());
            assertFalse(MeasureFragment.viewTypePopup.isShowing());
        }
    }

    @Test
    public void unitsPopupInDistanceModeHidesAreaUnitsAndShowsTheClickedSegment() {
        Phantom_MainActivity activity = launch();
        menu("Distance");
        tapAll(A, B);
        // Selecting the drawn segment makes the units popup act on it; in Distance mode the
        // hectare and acre buttons are hidden.
        assertTrue(map().clickPolyline(map().getPolylines().get(0)));
        activity.onShangeMeasur(null);
        assertEquals(View.GONE, activity.popupView.findViewById(R.id.ic_hector).getVisibility());
        assertEquals(View.GONE, activity.popupView.findViewById(R.id.ic_acre).getVisibility());
        activity.popupView.findViewById(R.id.ic_sm).performClick();
        // The square-metre button shows |AB| × 1000, about 1112, under the m2 label.
        assertEquals(km(A, B) * 1000, shown("m2"), 1e-6);
        assertFalse(activity.popupWindow.isShowing());
    }

    @Test
    public void unitButtonsConvertSquareMetres() {
        Phantom_MainActivity activity = launch();
        menu("Area");
        // cameraZoom is set to 1,000,000, and each button must show it converted from square
        // metres: 100 ha, 247.11 ac, 0.3861 mi2 and so on.
        MeasureFragment.cameraZoom = 1_000_000;
        Object[][] units = {{R.id.ic_hector, "ha", 100.0}, {R.id.ic_acre, "ac", 247.11}, {R.id.ic_sm, "m2", 1e6},
                {R.id.ic_sf, "ft2", 10_764_000.0}, {R.id.ic_sy, "yd2", 1_196_000.0}, {R.id.ic_smile, "mi2", 0.3861}};
        // The popup is reopened for each unit because a click closes it; each shown value must
        // match within 1e-6.
        for (Object[] u : units) {
            activity.onShangeMeasur(null);
            View button = activity.popupView.findViewById((Integer) u[0]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals((Double) u[2], shown((String) u[1]), 1e-6);
        }
    }

    @Test
    public void clearAsksThenNoKeepsAllAndYesResetsTheMeasurement() {
        Phantom_MainActivity activity = launch();
        menu("Distance");
        tapAll(A, B, C);
        activity.findViewById(R.id.ic_clear).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to clear..???", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0); // the dialog hands its button click over through the main looper
        assertFalse(dialog.isShowing());
        // Answering No closes the dialog and leaves the markers, the segments and the total as
        // they were.
        assertEquals(3, map().getMarkers().size());
        assertEquals(2, map().getPolylines().size());
        assertEquals(km(A, B) + km(B, C), AppState.measuredTotal, 1e-9);
        assertEquals(View.VISIBLE, MeasureFragment.distanceContainer.getVisibility());

        activity.findViewById(R.id.ic_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Answering Yes removes every marker and polyline, empties the stored points, zeroes both
        // totals and brings the menu back.
        assertEquals(0, map().getMarkers().size() + map().getPolylines().size());
        assertEquals(0, MeasureTool.markerPoints.size() + MeasureTool.routePoints.size());
        assertEquals(0, AppState.measuredTotal, 0);
        assertEquals(0, MeasureTool.totalDistance, 0);
        assertEquals(View.GONE, MeasureFragment.distanceContainer.getVisibility());
        assertEquals(View.VISIBLE, MeasureFragment.actionsMenu.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_clear).getVisibility());
        assertFalse(map().tap(D)); // no map click listener left
    }
}
