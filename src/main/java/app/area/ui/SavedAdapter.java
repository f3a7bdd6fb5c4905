/*
 * Feeds a list view with the static savedNames list, one row per name; savedPaths is kept at the
 * same indexes, so a tapped position yields both the name and the file path.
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

public class SavedAdapter extends BaseAdapter {

    public Context context;
    /**
     * Both lists are filled together by MeasuredFragment.loadSavedFiles and cleared in its
     * onResume; getCount uses only savedNames.
     */
    public static ArrayList<String> savedNames = new ArrayList<String>();
    public static ArrayList<String> savedPaths = new ArrayList<String>();

    public SavedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return savedNames.size();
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
     * Inflates a fresh row on every call, ignoring the passed view, and shows the name at
     * position.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.phantom_saved_adapter, parent, false);
        ImageView imagesave = (ImageView) view.findViewById(R.id.img_save);
        TextView txtsave = (TextView) view.findViewById(R.id.txt_save);
        txtsave.setText(savedNames.get(position));
        return view;
    }
}
