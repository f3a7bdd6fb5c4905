/*
 * Hosts the main screen: a full-screen activity with a toolbar, a navigation drawer whose rows
 * swap fragments into the content frame, and save, clear and map-type buttons that hand work to
 * MeasureFragment, the save activity or confirmation dialogs. onCreate builds the views and the
 * drawer, shows the measure fragment, runs a one-time folder cleanup and asks for storage and
 * network permissions. A unit popup rewrites MeasureFragment.distanceText from
 * MeasureFragment.cameraZoom, and back handling resets the static measurement state kept in
 * MeasureTool, MeasureFragment and AppState. Much of this state is static, so the activity and the
 * fragments read and write it directly.
 */
package com.dratara.phantomgpsareacalculator;

import androidx.appcompat.app.ActionBarDrawerToggle;
import app.area.util.AppUtils;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import maps.api.model.MapOverlay;
import app.area.ui.AppState;
import app.area.ui.GroupFragment;
import app.area.ui.MeasureFragment;
import app.area.ui.MeasuredFragment;
import app.area.ui.NavigationAdapter;
import app.area.ui.NavigationItem;
import app.area.ui.PolygonDeleteCancelListener;
import app.area.ui.PolygonDeleteConfirmListener;
import app.area.ui.ClearCancelListener;
import app.area.ui.ClearConfirmListener;
import app.area.ui.PolylineDeleteCancelListener;
import app.area.ui.PolylineDeleteConfirmListener;
import app.area.ui.SettingsFragment;
import app.area.storage.AreaFileManager;
import app.area.storage.MeasureTool;

import java.io.File;
import java.text.DecimalFormat;

public class Phantom_MainActivity extends FragmentActivity {

    public TextView titleText;
    public ImageView saveButton, clearButton,modeButton;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public String[] navTitles;
    public ActionBarDrawerToggle drawerToggle;

    public PopupWindow popupWindow;
    public View popupView;
    /**
     * Static handles on the same clear and save views as clearButton and saveButton, since they
     * are found by the same ids; onCreate hides both at launch.
     */
    public static ImageView clearIconView, saveIconView;

    /**
     * Maps a drawer position to a fresh fragment (0 measure, 1 measured, 2 group, 3 settings) and
     * replaces whatever is in content_frame with it. Any other position leaves the screen
     * unchanged and only logs an error. It uses the framework FragmentManager, which matches the
     * android.app.Fragment type declared here.
     */
    public void selectItem(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new MeasureFragment();
                break;
            case 1:
                fragment = new MeasuredFragment();
                break;
            case 2:
                fragment = new GroupFragment();
                break;
            case 3:
                fragment = new SettingsFragment();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment).commit();

