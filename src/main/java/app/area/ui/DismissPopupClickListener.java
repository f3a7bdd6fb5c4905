/*
 * Cancel handler that closes the activity's spareGroupPopup, which CreateGroupClickListener must
 * have set before.
 */
package app.area.ui;

import android.view.View;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

public class DismissPopupClickListener implements View.OnClickListener {

    public final Phantom_Temp_Save activity;

    public DismissPopupClickListener(Phantom_Temp_Save activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.spareGroupPopup.dismiss();
    }
}
