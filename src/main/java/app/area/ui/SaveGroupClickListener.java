/*
 * Saves a new group: the typed name becomes a default SharedPreferences key holding
 * AppSettings.lineColor, and a folder of that name is made under AppState.baseDir. Reloading the
 * group list and closing the list popup happen in every case.
 */
package app.area.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import app.area.storage.AppSettings;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

import java.io.File;

public class SaveGroupClickListener implements View.OnClickListener {

    public final Phantom_Temp_Save activity;
    public final EditText nameInput;

    public SaveGroupClickListener(Phantom_Temp_Save activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        Phantom_Temp_Save pantomTemp = activity;
        String groupName = nameInput.getText().toString();
        int color = AppSettings.lineColor;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(pantomTemp);
        SharedPreferences.Editor editor = preferences.edit();
        // Saving an existing name again replaces its stored colour.
        editor.putInt(groupName, color);
        editor.apply();

        // Create the group folder if it does not exist yet
        File groupFolder = new File(AppState.baseDir + "/" + nameInput.getText().toString());
        // The create popup closes only when the folder is new; for an existing name it stays open,
        // though the colour has already been saved.
        if (!groupFolder.exists()) {
            groupFolder.mkdir();
            System.out.println("JC'C LOG_ " + groupFolder.getAbsolutePath());
            activity.spareGroupPopup.dismiss();
        }
        Phantom_Temp_Save.loadGroups(activity);
        activity.groupPopup.dismiss();
    }
}
