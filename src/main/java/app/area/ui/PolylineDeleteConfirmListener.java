package app.area.ui;

import android.content.DialogInterface;
import android.view.View;

import app.area.storage.AreaFileManager;

import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;

/**
 * Yes on the delete dialog: the file of the selected line is deleted and the map is cleared.
 */
public class PolylineDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Phantom_MainActivity activity;

    public PolylineDeleteConfirmListener(Phantom_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses deleteGroupFile, not the deleteCurrentFile of the area dialog; the map is cleared
        // only after it returns.
        AreaFileManager.deleteGroupFile();
        MeasureFragment.map.clear();
        MeasureFragment.distanceContainer.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
