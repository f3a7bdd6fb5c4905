/*
 * Shows the stored line colour as a swatch, and a tap opens a colour picker. Choosing OK stores
 * the new colour in AppSettings.lineColor and repaints the swatch; Cancel changes neither.
 */
package app.area.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.area.storage.AppSettings;

import com.dratara.phantomgpsareacalculator.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Shows the line colour that new groups get, and changes it with the colour picker.
 */
public class SettingsFragment extends Fragment {
    public ImageView colorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phantom_settings_fragment, container, false);
        colorView = (ImageView) view.findViewById(R.id.settings_color);
        // The swatch starts from the colour held in AppSettings each time the view is created.
        colorView.setBackgroundColor(AppSettings.lineColor);
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens preset to the stored colour, and onOk writes both the setting
                // and the swatch so the two stay in step.
                new AmbilWarnaDialog(getActivity(), AppSettings.lineColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        AppSettings.lineColor = color;
                        colorView.setBackgroundColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                }).show();
            }
        });
        return view;
    }
}
