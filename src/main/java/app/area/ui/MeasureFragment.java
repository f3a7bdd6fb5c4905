package app.area.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.area.ui.fab.FabButton;
import app.area.storage.AppSettings;
import app.area.storage.AreaFileManager;
import app.area.storage.MeasureTool;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.R;
import com.dratara.phantomgpsareacalculator.floatingbtn.Phantom_FloatingActionsMenu;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Screen for drawing and reloading line or area measurements on the map. Most state is static and
 * shared across instances.
 */
public class MeasureFragment extends Fragment implements b.b.a.a.f.d {
    public ArrayList<LatLng> points = new ArrayList<>();
    public static MapFragment mapFragment;
    public static b.b.a.a.f.b_2 map;
    public static double latitude;
    public static double longitude;
    public static double cameraZoom;

    public static LinearLayout distanceContainer;
    public static TextView typeLabel;
    public FabButton distanceButton;
    public FabButton areaButton;
    public FabButton travelButton;

    public static TextView distanceText;
    public static TextView groupLabel;

    public static TextView nameText;
    public String pendingMode = "";

    public static String groupName = "";
    public static boolean followLocation = true;
    public static PopupWindow viewTypePopup;

    public static View rootView;
    /**
     * Holds at most the two endpoint markers placed by drawPolygon.
     */
    public static ArrayList<b.b.a.a.f.h.d> markers = new ArrayList<b.b.a.a.f.h.d>();
    public static ArrayList<LatLng> anchorPoints = new ArrayList<LatLng>();
    public static ArrayList<LatLng> polygonPoints = new ArrayList<>();

    public static ArrayList<LatLng> linePoints = new ArrayList<>();
    /**
     * Set by MeasuredFragment before this fragment is shown. onResume acts only on "line" or
     * "area".
     */
    public static String measureType = "";
    public ProgressDialog progressDialog;

    public static Phantom_FloatingActionsMenu actionsMenu;