            // update selected item and title, then close the drawer
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            // setTitle is overridden further down to ignore its argument, so this always shows
            // "Map" whatever navTitles holds.
            setTitle(navTitles[position]);
            drawerLayout.closeDrawer(drawerList, true);
        } else {
            Log.e("Rakta_MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Deletes a file or directory tree depth-first and ignores the result for each child. It
     * returns the result of deleting the top entry, which is false if any child survived and left
     * the directory non-empty. A path that does not exist skips the walk and returns whatever
     * delete reports for it.
     */
    public static boolean deleteRecursively(java.io.File file)
    {
        if (file.exists()){
            File[] files = file.listFiles();
            // listFiles gives null for a non-directory or a read error, and that case returns true
            // at once without calling delete on the entry.
            if(null==files){
                return true;
            }
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }

        return(file.delete());
    }


    /**
     * onCreate checks all four together. Of these, only the two storage entries are runtime
     * permissions from Android M on; the network ones are granted at install.
     */
    public String[] requiredPermissions = new String[] {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.phantom_activity_main);

        getTitle();

        //navigation drawer
        MeasureTool tempTool=new MeasureTool(this);
        // The array needs at least five entries, since the drawer rows below read indexes 1 to 4.
        navTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setBackgroundResource(R.drawable.more_unpressed);
        drawerList = (ListView) findViewById(R.id.left_drawer1);
        titleText = (TextView) findViewById(R.id.toolbar_title1);
        saveButton = (ImageView) findViewById(R.id.ic_save);
        clearButton = (ImageView) findViewById(R.id.ic_clear);
        modeButton = (ImageView) findViewById(R.id.mode);

        // Stops location updates through MeasureFragment before opening the save screen, which
        // exports the route through MeasureTool.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MeasureFragment.clearLocationListener();
                Intent i = new Intent(Phantom_MainActivity.this,Phantom_Temp_Save.class);
                startActivity(i);
            }
        });

        modeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MeasureFragment.showMapTypeMenu(Phantom_MainActivity.this,view);
            }
        });


        // The dialog is not cancelable, so only Yes or No closes it, and each button gets a
        // listener holding this activity. Location updates stop right after show(), which returns
        // without waiting for the user's answer.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Phantom_MainActivity.this);

                // set title
                alertDialogBuilder.setTitle("Clear");
                // set dialog message
                alertDialogBuilder
                        .setMessage("Do you really want to clear..???")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new ClearConfirmListener(Phantom_MainActivity.this))
                        .setNegativeButton("No", new ClearCancelListener(Phantom_MainActivity.this));
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
                MeasureFragment.clearLocationListener();

            }
        });
        clearIconView = (ImageView) findViewById(R.id.ic_clear);
        saveIconView = (ImageView) findViewById(R.id.ic_save);
        // Both icons start hidden at launch.
        clearIconView.setVisibility(View.GONE);
        saveIconView.setVisibility(View.GONE);
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.more_unpressed);

        // set up the drawer's list view with items and click listener
        NavigationItem[] navItems = new NavigationItem[] {
                new NavigationItem(
                        R.drawable.map_select,
                        navTitles[2]
                ),
                new NavigationItem(
                        R.drawable.measur_select,
                        navTitles[1]
                ),
                new NavigationItem(
                        R.drawable.grop_select,
                        navTitles[3]
                ),
                new NavigationItem(
                        R.drawable.setting_select,
                        navTitles[4]
                )
        };
        // Row labels come from navTitles[2], [1], [3] and [4] in that order. A click passes the
        // row position unchanged to selectItem, so row 0 opens MeasureFragment and row 3 opens
        // SettingsFragment.
        drawerList.setAdapter(new NavigationAdapter(this, R.layout.phantom_list_view_item_row, navItems));

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation button to the drawer. app_name serves as both the open
        // and the close description.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout, toolbar,
                R.string.app_name,
                R.string.app_name);
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
        // sync the toggle with the drawer state
        drawerToggle.syncState();

        // default fragment to show on app launch
        selectItem(0);

        // The file manager instance is not kept. Any exception from building it is only shown as a
        // toast, and startup goes on.
        try {
            AreaFileManager mFile = new AreaFileManager(this);
        } catch (Exception e) {
            AppUtils.showToast(this, e.toString());
        }
        // First-run check. The flag is written as "old" before the folder is removed, so the
        // deletion runs at most once even if it throws. A failure is only shown in a toast.
        String key = AppUtils.getString(this, "key", "new");
        if (key.equals("new")){
            try{
                SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("key","old");
                editor.apply();
                // The folder removed is the app-name directory at the root of external storage.
                String path= Environment.getExternalStorageDirectory()+"/"+getString(R.string.app_name);
                File file=new File(path);
                Phantom_MainActivity.deleteRecursively(file);
            }catch (Exception e){
                AppUtils.showToast(this,e.toString());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the
            // sum stays 0 only when every entry is granted. With both storage permissions missing,
            // the sum is -2, and one request for the whole list goes out with request code 1.
            int result = 0;
            for (String permission : requiredPermissions) {
                result += ContextCompat.checkSelfPermission(this, permission);
            }
            // The extra M check is needed because requestPermissions only exists from API 23 on.
            if(result != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(requiredPermissions, 1);
            }
        }

    }



    /**
     * Picks the confirmation listeners by MeasureFragment.pendingMode: "polyline" gets the
     * polyline pair and "polygone" the polygon pair, and any other value shows nothing. Both
     * dialogs carry the title "Clear" and cannot be dismissed by back or by an outside tap.
     */
    public void onDelete(View v) {
        if (MeasureFragment.pendingMode.equals("polyline")){

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set title
            alertDialogBuilder.setTitle("Clear");
            // set dialog message
            alertDialogBuilder
                    .setMessage("Do you really want to delete..???")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new PolylineDeleteConfirmListener(this))
                    .setNegativeButton("No", new PolylineDeleteCancelListener(this));
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }

        if (MeasureFragment.pendingMode.equals("polygone")){

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set title
            alertDialogBuilder.setTitle("Clear");
            // set dialog message
            alertDialogBuilder
                    .setMessage("Do you really want to delete..???")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new PolygonDeleteConfirmListener(this))
                    .setNegativeButton("No", new PolygonDeleteCancelListener(this));
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }

    }


    /**
     * Forwards the clicked row position unchanged to selectItem.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * drawerToggle consumes a tap on the home button and toggles the drawer. Any other item falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    /**
     * Ignores the title it is given and always writes "Map" into the toolbar text. The superclass
     * is never called, so the window title never changes.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText("Map");
    }

    /*popup windows*/


    public void onShangeMeasur(View v) {

        // Inflates the unit popup and shows it centered and focusable, as wide as its content and
        // 470 pixels tall. popupView must be assigned before setupUnitButtons runs, because every
        // listener there looks up its view in it. Failures are only printed.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflate the custom layout/view
            popupView = inflater.inflate(R.layout.phantom_screen_popup,
                    (ViewGroup) findViewById(R.id.popup_element));

            // Initialize a new instance of popup window
            popupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, // Width of popup window
                    470,  // Window height
                    true
            );

            // Set a background for popup window
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            setupUnitButtons();
        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Wires each unit button to dismiss the popup and convert MeasureFragment.cameraZoom into its
     * unit. The square-metre button shows that value unscaled. The result is then formatted and
     * written to MeasureFragment.distanceText. In "Distance" mode the acre and hectare buttons are
     * hidden, but their listeners are still set.
     */
    public void setupUnitButtons() {
        if (AppState.mode.equals("Distance")){
            popupView.findViewById(R.id.ic_acre).setVisibility(View.GONE);
            popupView.findViewById(R.id.ic_hector).setVisibility(View.GONE);

        }
        popupView.findViewById(R.id.ic_hector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                double temp=MeasureFragment.cameraZoom;
                // Square metres to hectares: 20000 gives 2 ha.
                temp=temp/10000;
                // The pattern has no grouping separator and keeps at most nine fraction digits,
                // dropping trailing zeros, so 4.9422 stays 4.9422 and 2.0 prints as 2.
                String result=new DecimalFormat("##.#########").format(temp)+" ha";
                MeasureFragment.distanceText.setText(result);
            }
        });
        popupView.findViewById(R.id.ic_acre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                double temp=MeasureFragment.cameraZoom;
                // 20000 square metres times 0.00024711 gives 4.9422 ac.
                temp=temp*0.00024711;
                String result=new DecimalFormat("##.#########").format(temp)+" ac";
                MeasureFragment.distanceText.setText(result);
            }
        });
        popupView.findViewById(R.id.ic_sm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                double temp=MeasureFragment.cameraZoom;
                // The stored value is shown as it is, only formatted.
                String result=new DecimalFormat("##.#########").format(temp)+" m2";
                MeasureFragment.distanceText.setText(result);
            }
        });
        popupView.findViewById(R.id.ic_sf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                double temp=MeasureFragment.cameraZoom;
                // 100 square metres gives 1076.4 ft2.
                temp=temp*10.764;
                String result=new DecimalFormat("##.#########").format(temp)+" ft2";
                MeasureFragment.distanceText.setText(result);
            }
        });
        popupView.findViewById(R.id.ic_sy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                double temp=MeasureFragment.cameraZoom;
                // 100 square metres gives 119.6 yd2.
                temp=temp*1.196;
                String result=new DecimalFormat("##.#########").format(temp)+" yd2";
                MeasureFragment.distanceText.setText(result);
            }
        });
        popupView.findViewById(R.id.ic_smile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                double temp=MeasureFragment.cameraZoom;
                // 10,000,000 square metres gives 3.861 mi2.
                temp=temp*3.861e-7;
                String result=new DecimalFormat("##.#########").format(temp)+" mi2";
                MeasureFragment.distanceText.setText(result);
            }
        });
    }

    public void onClickSeacrh(View v) {
    }


    /**
     * When AppState.returnToGroup is set, back resets the measurement and goes back to the measure
     * fragment instead of leaving, then clears the flag so the next back finishes. Otherwise the
     * activity finishes and the same reset runs after finish().
     */
    @Override
    public void onBackPressed() {
        if (AppState.returnToGroup){
            try{
                // The reset sets followLocation, zeroes both totals, empties markerPoints, removes
                // each overlay from the map and clears the map. Any exception, such as one from a
                // null map, silently skips the rest of this block.
                MeasureFragment.followLocation=true;
                AppState.measuredTotal=0;
                MeasureTool.totalDistance=0;
                // removeAll on the list itself empties it in place, so the same static list object
                // stays shared.
                MeasureTool.markerPoints.removeAll(MeasureTool.markerPoints);
                for (MapOverlay overlay:MeasureTool.overlays) {
                    overlay.remove();
                }
                MeasureFragment.map.clear();
            }catch (Exception rr){
            }
            // map is set to null even when clearing it failed.
            MeasureFragment.map=null;
            selectItem(0);
            drawerLayout.closeDrawer(Gravity.LEFT);
            AppState.returnToGroup =false;
        }else{
            finish();
            try{
                MeasureFragment.followLocation=true;
                AppState.measuredTotal=0;
                MeasureTool.totalDistance=0;
                MeasureTool.markerPoints.removeAll(MeasureTool.markerPoints);
                for (MapOverlay overlay:MeasureTool.overlays) {
                    overlay.remove();
                }
                MeasureFragment.map.clear();
            }catch (Exception rr){
            }
            MeasureFragment.map=null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
