/*
 * Handles the No button of the dialog that asks whether to delete the selected line: cancelling
 * closes the dialog and keeps the file and the map as they are.
 */
package app.area.ui;

import android.content.DialogInterface;

import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;

/**
 * No on the delete-line dialog: nothing changes.
 */
public class PolylineDeleteCancelListener implements DialogInterface.OnClickListener {

    public final Phantom_MainActivity activity;

    public PolylineDeleteCancelListener(Phantom_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
