/*
 * Lists saved measurements found under the app folder on external storage in two list views: files
 * inside folders named "area", and every other file. onResume clears the static lists shared with
 * SavedAdapter and AreaAdapter, rescans recursively and attaches new adapters that read those
 * lists. Tapping an entry records the choice in AppState, AppSettings and
 * MeasureFragment.measureType, then replaces the content frame with a new MeasureFragment whose
 * onResume loads it.
 */
package app.area.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.area.storage.AppSettings;
import app.area.storage.MeasureTool;
import app.area.util.AppUtils;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;
import com.dratara.phantomgpsareacalculator.R;

import java.io.File;
import java.util.ArrayList;

public class MeasuredFragment extends Fragment{

    public ListView savedMeasuredList;
    public ListView savedAreaList;
    /**
     * Absolute paths of the files under "area" directories. A position in this list lines up with
     * AreaAdapter.areaNames, whose names are de-duplicated by these paths.
     */
    public static ArrayList<String> areaPaths = new ArrayList<String>();

    /**
     * Walks path depth first; names and paths are appended by position, so each name list stays
     * index-aligned with its path list. Rescanning adds nothing for files already listed.
     */
    public static void loadSavedFiles(String path, Context context)
    {
            try {
                File file = new File((path));
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    // Files inside an "area" folder are added as areas and not searched further,
                    // even if some are folders.
                    if (files[i].isDirectory() && files[i].getName().equals("area"))
                    {
                        File[] areas = files[i].listFiles();

                        for(int y = 0; y < areas.length; y++)
                        {
                            String groupName = areas[y].getName().replace(".txt","");
                            // Both checks test the path before it is added, so the name and path
                            // are added together or not at all.
                            if(!areaPaths.contains(areas[y].getAbsolutePath()))
                            {
                                AreaAdapter.areaNames.add(groupName);
                            }
                            if(!areaPaths.contains(areas[y].getAbsolutePath()))
                            {
                                areaPaths.add(areas[y].getAbsolutePath());
                            }
                            // Overwritten for each area file, so it ends as the last one scanned.
                            Phantom_Temp_Save.selectedGroup = areas[y].getAbsolutePath();
                        }

                    }else{
                        if (files[i].isDirectory())
                        {
                            // Recursion has its own catch, so a failure inside a subfolder ends
                            // only that subfolder's scan and the parent loop continues.
                            loadSavedFiles(files[i].getAbsolutePath(), context);
                        }else {
                            String fileName = files[i].getName().replace(".txt","");
                            if(!SavedAdapter.savedPaths.contains(files[i].getAbsolutePath()))
                            {
                                SavedAdapter.savedNames.add(fileName);
                            }
                            // Names are checked by path, since by name two files with the
                            // same name in different folders add one name but two paths, which
                            // shifts the index pairing between the lists.
                            if(!SavedAdapter.savedPaths.contains(files[i].getAbsolutePath()))
                            {
                                SavedAdapter.savedPaths.add(files[i].getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phantom_measured_fragment, container, false);
        savedMeasuredList = (ListView) view.findViewById(R.id.saved_measured);
        savedAreaList = (ListView) view.findViewById(R.id.saved_area);
        savedMeasuredList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                savedListClick(position);
            }
        });
        savedAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                savedAreaClickListener(position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing all three shared lists before rescanning keeps entries from files deleted since
        // the last scan from showing again.
        SavedAdapter.savedPaths.removeAll(SavedAdapter.savedPaths);
        AreaAdapter.areaNames.removeAll(AreaAdapter.areaNames);
        SavedAdapter.savedNames.removeAll(SavedAdapter.savedNames);
        areaPaths.removeAll(areaPaths);
        // New adapters are created on each resume; both read the static lists filled by the scan
        // just before.
        loadSavedFiles(Environment.getExternalStorageDirectory()+"/"+ AppUtils.getAppFolder(getActivity()), getActivity());
        SavedAdapter adapter = new SavedAdapter(getActivity());
        savedMeasuredList.setAdapter(adapter);
        AreaAdapter adapterArea = new AreaAdapter(getActivity());
        savedAreaList.setAdapter(adapterArea);
    }

    public void savedListClick(int position)
    {
        try {
            // The position picks the same index in savedPaths and savedNames, which loadSavedFiles
            // keeps aligned.
            AppState.filePath = SavedAdapter.savedPaths.get(position);
            Phantom_Temp_Save.savedName = AppState.fileName = SavedAdapter.savedNames.get(position);
            MeasureFragment.measureType = "line";
            android.app.FragmentManager fragmentManager = getFragmentManager();
            // commit only schedules the replacement, so the state set after it in this method is
            // already in place when the new fragment resumes.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new MeasureFragment())
                    .commit();
        }catch (Exception er)
        {}
        AppSettings.currentGroup = SavedAdapter.savedNames.get(position);
        /******* Clear previously exported lines *************/
        ArrayList<String> cpy = MeasureTool.exportLines;
        cpy.removeAll(cpy);
        MeasureFragment.measureType = "line";
        AppState.mode = "Distance";
        AppState.loading = true;
    }

    public void savedAreaClickListener(int position)
    {
        try {
            AppState.filePath = AreaAdapter.areaNames.get(position);
            AppState.areaName = AppState.fileName = AreaAdapter.areaNames.get(position);
            // Overwritten with "area" at the end of this method, and that later value is what the
            // new fragment's delayed load checks.
            MeasureFragment.measureType = "polygone";
            // This static panel belongs to the previously bound MeasureFragment; if any step
            // fails, the error is shown as a toast.
            MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
            android.app.FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new MeasureFragment())
                    .commit();
        }catch (Exception er)
        {
            AppUtils.showToast(getActivity(), er.toString());
        }

        // The rescan adds no duplicates, since entries are keyed by path, so position still
        // matches the lists the user tapped.
        loadSavedFiles(Environment.getExternalStorageDirectory()+"/"+ AppUtils.getAppFolder(getActivity()), getActivity());
        AppSettings.currentGroup = AreaAdapter.areaNames.get(position);
        // Replaces the last-scanned path that loadSavedFiles left here with the tapped area's
        // path.
        Phantom_Temp_Save.selectedGroup = areaPaths.get(position);
        /******* Clear previously exported lines *************/
        ArrayList<String> cpy = MeasureTool.exportLines;
        cpy.removeAll(cpy);
        MeasureFragment.measureType = "area";
        AppState.mode = "Area";
        AppState.loading = true;
    }
}
