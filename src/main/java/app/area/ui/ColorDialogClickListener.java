/*
 * Opens an AmbilWarnaDialog colour picker over the activity, starting from its selectedIndex
 * colour.
 */
package app.area.ui;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

public class ColorDialogClickListener implements View.OnClickListener {

    public final Phantom_Temp_Save activity;

    public ColorDialogClickListener(Phantom_Temp_Save activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phantom_Temp_Save pantomTemp = activity;
        // ColorPickCallback stores the chosen colour as AppSettings.lineColor and paints it on
        // headerImage.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(pantomTemp, pantomTemp.selectedIndex, new ColorPickCallback(pantomTemp));
        colorPicker.show();
    }
}
