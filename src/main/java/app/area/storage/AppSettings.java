/*
 * Static settings shared across screens: current group string and new-group line colour.
 */
package app.area.storage;

import android.graphics.Color;

public class AppSettings {
    public static String currentGroup = "";

    public static int lineColor = Color.BLACK;
}
