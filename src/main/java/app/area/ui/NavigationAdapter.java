/*
 * Fills each drawer row from a NavigationItem, inflating the layout given at construction only
 * when the list has no row to recycle.
 */
package app.area.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratara.phantomgpsareacalculator.R;

/**
 * Drawer rows built from the given row layout: the item's icon and title.
 */
public class NavigationAdapter extends ArrayAdapter<NavigationItem> {
    public final int layoutId;

    public NavigationAdapter(Context context, int layoutId, NavigationItem[] items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A non-null view is a recycled row of the same layout, so only its icon and title are
        // overwritten.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        NavigationItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.title)).setText(item.name);
        return view;
    }
}
