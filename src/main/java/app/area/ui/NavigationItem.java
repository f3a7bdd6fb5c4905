package app.area.ui;

/**
 * One drawer row: its icon and its title.
 */
public class NavigationItem {
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public final int icon;
    public final String name;

    public NavigationItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
