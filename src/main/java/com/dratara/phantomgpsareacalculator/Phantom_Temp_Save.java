/*
 * Lets the user name the current measurement and save it. onClickSAve stores the typed name in the
 * default shared preferences under the default group name, exports the route through MeasureTool
 * and closes the activity. The path button opens a popup listing the group folders that loadGroups
 * finds, and the create-group action and item clicks go to listener classes given this activity.
 * Group names, the chosen group and the name field are static, so those listeners and later
 * instances see the same values, and groupNames keeps its entries across visits.
 */
package com.dratara.phantomgpsareacalculator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.area.ui.AppState;
import app.area.ui.CreateGroupClickListener;
import app.area.ui.GroupItemClickListener;
import app.area.ui.GroupListAdapter;
import app.area.storage.AreaFileManager;
import app.area.storage.MeasureTool;

import java.io.File;
import java.util.ArrayList;

public class Phantom_Temp_Save extends Activity{
    public Button pathButton;
    public PopupWindow groupPopup, spareGroupPopup;

    public static ArrayList<String> groupNames = new ArrayList<String>();
    public static String selectedGroup = "";
    public static String defaultGroupName = "AreaMeasure";
    /**
     * Static, and replaced with each new instance's view in onCreate; onClickSAve reads it.
     */
    public static EditText fileNameInput;

    public static String savedName = "";
    public int selectedIndex = 0;
    public ImageView headerImage;

    /**
     * The preference key is the typed name and the value is always defaultGroupName, not
     * selectedGroup, so saving a name that already exists overwrites its entry. In "Area" mode the
     * same text also becomes AppState.areaName, and the activity finishes in either mode.
     */
    public void onClickSAve(View v) {
        savedName = fileNameInput.getText().toString();
        String group = defaultGroupName;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Phantom_Temp_Save.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(savedName, group);
        editor.apply();
        MeasureTool.exportRoute(savedName);
        if (AppState.mode.equals("Area")) {
            AppState.areaName = fileNameInput.getText().toString();
        }
        finish();
    }

    /**
     * groupNames is static and only grows. The contains check keeps repeated calls from adding
     * duplicates. The "area" directory is skipped, and only subdirectories count. mkdirs makes the
     * whole path of the groups folder; Group_List, inside it, is made by mkdir, which makes
     * one level only. Any failure, including a null listFiles, is swallowed and leaves the list as
     * it was.
     */
    public static void loadGroups(Context c) {
        try {
            File mainDir = new File(AreaFileManager.getGroupsPath());
            if (!mainDir.exists())
                mainDir.mkdirs();
            File groupDir = new File(mainDir.getAbsolutePath() + "/Group_List");
            // baseDir is set before the folder is made, so it holds this path even if mkdir fails.
            AppState.baseDir = groupDir.getAbsolutePath();
            if (!groupDir.exists())
                groupDir.mkdir();
            File[] groups = groupDir.listFiles();
            for (int i = 0; i < groups.length; i++) {
                if (groups[i].isDirectory() && !groups[i].getName().equals("area") && !groupNames.contains(groups[i].getName()))
                    groupNames.add(groups[i].getName());
            }
        } catch(Exception e) {

        }
    }

    public void onClickback(View v){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in the main activity, the window feature and flags are set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.phantom_activity_temp__save);
        pathButton = (Button) findViewById(R.id.path_address);
        fileNameInput = (EditText) findViewById(R.id.my_file_name);
        pathButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reloading here picks up folders added since the last load, for example by the
                // create-group action.
                loadGroups(Phantom_Temp_Save.this);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popup_Add_Group = layoutInflater.inflate(R.layout.phantom_group_popup, (ViewGroup) findViewById(R.id.popup_element));
                ListView group_list = (ListView) popup_Add_Group.findViewById(R.id.group_list);
                TextView nullText = (TextView) popup_Add_Group.findViewById(R.id.show_null);
                popup_Add_Group.findViewById(R.id.create_new_one).setOnClickListener(new CreateGroupClickListener(Phantom_Temp_Save.this));

                // Since groupNames is static, the empty-list text shows only when no group has
                // been found in this visit or in any earlier one.
                if (groupNames.size()==0) {
                    nullText.setVisibility(View.VISIBLE);
                } else {
                    nullText.setVisibility(View.GONE);
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The popup is two thirds of the screen width and half its height: a 1080 by 1920
                // display gives 720 by 960 pixels.
                double width = (double) displayMetrics.widthPixels;
                width = width / 1.5;
                int height = displayMetrics.heightPixels / 2 ;
                groupPopup = new PopupWindow(
                        popup_Add_Group,
                        (int) width,
                        height,
                        true
                );
                // The adapter receives the static list itself.
                group_list.setAdapter(new GroupListAdapter(Phantom_Temp_Save.this, groupNames));
                group_list.setOnItemClickListener(new GroupItemClickListener(Phantom_Temp_Save.this));
                groupPopup.setBackgroundDrawable(new BitmapDrawable());
                // Show the popup window centered on the screen
                groupPopup.showAtLocation(popup_Add_Group, Gravity.CENTER, 0, 0);
            }
        });

        // Loading at creation fills groupNames before the path popup is first opened.
        loadGroups(this);
    }
}
