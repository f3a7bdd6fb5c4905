package app.area.storage;

import app.area.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.area.ui.AppState;
import app.area.ui.MeasureFragment;

import maps.api.GoogleMap;
import maps.api.model.Marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;
import com.dratara.phantomgpsareacalculator.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Scanner;

public class AreaFileManager {
    public static String folderPath;
    /**
     * Set only by the constructor; toasts, preference lookups and getGroupsPath depend on it.
     */
    public static Context context;

    /**
     * Filled by loadPolygon and turned into map markers by addMarkers.
     */
    public static ArrayList<LatLng> markerPoints = new ArrayList<>();
    /**
     * Points of a distance line, rebuilt by writeAndDrawLines and loadPoints.
     */
    public static ArrayList<LatLng> linePoints = new ArrayList<>();
    /**
     * Rebuilt from exportLines by writeAndDrawPolygon before drawing.
     */
    public static ArrayList<LatLng> polygonPoints = new ArrayList<>();
    /**
     * Markers added by addMarkers, index-aligned with markerLocations: entry i of each belongs to
     * the same marker.
     */
    public static ArrayList<Marker> recordLines = new ArrayList<>();
    /**
     * Holds only the latest parseLatLngs result, because each parse clears it first.
     */
    public static ArrayList<LatLng> parsedPoints = new ArrayList<>();
    public static ArrayList<LatLng> markerLocations = new ArrayList<>();
    public static File groupDir;
    /**
     * Set by loadPoints and replaceRealTimeLine; searchGroupFiles scans this file.
     */
    public static String currentFilePath = "";
    public static File areaDir;
    /**
     * File located by searchAreaFiles and removed by deleteCurrentFile.
     */
    public static String selectedFilePath = "";
    /**
     * File located by searchGroupFiles or loaded by loadPoints; removed by deleteGroupFile.
     */
    public static String groupFilePath = "";

    /**
     * Stores the context and makes sure the app folder under external storage exists; mkdirs also
     * creates missing parent folders.
     */
    public AreaFileManager(Context context) {
        AreaFileManager.context = context;


        groupDir = new File(Environment.getExternalStorageDirectory() + "/" + AppUtils.getAppFolder(AreaFileManager.context));

        if (!groupDir.exists()) {
            groupDir.mkdirs();
        }
        // listFiles gives null when the path is not a readable directory, for example if mkdirs
        // failed.
        if (groupDir.listFiles() == null) {
            return;
        }
        int count = groupDir.listFiles().length;
    }

    public static void init() {
    }