    public static ArrayList<LatLng> routePoints = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    /**
     * Builds the Area, Distance and Travel buttons. Only Area and Distance are added to the menu.
     */
    public void addMenuButtons()
    {
        areaButton = new FabButton(getActivity());
        areaButton.setColorNormalResId(R.color.white);
        areaButton.setIcon(R.drawable.area);
        areaButton.setTitle("Area");
        areaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsMenu.collapse();
                AppState.mode = areaButton.getTitle();
                typeLabel.setText(AppState.mode);
                MeasureTool.startAreaMeasure(map);
            }
        });

        distanceButton = new FabButton(getActivity());
        distanceButton.setTitle("Distance");
        distanceButton.setIcon(R.drawable.distance);
        distanceButton.setColorNormalResId(R.color.white);
        distanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsMenu.collapse();
                AppState.mode = distanceButton.getTitle();
                typeLabel.setText(AppState.mode);
                MeasureTool.startDistanceMeasure(map);
            }
        });

        travelButton = new FabButton(getActivity());
        travelButton.setTitle("Travel");
        travelButton.setIcon(R.drawable.map_marker);
        travelButton.setColorNormalResId(R.color.white);
        travelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsMenu.collapse();
                actionsMenu.setVisibility(View.GONE);
                distanceContainer.setVisibility(View.VISIBLE);
                Phantom_MainActivity.clearIconView.setVisibility(View.VISIBLE);
                Phantom_MainActivity.saveIconView.setVisibility(View.VISIBLE);
                // Travel uses the Distance button's title as its mode.
                AppState.mode = distanceButton.getTitle();
                typeLabel.setText(AppState.mode);
                map.a(new LocationHandler(MeasureFragment.this));
                // After 5000 ms, the stored position is overwritten with fixed coordinates and the
                // camera moves there.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                MeasureFragment.latitude = 21.207440601414174;
                                MeasureFragment.longitude = 72.83498883247375;
                                a.b.k.t.b(getActivity(), "Code eexicute");
                                moveCamera(latitude, longitude);
                            }
                        }, 5000);
            }
        });

        // Inserts the button before the last child and then bumps the count, so buttonCount stays
        // equal to the number of buttons.
        actionsMenu.addView(areaButton, actionsMenu.buttonCount - 1);
        actionsMenu.buttonCount++;
        // Labels are rebuilt after each insert only when a label style is set.
        if(actionsMenu.labelStyle != 0) {
            actionsMenu.createLabels();
        }
        actionsMenu.addView(distanceButton, actionsMenu.buttonCount - 1);
        actionsMenu.buttonCount++;
        if(actionsMenu.labelStyle != 0) {
            actionsMenu.createLabels();
        }
    }

    /**
     * Runs the transaction only when no map fragment is registered under R.id.map. replace
     * followed by remove leaves that container empty.
     */
    public void removeMapFragment()
    {
        try {
            android.app.FragmentManager fm = this.getActivity().getFragmentManager();
            if (fm.findFragmentById(R.id.map) == null) {
                MapFragment f = new MapFragment();
                fm.beginTransaction().replace(R.id.map, f).remove(f)
                        .commit();
            }
        }catch (Exception ex)
        {}
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            groupLabel.setText(a.b.k.t.a(getActivity(), AppSettings.currentGroup, "No_group"));
            try {
                // The map is requested only once, because map is static and outlives views.
                if (map == null) {
                    mapFragment = ((MapFragment) (Build.VERSION.SDK_INT >= 21 ? getChildFragmentManager() : getFragmentManager()).findFragmentById(R.id.map1));
                    mapFragment.a(this);
                }
            }catch (Exception ex)
            {}


                // If the map was never delivered, map is null here and the outer catch skips the
                // remaining resets.
                map.a();
                actionsMenu.setVisibility(View.VISIBLE);
                distanceContainer.setVisibility(View.GONE);
                map.a((b.b.a.a.f.b_2.a_2) null);
                Phantom_MainActivity.clearIconView.setVisibility(View.GONE);
                Phantom_MainActivity.saveIconView.setVisibility(View.GONE);

        }catch (Exception error)
        {}
        try {

            // The dialog is not cancelable, so it stays until the delayed task below dismisses it
            // for the "line" or "area" type.
            if(AppState.loading){
            progressDialog = new ProgressDialog(getActivity(),
                    R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        final android.os.Handler handler = new android.os.Handler();
        // Loading waits 2000 ms, which is meant to give the map callback time to set map and the
        // static views.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AreaFileManager.linePoints.removeAll(AreaFileManager.linePoints);
               if(measureType.equals("line"))
               {
                   try {
                       // The != operator compares references. This check passes for any string
                       // other than the "" literal assigned elsewhere.
                       if (AppState.filePath != "") {
                           nameText.setText(AppState.fileName);
                           distanceContainer.setVisibility(View.VISIBLE);

                           AreaFileManager.loadPoints();
                           b.b.a.a.f.h.e mo = new b.b.a.a.f.h.e();
                           mo.a(AreaFileManager.linePoints.get(0));
                           mo.c = "New Marker";
                           mo.h = true;
                           b.b.a.a.f.h.e md = new b.b.a.a.f.h.e();
                           md.a(AreaFileManager.linePoints.get(1));
                           md.c = "New Marker";
                           md.h = true;
                           // get(i + 1) throws on the last index. The catch ends the loop there,
                           // after the final edge has already been drawn.
                           for (int i = 0; i < AreaFileManager.linePoints.size(); i++) {
                               // "##.##" keeps at most two decimals. For example, 3.14159 shows as
                               // "3.14 Km".
                               distanceText.setText(new DecimalFormat("##.##").format(MeasureTool.distanceKm(AreaFileManager.linePoints.get(i), AreaFileManager.linePoints.get(i + 1))) + " Km");
                               a.b.k.t.a(getActivity(), a.b.k.t.a(getActivity(), AppSettings.currentGroup, "No_group"), -16777216);
                               MeasureTool.drawAreaEdge(map, AreaFileManager.linePoints.get(i), AreaFileManager.linePoints.get(i + 1));
                               moveCamera(AreaFileManager.linePoints.get(i).b, AreaFileManager.linePoints.get(i).c);
                           }
                       }
                   } catch (Exception ex) {
                   }

                   typeLabel.setText("Distance");
                   if(AppState.loading)
                   {
                       // If an exception before this point was caught above, this still runs,
                       // because the try covers only the drawing.
                       progressDialog.dismiss();
                   }
               }
                if(measureType.equals("area"))
               {
                   AreaFileManager.drawArea(map);
                   typeLabel.setText("Area");
                   if(AppState.loading)
                   {
                       progressDialog.dismiss();
                   }
               }
            }
        }, 2000);
        }catch (Exception err)
        {}
    }

    /**
     * Places markers on the first two saved points and shows the distances between the points.
     */
    public static void drawPolygon(final Context context)
    {
        groupName = "polygone";
        distanceContainer.setVisibility(View.VISIBLE);
        map.a();

        AreaFileManager.loadPoints();

        b.b.a.a.f.h.e mo = new b.b.a.a.f.h.e();
        mo.a(AreaFileManager.linePoints.get(0));
        mo.c = "New Marker";
        mo.h = true;
        mo.e = a.b.k.t.b(R.drawable.mark_my);
        b.b.a.a.f.h.e md = new b.b.a.a.f.h.e();
        md.a(AreaFileManager.linePoints.get(1));
        md.c = "New Marker";
        md.h = true;
        md.e = a.b.k.t.b(R.drawable.mark_my);

                final b.b.a.a.f.h.d origin = map.a(mo);
                final b.b.a.a.f.h.d destination = map.a(md);

                        // The list is emptied first, so the contains checks only prevent adding
                        // the same marker twice.
                        markers.removeAll(markers);
                        if(!markers.contains(origin))
                        {
                            markers.add(origin);
                        }
                        if(!markers.contains(destination))
                        {
                            markers.add(destination);
                        }
        anchorPoints.removeAll(anchorPoints);
        // Always true right after the list is cleared.
        if(anchorPoints.size() == 0 )
        {
            anchorPoints.add(AreaFileManager.linePoints.get(0));
            anchorPoints.add(AreaFileManager.linePoints.get(1));
        }
        for(int i = 0; i < AreaFileManager.linePoints.size(); i++)
        {
            // Appends every point again as "lat,lng" each time this is called.
            AreaFileManager.appendPoint(AreaFileManager.linePoints.get(i).b+","+AreaFileManager.linePoints.get(i).c);
            for(int j = 1; j < AreaFileManager.linePoints.size(); j++) {
                // The label is overwritten on each pass, so only the last segment's distance
                // remains shown.
                distanceText.setText(new DecimalFormat("##.###############").format(MeasureTool.distanceKm(AreaFileManager.linePoints.get(j), AreaFileManager.linePoints.get(j-1))) + " Km");
            }
        }
    }

    /**
     * This runs only while map is null, but map.b() is then called on null. It does nothing only
     * when map is already set.
     */
    @SuppressLint("NewApi")
    public static void initMap(Context context)
    {
        if(map == null) {
            mapFragment = (((MapFragment) ((Activity) context).getFragmentManager().findFragmentById(R.id.map1)));
            b.b.a.a.f.f uiSettings = map.b();
            try {
                uiSettings.a.b(true);
            } catch (RemoteException e) {
                throw new b.b.a.a.f.h.k(e);
            }
            map.a(4);
            map.a(true);
            map.a(new b.b.a.a.f.b_2.c_2() {
                @Override
                public void a(Location location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    if(followLocation) {
                        centerCamera(location.getLatitude(), location.getLongitude());
                    }
                }
            });
        }
    }

    public static void moveCamera(double lat, double lng)
    {
        // Zoom level 18 is used for every camera move.
        b.b.a.a.f.a_2 update = a.b.k.t.a(new LatLng(lat, lng), 18.0F);
        try {
            map.a_4.b(update.a_4);
        } catch (RemoteException e) {
            throw new b.b.a.a.f.h.k(e);
        }
    }

    /**
     * Map-ready callback. It stores the map and then binds the static views from rootView.
     */
    @Override
    public void a(b.b.a.a.f.b_2 googleMap) {
        map = googleMap;
        initMap(getActivity());
        try{
                map.a(true);
                b.b.a.a.f.f uiSettings = map.b();
                try {
                    uiSettings.a.b(true);
                } catch (RemoteException e) {
                    throw new b.b.a.a.f.h.k(e);
                }
                map.a(4);
                map.a(true);
                map.a(new b.b.a.a.f.b_2.c_2() {
                    @Override
                    public void a(Location location) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        if(followLocation) {
                            centerCamera(location.getLatitude(), location.getLongitude());
                        }
                    }
                });
        }catch (Exception ex)
        {}
        try
        {
            // Static view fields are reassigned from the current rootView on every map delivery.
            distanceContainer = (LinearLayout) rootView.findViewById(R.id.distance_container);
            typeLabel = (TextView) rootView.findViewById(R.id.txt_type);
            distanceText = (TextView) rootView.findViewById(R.id.distance);
            groupLabel = (TextView) rootView.findViewById(R.id.group_label);
            nameText = (TextView) rootView.findViewById(R.id.name);
            actionsMenu = (Phantom_FloatingActionsMenu) rootView.findViewById(R.id.menus_in1);

            distanceText.setText(AppState.distance + " km");
            typeLabel.setText(AppState.mode);
            addMenuButtons();
            try {
                if (points.size() != 0) {
                    MeasureTool.startDistanceMeasure(map);
                }
            }catch (Exception all)
            {

            }
            AreaFileManager.init();
            initMap(getActivity());
            b.b.a.a.f.b_2.e cameraListener = new b.b.a.a.f.b_2.e() {};
            try {
                map.a_4.a(new b.b.a.a.f.o(cameraListener));
            } catch (RemoteException e) {
                throw new b.b.a.a.f.h.k(e);
            }
            // A map tap hides the distance panel. onResume clears this listener again.
            map.a(new b.b.a.a.f.b_2.a_2() {
                @Override
                public void a(LatLng latLng) {
                    distanceContainer.setVisibility(View.GONE);
                }
            });
            b.b.a.a.f.b_2.d markerListener = new b.b.a.a.f.b_2.d() {};
            try {
                map.a_4.a(new b.b.a.a.f.n(markerListener));
            } catch (RemoteException e) {
                throw new b.b.a.a.f.h.k(e);
            }
            b.b.a.a.f.b_2.b_3 loadedCallback = new b.b.a.a.f.b_2.b_3() {};
            try {
                map.a_4.a(new b.b.a.a.f.l(loadedCallback));
            } catch (RemoteException e) {
                throw new b.b.a.a.f.h.k(e);
            }
        }catch (Exception err)
        {
            System.out.println("MAP_ERROR "+err.toString());
        }
    }

    /**
     * Centers once on a location update and then turns off following, so later fixes do not move
     * the camera.
     */
    public static void centerCamera(double lat, double lng)
    {
        b.b.a.a.f.a_2 update = a.b.k.t.a(new LatLng(lat, lng), 18.0F);
        try {
            map.a_4.c(update.a_4);
        } catch (RemoteException e) {
            throw new b.b.a.a.f.h.k(e);
        }
        followLocation = false;
    }

    public static void showMapTypeMenu(Context context, View anchorView) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.phantom_view_type_menu,
                    (ViewGroup) anchorView.findViewById(R.id.popup));
            viewTypePopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            viewTypePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
            layout.findViewById(R.id.normal_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Map types 1, 2 and 4 are chosen by the normal, satellite and terrain
                    // buttons.
                    map.a(1);
                    viewTypePopup.dismiss();
                }
            });
            layout.findViewById(R.id.satellite_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    map.a(2);
                    viewTypePopup.dismiss();
                }
            });
            layout.findViewById(R.id.terrain_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    map.a(4);
                    viewTypePopup.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearMapClickListener()
    {
        map.a((b.b.a.a.f.b_2.a_2) null);
    }

    public static void clearLocationListener()
    {
        try {
            map.a((b.b.a.a.f.b_2.c_2) null);
        }catch (Exception ex)
        {}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is static and can still be attached to the previous container. It is detached
        // first so it can be added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.phantom_fragment_main, container, false);
            mapFragment = (MapFragment) (Build.VERSION.SDK_INT >= 21 ? getChildFragmentManager().findFragmentById(R.id.map1) : getFragmentManager().findFragmentById(R.id.map1));
            mapFragment.a(this);
            // The instance is retained across configuration changes.
            setRetainInstance(true);
        }catch (Exception ex)
        {}

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeMapFragment();
        // Clearing filePath makes the next onResume skip the line reload until a saved item sets
        // it again.
        AppState.filePath = "";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeMapFragment();
    }
}
