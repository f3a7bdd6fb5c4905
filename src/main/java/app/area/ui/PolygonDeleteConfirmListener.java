package app.area.ui;

import android.content.DialogInterface;
import android.view.View;

import app.area.storage.AreaFileManager;

import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;

/**
 * Yes on the delete dialog: the file of the selected area is deleted and the map is cleared.
 */
public class PolygonDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Phantom_MainActivity activity;

    public PolygonDeleteConfirmListener(Phantom_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file is deleted first; the map is cleared only after that call returns, so a throw
        // leaves the shape on screen.
        AreaFileManager.deleteCurrentFile();
        MeasureFragment.map.clear();
        MeasureFragment.distanceContainer.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