    /**
     * Adds one draggable marker per stored point and appends each point and its Marker at the same
     * index. The lists are appended, not cleared, so a second call adds a second set of markers
     * and entries.
     */
    public static void addMarkers(GoogleMap map) {
        for (int i = 0; i < markerPoints.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();

            // Setting LatLng for the marker
            markerOptions.position(markerPoints.get(i));

            // Setting title for the MarkerOptions
            markerOptions.title("New Marker");

            markerOptions.draggable(true);
            markerOptions.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));
            Marker marker = map.addMarker(markerOptions);
            markerLocations.add(markerPoints.get(i));
            recordLines.add(marker);
        }
    }

    /**
     * Writes exportLines, one per line, to <selectedGroup>/<fileName>.txt, but only while
     * AppState.mode is "Distance"; any other mode returns with no file and no toast.
     */
    public static void saveDistanceData(Context context, String fileName) {
        try {
            if (!AppState.mode.equals("Distance")) {
                return;
            }
            String dir = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
            // selectedGroup already holds a full folder path (baseDir plus group name), so it is
            // used directly as the directory.
            groupDir = new File(Phantom_Temp_Save.selectedGroup);
            if (!groupDir.exists()) {
                groupDir.mkdirs();

            }

            // FileWriter without the append flag truncates an existing file of the same name.
            FileWriter fw = new FileWriter(new File(groupDir, fileName + ".txt"));
            for (int i = 0; i < MeasureTool.exportLines.size(); i++) {
                fw.append(MeasureTool.exportLines.get(i));
                fw.append("\n");
            }

            fw.flush();
            fw.close();
            Toast.makeText(context, "Data saved !!", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToast(context, ex.toString());
        }
    }

    /**
     * Reads every file in <groupsPath>/Group_List/area line by line and stops at the first line
     * containing fileName. It then shows the distance panel, shows that file's name without ".txt"
     * and sets selectedFilePath for deleteCurrentFile.
     */
    public static void searchAreaFiles(String fileName) {

        try {
            String dir = getGroupsPath() + "/Group_List/area";
            File rootDir = new File(dir);
            // If the folder is missing, listFiles returns null and the exception from files.length
            // is swallowed, leaving the UI and selectedFilePath unchanged.
            File[] files = rootDir.listFiles();

            System.out.println("BOOM " + fileName);
            for (int i = 0; i < files.length; i++) {
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(files[i])));
                String line;
                while ((line = br.readLine()) != null) {

                    if (line != null) {
                        // This is a substring match: searching "3.1" matches the line "43.12,7.0".
                        if (line.contains(fileName)) {
                            MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
                            MeasureFragment.nameText.setText(files[i].getName().replace(".txt", ""));
                            selectedFilePath = files[i].getAbsolutePath();
                            AppUtils.showToast(context, selectedFilePath);
                            br.close();
                            return;
                        }
                    }
                }
                br.close();
            }
        } catch (Exception ex) {

            return;
        }
    }

    /**
     * Writes exportLines to <AppState.baseDir>/area/<fileName>.txt, creating the area folder
     * first; unlike saveDistanceData it does not check the mode.
     */
    public static void saveAreaData(Context context, String fileName) {
        try {
            areaDir = new File(AppState.baseDir + "/" + "area");
            if (!areaDir.exists()) {
                areaDir.mkdirs();
            }
            FileWriter fw = new FileWriter(new File(areaDir, fileName + ".txt"));
            for (int i = 0; i < MeasureTool.exportLines.size(); i++) {
                fw.append(MeasureTool.exportLines.get(i));
                fw.append("\n");
            }

            fw.flush();
            fw.close();
            Toast.makeText(context, "Data saved !!", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            AppUtils.showToast(context, ex.toString());
            return;
        }
    }

    /**
     * Rewrites filePath from exportLines, parses the same lines into linePoints, redraws the map
     * as a chain of edges and sets the fragment's measure type to "line".
     */
    public static void writeAndDrawLines(GoogleMap map, Context context, String filePath) {
        try {

            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            String dir = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
            File fileName = new File(filePath);
            groupDir = fileName;
            FileWriter fw = new FileWriter(file);

            for (int i = 0; i < MeasureTool.exportLines.size(); i++) {
                fw.append(MeasureTool.exportLines.get(i));
                fw.append("\n");
            }

            fw.flush();
            fw.close();

            // Cleared first because parseLatLngs appends to the list it is given.
            linePoints.removeAll(linePoints);

            parseLatLngs("", MeasureTool.exportLines, linePoints);

            // clear removes every marker, line and shape, so only the parsed edges remain.
            map.clear();
            // Draw an edge between each point and the next one
            for (int i = 0; i + 1 < linePoints.size(); i = i + 1) {
                AppUtils.getString(AreaFileManager.context, AppSettings.currentGroup, "No_group");
                LatLng one = linePoints.get(i);
                LatLng two = linePoints.get(i + 1);
                AppUtils.getInt(AreaFileManager.context, AppUtils.getString(AreaFileManager.context, AppSettings.currentGroup, "No_group"), Color.BLACK);
                MeasureTool.drawAreaEdge(map, one, two);
            }
            MeasureFragment.measureType = "line";
        } catch (Exception e) {
            AppUtils.showToast(context, e.toString());

        }
    }

    /**
     * Rewrites the selectedGroup path from exportLines and deletes area/Name.txt under the app
     * folder. It then parses the lines into polygonPoints and draws them as one route in the
     * group's stored colour, cyan by default.
     */
    public static void writeAndDrawPolygon(ArrayList<String> allMyLines, GoogleMap map, Context context) {
        try {
            File files = new File(Phantom_Temp_Save.selectedGroup);
            if (files.exists()) {
                files.delete();
            }
            File name = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/" + "area/Name.txt");
            if (name.exists()) {
                name.delete();
            }
            FileWriter fw = new FileWriter(files);
            for (int i = 0; i < MeasureTool.exportLines.size(); i++) {
                fw.append(MeasureTool.exportLines.get(i));
                fw.append("\n");
            }

            fw.flush();
            fw.close();

            // Cleared because parseLatLngs only appends.
            polygonPoints.removeAll(polygonPoints);
            parseLatLngs("", MeasureTool.exportLines, polygonPoints);
            System.out.println("POINTS_ON_POLY" + polygonPoints.toString());
            map.clear();
            MeasureTool.drawRoute(map, polygonPoints, AppUtils.getInt(AreaFileManager.context, AppUtils.getString(AreaFileManager.context, AppSettings.currentGroup, "No_group"), Color.CYAN));
        } catch (Exception ex) {
        }

    }


    /**
     * Scans currentFilePath for the first line containing the text. On a match it shows the
     * distance panel and the file name without ".txt", and sets groupFilePath for deleteGroupFile;
     * a directory path does nothing.
     */
    public static void searchGroupFiles(String line) {

        System.out.println("BOOM " + line);
        try {
            File file = new File(currentFilePath);
            if (file.isDirectory()) {

            } else {
                InputStream inputStream = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

                byte[] buffer = new byte[inputStream.available()];

               for (String info = br.readLine(); info != null; info = br.readLine()) {
                   if (info.contains(line)) {
                       MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
                       MeasureFragment.nameText.setText(file.getName().replace(".txt", ""));
                       groupFilePath = file.getAbsolutePath();
                       String fileName = file.getAbsoluteFile().toString();
                       br.close();
                       return;


                   } else {
                       // Each non-matching line hides the panel. For lines A, B, C with a match
                       // only on C, it is hidden twice and then shown; with no match it ends
                       // hidden.
                       MeasureFragment.distanceContainer.setVisibility(View.GONE);
                   }
               }
                br.close();
            }
        } catch (Exception ex) {
            return;
        }
    }


    /**
     * Rebuilds exportLines from the selectedGroup file, putting modified in place of any line that
     * contains original. writeAndDrawPolygon runs after every line read, each time rewriting that
     * file from the lines collected so far and redrawing.
     */
    public static void replaceLine(GoogleMap map, String original, String modified) {

        try {
            MeasureTool.exportLines.removeAll(MeasureTool.exportLines);
            BufferedReader br = new BufferedReader(new FileReader(new File(Phantom_Temp_Save.selectedGroup)));
            String line = null;

            while ((line = br.readLine()) != null) {
                if (line.contains(original)) {
                    // Used as a regex, a plain "lat,lng" line such as "1.5,2.5" matches itself, so
                    // the stored line becomes modified.
                    line = line.replaceAll(line, modified);
                    MeasureTool.exportLines.add(line);
                    System.out.println("POINTS_ON_POLY" + MeasureTool.exportLines.toString());
                    MeasureFragment.nameText.getText().toString();
                    writeAndDrawPolygon(MeasureTool.exportLines, map, context);
                } else {
                    MeasureTool.exportLines.add(line);
                    System.out.println("POINTS_ON_POLY" + MeasureTool.exportLines.toString());
                    MeasureFragment.nameText.getText().toString();
                    writeAndDrawPolygon(MeasureTool.exportLines, map, context);
                }
            }
            br.close();


        } catch (Exception e) {
        }
    }

    /**
     * Locates <savedName>.txt in any subfolder of <groupsPath>/Group_List, then rebuilds
     * exportLines and the caller's list from it with matching lines replaced. writeAndDrawLines
     * runs on that file after every line, and the file becomes currentFilePath.
     */
    public static void replaceRealTimeLine(GoogleMap map, String original, ArrayList<String> allMyLines, String modified) {

        try {
            MeasureTool.exportLines.removeAll(MeasureTool.exportLines);
            // Both lists are cleared first, so the caller's list ends holding exactly the file's
            // lines after replacement.
            allMyLines.removeAll(allMyLines);
            String nameTxt = Phantom_Temp_Save.savedName+".txt";
            String dir = getGroupsPath() + "/Group_List/";
            File rootDir = new File(dir);
            File[] dirs = rootDir.listFiles();
            String fileName = "";
            for (int j = 0; j < dirs.length; j++) {
                if(dirs[j].isDirectory()){
                    File[] allFiles = new File(dirs[j].getAbsolutePath()).listFiles();
                    for (int jj = 0; jj < allFiles.length; jj++) {
                        // contains checks the whole path, so savedName "a" also matches
                        // ".../ba.txt", and the last match across all folders wins.
                        if (allFiles[jj].getAbsolutePath().contains(nameTxt)) {
                            fileName = allFiles[jj].getAbsolutePath();
                        }
                    }
                }
            }


            // If no file matched, fileName is still its initial value; opening it throws, and the
            // exception is swallowed.
            FileReader fileReader = new FileReader(new File(fileName));
            BufferedReader br = new BufferedReader(fileReader);
            String line = null;

            while ((line = br.readLine()) != null) {
                if (line.contains(original)) {
                    System.out.println("REAL_TIME_DATA:-"+line.replaceAll(line, modified));
                    allMyLines.add(line.replaceAll(line, modified));
                    line = line.replace(line, modified);
                    MeasureTool.exportLines.add(line);
                    MeasureFragment.nameText.getText().toString();
                    writeAndDrawLines(map,context,fileName);
                    currentFilePath = fileName;
                } else {
                    allMyLines.add(line);
                    MeasureTool.exportLines.add(line);
                    MeasureFragment.nameText.getText().toString();
                    writeAndDrawLines(map,context,fileName);
                    currentFilePath = fileName;
                }
            }
            br.close();

        } catch (Exception e) {
        }
    }

    /**
     * Splits each string at commas and uses the first two fields, so "12.5,-3.25" gives
     * LatLng(12.5, -3.25). Each point goes to the caller's list, which is appended to and shadows
     * the static markerPoints, and to parsedPoints, which is cleared first. A bad line throws and
     * leaves the points parsed so far in both lists.
     */
    public static void parseLatLngs(String path, ArrayList<String> line, ArrayList<LatLng> markerPoints) {
        parsedPoints.removeAll(parsedPoints);
        for (int i = 0; i < line.size(); i++) {
            String[] latLng = line.get(i).split(",");
            Double latitude = Double.parseDouble(latLng[0]);
            Double longitude = Double.parseDouble(latLng[1]);
            parsedPoints.add(new LatLng(latitude, longitude));
            markerPoints.add(new LatLng(latitude, longitude));
        }

    }

    /**
     * File.delete returns false on failure and that result is not checked, so a missing file
     * raises no toast.
     */
    public static void deleteCurrentFile() {
        try {
            File file = new File(selectedFilePath);
            AppUtils.showToast(context, selectedFilePath);
            file.delete();
        } catch (Exception ex) {
            AppUtils.showToast(context, ex.toString());
        }
    }

    /**
     * Loads every line of the selectedGroup file into markerPoints (cleared first), centres the
     * camera on the first point and draws a route in the group's colour, light grey by default. An
     * empty file makes get(0) throw before drawing; that error and read errors are swallowed.
     */
    public static void loadPolygon(GoogleMap map) {
        String path = "";
        ArrayList<String> allMyLines = new ArrayList<String>();
        allMyLines.removeAll(allMyLines);
        markerPoints.removeAll(markerPoints);
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File(Phantom_Temp_Save.selectedGroup)));
            String line = null;
            while ((line = br.readLine()) != null) {
                allMyLines.add(line);

            }
            br.close();

            parseLatLngs(path, allMyLines, markerPoints);
            System.out.println("MY_POLYGON" + markerPoints.toString());
            String group = AppUtils.getString(context, AppSettings.currentGroup, "No_group");

            MeasureFragment.moveCamera(markerPoints.get(0).latitude, markerPoints.get(0).longitude);
            MeasureTool.drawRoute(map, markerPoints, AppUtils.getInt(context, group, Color.LTGRAY));

        } catch (Exception e) {
        }
    }

    /**
     * Deletes the file last found by searchGroupFiles or loaded by loadPoints.
     */
    public static void deleteGroupFile() {
        File file = new File(groupFilePath);
        file.delete();
    }

    /**
     * Reloads linePoints from AppState.filePath when it is set, and that path then also becomes
     * groupFilePath and currentFilePath; otherwise it reads the existing groupFilePath.
     */
    public static void loadPoints() {
        try {
            linePoints.removeAll(linePoints);
            Scanner scanner = null;
            ArrayList<String> allMyLines = new ArrayList<String>();
            FileInputStream fis = null;
            if (!AppState.filePath.equals("")) {
                groupFilePath = AppState.filePath;
                currentFilePath = groupFilePath;
                fis = new FileInputStream(groupFilePath);
            }else
                fis = new FileInputStream(groupFilePath);
            scanner = new Scanner(fis);
            while (scanner.hasNextLine()) {
                allMyLines.add(scanner.nextLine());
            }
            // Closing the Scanner also closes the underlying FileInputStream.
            scanner.close();
            AreaFileManager.parseLatLngs("", allMyLines, linePoints);
        } catch (Exception e) {
        }
    }

    /**
     * Builds <external storage>/<app folder>/Groups/ and needs context to be set by the
     * constructor first.
     */
    public static String getGroupsPath() {
        return Environment.getExternalStorageDirectory() + "/" + AppUtils.getAppFolder(context) + "/Groups/";
    }
}
