/*
 * Handles the No button of the dialog that asks whether to clear the map: cancelling closes the
 * dialog and leaves the points, totals and map as they are.
 */
package app.area.ui;

import android.content.DialogInterface;

import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;

/**
 * No on the clear dialog: nothing changes.
 */
public class ClearCancelListener implements DialogInterface.OnClickListener {

    public final Phantom_MainActivity activity;

    public ClearCancelListener(Phantom_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
