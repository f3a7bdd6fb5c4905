/*
 * Base for the Robolectric tests. Before every test it writes the app's static fields back to
 * their starting values, so what one test leaves behind cannot change the next. It also gives
 * shortcuts to launch the main activity, reach the map handed to the app and run main-looper work
 * for a span of time. Tests call launch first, then drive the map from map() and call idle so that
 * posted work runs.
 */
package com.dratara.phantomgpsareacalculator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import app.area.storage.AppSettings;
import app.area.storage.AreaFileManager;
import app.area.storage.MeasureTool;
import app.area.ui.AppState;
import app.area.ui.AreaAdapter;
import app.area.ui.MeasureFragment;
import app.area.ui.MeasuredFragment;
import app.area.ui.SavedAdapter;

import com.google.android.gms.maps.internal.GoogleMapImpl;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts each test as a fresh process would: the app's static state at its initial values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshProcess() {
        // The chained assignment gives all six strings the empty value; a test that needs another
        // starting value must set it after this method runs.
        AppState.mode = AppState.filePath = AppState.fileName = AppState.areaName = AppState.currentName = AppState.baseDir = "";
        AppState.measuredTotal = 0;
        AppState.loading = AppState.returnToGroup = false;
        MeasureFragment.map = null;
        MeasureFragment.rootView = null;
        MeasureFragment.measureType = MeasureFragment.pendingMode = MeasureFragment.groupName = "";
        MeasureFragment.followLocation = true;
        MeasureFragment.cameraZoom = 0;
        // Lists are cleared in place rather than replaced, so any code holding these same list
        // objects sees them empty.
        MeasureFragment.markers.clear();
        MeasureFragment.anchorPoints.clear();
        MeasureFragment.routePoints.clear();
        MeasureTool.exportLines.clear();
        MeasureTool.markerPoints.clear();
        MeasureTool.routePoints.clear();
        MeasureTool.areaPoints.clear();
        MeasureTool.totalDistance = 0;
        MeasureTool.currentMarker = null;
        AreaFileManager.markerPoints.clear();
        AreaFileManager.linePoints.clear();
        AreaFileManager.polygonPoints.clear();
        AreaFileManager.recordLines.clear();
        AreaFileManager.markerLocations.clear();
        AreaFileManager.groupFilePath = AreaFileManager.currentFilePath = AreaFileManager.selectedFilePath = "";
        AreaFileManager.folderPath = null;
        Phantom_Temp_Save.groupNames.clear();
        Phantom_Temp_Save.selectedGroup = Phantom_Temp_Save.savedName = "";
        // The default group name is the only string here reset to a non-empty value.
        Phantom_Temp_Save.defaultGroupName = "AreaMeasure";
        SavedAdapter.savedNames.clear();
        SavedAdapter.savedPaths.clear();
        AreaAdapter.areaNames.clear();
        MeasuredFragment.areaPaths.clear();
        AppSettings.currentGroup = "";
        AppSettings.lineColor = Color.BLACK;
    }

    /** Launches the app as Android does and returns its main screen. */
    public Phantom_MainActivity launch() {
        // setup() takes the activity through create, start and resume, so its views and fragment
        // exist when this returns.
        return Robolectric.buildActivity(Phantom_MainActivity.class).setup().get();
    }

    /** The map the stand-in handed to the app. */
    public GoogleMapImpl map() {
        return GoogleMapImpl.lastMap();
    }

    /** Runs the posted and delayed work of the next given seconds. */
    public void idle(int seconds) {
        // Advances the main looper's clock by the given span and runs what falls due; idle(0) runs
        // only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
