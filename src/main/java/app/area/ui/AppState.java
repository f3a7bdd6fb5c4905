package app.area.ui;

/**
 * Measuring state shared by the screens, the map callbacks and the save screen.
 */
public class AppState {
    /**
     * "Distance" or "Area": the title of the floating button that started the measurement.
     */
    public static String mode = "";
    /**
     * Path of the saved line to reopen; empty when none was picked.
     */
    public static String filePath = "";
    /**
     * Name of the saved line being reopened; the Group screen sets it together with
     * Phantom_Temp_Save.savedName when a measurement is picked.
     */
    public static String fileName = "";
    public static String areaName = "";
    public static String currentName = "";
    /**
     * The Group_List folder that holds the group folders, set by Phantom_Temp_Save.loadGroups.
     */
    public static String baseDir = "";
    /**
     * Value of the current measurement: the running distance in km, or the area in square metres.
     */
    public static double measuredTotal;
    /**
     * Set while a saved measurement is being reopened, so the Measure screen shows its progress.
     */
    public static boolean loading;
    /**
     * Set when a measurement was opened from the Group screen, so Back returns to the Measure
     * screen.
     */
    public static boolean returnToGroup;
}
