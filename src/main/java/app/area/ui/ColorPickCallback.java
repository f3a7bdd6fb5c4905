package app.area.ui;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

/**
 * Receives results from the colour picker for the given activity.
 */
public class ColorPickCallback implements c.a.g.a_2 {

    public final Phantom_Temp_Save activity;

    public ColorPickCallback(Phantom_Temp_Save activity) {
        this.activity = activity;
    }
}
