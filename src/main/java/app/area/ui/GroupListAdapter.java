package app.area.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The group names, one plain row each.
 */
public class GroupListAdapter extends ArrayAdapter<String> {

    /**
     * The adapter holds the given list itself rather than a copy.
     */
    public GroupListAdapter(Context context, ArrayList<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
