/*
 * Lets the user browse saved measurements on one list view, at two levels: first the group folder
 * names, then the files of a tapped group. openGroup decides which level a tap belongs to.
 * showGroup refills SavedAdapter's shared lists and swaps the adapter. openMeasurement copies the
 * picked file into AppState and the shared flags, then replaces this screen with MeasureFragment.
 */
package app.area.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.area.storage.AppSettings;
import app.area.storage.MeasureTool;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;
import com.dratara.phantomgpsareacalculator.R;

/**
 * Lists the group folders; a tapped group lists its saved measurements, and a tapped measurement
 * opens on the map, from where Back returns to the Measure screen.
 */
public class GroupFragment extends Fragment {
    public ListView groupList;
    /**
     * The folder of the group being shown, or null while the groups are listed.
     */
    public String openGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phantom_group_fragment, container, false);
        groupList = (ListView) view.findViewById(R.id.group_fragment_list);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null openGroup means the rows are group names, so the position indexes
                // Phantom_Temp_Save.groupNames; otherwise it indexes SavedAdapter's lists.
                if (openGroup == null) {
                    showGroup(Phantom_Temp_Save.groupNames.get(position));
                } else {
                    openMeasurement(position);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always drops back to the group level, rebuilt from a fresh loadGroups call.
        openGroup = null;
        Phantom_Temp_Save.loadGroups(getActivity());
        groupList.setAdapter(new GroupListAdapter(getActivity(), Phantom_Temp_Save.groupNames));
    }

    public void showGroup(String name) {
        openGroup = AppState.baseDir + "/" + name;
        // The shared lists are emptied first so that loadSavedFiles fills them with this group's
        // files alone.
        SavedAdapter.savedPaths.removeAll(SavedAdapter.savedPaths);
        SavedAdapter.savedNames.removeAll(SavedAdapter.savedNames);
        MeasuredFragment.loadSavedFiles(openGroup, getActivity());
        groupList.setAdapter(new SavedAdapter(getActivity()));
    }

    /**
     * Opens a saved line the way the Measured screen does.
     */
    public void openMeasurement(int position) {
        AppState.filePath = SavedAdapter.savedPaths.get(position);
        Phantom_Temp_Save.savedName = AppState.fileName = SavedAdapter.savedNames.get(position);
        AppSettings.currentGroup = SavedAdapter.savedNames.get(position);
        // Earlier export lines are emptied, and the measurement is set up as a line in Distance
        // mode before the Measure screen replaces this one.
        MeasureTool.exportLines.removeAll(MeasureTool.exportLines);
        MeasureFragment.measureType = "line";
        AppState.mode = "Distance";
        AppState.loading = true;
        AppState.returnToGroup = true;
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new MeasureFragment())
                .commit();
    }
}
