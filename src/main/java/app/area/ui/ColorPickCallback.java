package app.area.ui;

import android.graphics.drawable.ColorDrawable;

import app.area.storage.AppSettings;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Receives results from the colour picker for the given activity.
 */
public class ColorPickCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final Phantom_Temp_Save activity;

    public ColorPickCallback(Phantom_Temp_Save activity) {
        this.activity = activity;
    }

    /**
     * The picked colour becomes the line colour of new groups and is shown on the colour view.
     * The picker has no alpha, so the colour is taken opaque.
     */
    @Override
    public void onOk(AmbilWarnaDialog dialog, int picked) {
        int color = picked | 0xFF000000;
        AppSettings.lineColor = color;
        activity.selectedIndex = color;
        activity.headerImage.setImageDrawable(new ColorDrawable(color));
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
