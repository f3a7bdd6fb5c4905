/*
 * Handles a tap in the group list: the position indexes the static groupNames, and that name
 * becomes the path button label, the default group name and the selectedGroup path.
 */
package app.area.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

public class GroupItemClickListener implements AdapterView.OnItemClickListener {

    public final Phantom_Temp_Save activity;

    public GroupItemClickListener(Phantom_Temp_Save activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.pathButton.setText(Phantom_Temp_Save.groupNames.get(i));
        Phantom_Temp_Save.defaultGroupName = Phantom_Temp_Save.groupNames.get(i);
        activity.groupPopup.dismiss();
        // For baseDir "/x" and the name "Farm", selectedGroup becomes "/x/Farm", the path
        // AreaFileManager reads and writes.
        Phantom_Temp_Save.selectedGroup = AppState.baseDir + "/" + Phantom_Temp_Save.groupNames.get(i);

        activity.groupPopup.dismiss();
    }
}
