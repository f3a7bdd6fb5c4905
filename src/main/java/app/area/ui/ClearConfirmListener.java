/*
 * Resets a measurement once clearing is confirmed: the map, its click handling, the shared point
 * lists and both totals are wiped, then the screen goes back to its starting controls.
 */
package app.area.ui;

import android.content.DialogInterface;
import android.view.View;

import app.area.storage.MeasureTool;

import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;

/**
 * Yes on the clear dialog: the map and the measurement are reset and the floating menu comes
 * back.
 */
public class ClearConfirmListener implements DialogInterface.OnClickListener {

    public final Phantom_MainActivity activity;

    public ClearConfirmListener(Phantom_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MeasureFragment.map.clear();
        MeasureFragment.clearMapClickListener();
        // Passing each list to its own removeAll empties it, so the next measurement starts with
        // no points.
        MeasureTool.markerPoints.removeAll(MeasureTool.markerPoints);
        MeasureTool.routePoints.removeAll(MeasureTool.routePoints);
        MeasureTool.areaPoints.removeAll(MeasureTool.areaPoints);
        MeasureTool.totalDistance = 0;
        AppState.measuredTotal = 0;
        // The floating menu comes back, and the distance panel and the clear and save icons hide,
        // as on an empty map.
        MeasureFragment.actionsMenu.setVisibility(View.VISIBLE);
        MeasureFragment.distanceContainer.setVisibility(View.GONE);
        Phantom_MainActivity.clearIconView.setVisibility(View.GONE);
        Phantom_MainActivity.saveIconView.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
