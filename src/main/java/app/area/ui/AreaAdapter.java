/*
 * Feeds a list view with the names in the static areaNames list, which MeasuredFragment fills when
 * it scans the app folder for files inside "area" folders. Each row shows one name, while getItem
 * and getItemId return null and 0 rather than data.
 */
package app.area.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratara.phantomgpsareacalculator.R;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {

    public Context context;
    /**
     * Static, so every adapter instance shares it, and MeasuredFragment.onResume clears and
     * refills it before attaching a new adapter.
     */
    public static ArrayList<String> areaNames = new ArrayList<String>();

    static {
        new ArrayList<String>();
    }

    public AreaAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return areaNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new row on each call without reusing the passed view and sets its text to the
     * name at position; the row's image view keeps what the layout gives it.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.phantom_saved_adapter, parent, false);

        ImageView imagesave = (ImageView) view.findViewById(R.id.img_save);
        TextView txtsave = (TextView) view.findViewById(R.id.txt_save);
        txtsave.setText(areaNames.get(position));
        return view;
    }
}
