/*
 * Runs the map screen used to measure and to reopen saved measurements. onCreateView inflates a
 * static root view and requests the map asynchronously; onMapReady stores the map, binds the
 * static views from that root, adds the area and distance buttons to the floating menu and wires
 * the map listeners. onResume resets the screen and, two seconds later, loads a saved line or
 * polygon chosen by measureType and AppState.filePath. Most state is static, so other classes such
 * as MeasuredFragment set measureType and AppState and then replace the content with a new
 * instance, which picks these values up.
 */
package app.area.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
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
import app.area.util.AppUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.R;
import com.dratara.phantomgpsareacalculator.floatingbtn.Phantom_FloatingActionsMenu;

import maps.api.CameraChangeStub;
import maps.api.CameraUpdateHolder;
import maps.api.CancelableCallbackStub;
import maps.api.GoogleMap;
import maps.api.MapFragment;
import maps.api.MarkerClickStub;
import maps.api.OnMapReadyListener;
import maps.api.Projection;
import maps.api.model.Marker;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MeasureFragment extends Fragment implements OnMapReadyListener {
    /**
     * Instance field, so each new fragment starts with it empty; onMapReady starts a distance
     * measurement only when it holds points.
     */
    public ArrayList<LatLng> points = new ArrayList<>();
    public static MapFragment mapFragment;
    /**
     * Static and set in onMapReady; every static helper below dereferences it, so they need a map
     * to have been delivered first.
     */
    public static GoogleMap map;
    /**
     * Hold the last reported location from the location listener; the travel button later
     * overwrites them with fixed values.
     */
    public static double latitude;
    public static double longitude;
    public static double cameraZoom;

    /**
     * These static views are bound in onMapReady from rootView, and MeasuredFragment reaches
     * distanceContainer directly through this class.
     */
    public static LinearLayout distanceContainer;
    public static TextView typeLabel;
    public FabButton distanceButton;
    public FabButton areaButton;
    public FabButton travelButton;

    public static TextView distanceText;
    public static TextView groupLabel;

    public static TextView nameText;
    public static String pendingMode = "";

    public static String groupName = "";
    /**
     * True until centerCamera first runs, which sets it false, so the location listener centers
     * the camera on one fix and afterwards only records the position.
     */
    public static boolean followLocation = true;
    public static PopupWindow viewTypePopup;

    public static View rootView;
    /**
     * drawPolygon resets these to the two new markers and the first two saved points.
     */
    public static ArrayList<Marker> markers = new ArrayList<Marker>();
    public static ArrayList<LatLng> anchorPoints = new ArrayList<LatLng>();
    public static ArrayList<LatLng> polygonPoints = new ArrayList<>();

    public static ArrayList<LatLng> linePoints = new ArrayList<>();
    /**
     * onResume's delayed load only acts on "line" or "area"; any other value loads nothing and
     * leaves the loading dialog up.
     */
    public static String measureType = "";
    public ProgressDialog progressDialog;

    public static Phantom_FloatingActionsMenu actionsMenu;

    public static ArrayList<LatLng> routePoints = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    /**
     * Area and distance buttons collapse the menu, store their own title in AppState.mode, show it
     * in typeLabel and start the matching measurement on the shared map.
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

        // The travel button hides the menu, shows the distance panel and the activity's clear and
        // save icons, sets the mode label from the distance button's title ("Distance") and
        // installs a location listener; after 5000 ms it writes fixed coordinates into latitude
        // and longitude and moves the camera there.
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
                AppState.mode = distanceButton.getTitle();
                typeLabel.setText(AppState.mode);
                map.setOnMyLocationChangeListener(new LocationHandler(MeasureFragment.this));
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                MeasureFragment.latitude = 21.207440601414174;
                                MeasureFragment.longitude = 72.83498883247375;
                                AppUtils.showToast(getActivity(), "Code eexicute");
                                moveCamera(latitude, longitude);
                            }
                        }, 5000);
            }
        });

        // Inserting at buttonCount - 1 places each new button ahead of the last counted child;
        // with buttonCount 1, area goes to index 0, the count becomes 2, and distance goes to
        // index 1. Labels are rebuilt after each insert when a label style is set.
        actionsMenu.addView(areaButton, actionsMenu.buttonCount - 1);
        actionsMenu.buttonCount++;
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
     * Acts only when no fragment is found at R.id.map; it then replaces that container with a new
     * MapFragment and removes it in the same commit. Exceptions, such as a null activity after
     * detach, are ignored.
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

        // The group label shows the string saved under the current group key, or "No_group" when
        // none is stored.
        try {
            groupLabel.setText(AppUtils.getString(getActivity(), AppSettings.currentGroup, "No_group"));
            try {
                // When no map is held yet, it is requested here; the reset steps below all use map
                // and run inside the same catch.
                if (map == null) {
                    mapFragment = ((MapFragment) (Build.VERSION.SDK_INT >= 21 ? getChildFragmentManager() : getFragmentManager()).findFragmentById(R.id.map1));
                    mapFragment.getMapAsync(this);
                }
            }catch (Exception ex)
            {}


                map.clear();
                actionsMenu.setVisibility(View.VISIBLE);
                distanceContainer.setVisibility(View.GONE);
                map.setOnMapClickListener((GoogleMap.OnMapClickCallback) null);
                Phantom_MainActivity.clearIconView.setVisibility(View.GONE);
                Phantom_MainActivity.saveIconView.setVisibility(View.GONE);

        }catch (Exception error)
        {}
        // A separate try, so the delayed load is still scheduled even if the reset steps above
        // failed.
        try {

            if(AppState.loading){
            // The dialog can't be cancelled by the user; only the line and area branches below
            // dismiss it.
            progressDialog = new ProgressDialog(getActivity(),
                    R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        final android.os.Handler handler = new android.os.Handler();
        // Runs 2000 ms later on the thread that created this handler, so the load sees the state
        // the caller set after replacing the fragment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Empties the shared line point list so points from a previously opened file don't
                // mix with the file about to load.
                AreaFileManager.linePoints.removeAll(AreaFileManager.linePoints);
               if(measureType.equals("line"))
               {
                   try {
                       if (AppState.filePath != "") {
                           nameText.setText(AppState.fileName);
                           distanceContainer.setVisibility(View.VISIBLE);

                           AreaFileManager.loadPoints();
                           MarkerOptions mo = new MarkerOptions();
                           mo.position(AreaFileManager.linePoints.get(0));
                           mo.title("New Marker");
                           mo.draggable(true);
                           MarkerOptions md = new MarkerOptions();
                           md.position(AreaFileManager.linePoints.get(1));
                           md.title("New Marker");
                           md.draggable(true);
                           // For each neighbouring pair the distance text is overwritten with two
                           // decimals, for example 1.2345 km becomes "1.23 Km", an edge is drawn
                           // and the camera moves to the first point of the pair, so the text ends
                           // on the last pair drawn.
                           for (int i = 0; i < AreaFileManager.linePoints.size(); i++) {
                               distanceText.setText(new DecimalFormat("##.##").format(MeasureTool.haversineKm(AreaFileManager.linePoints.get(i), AreaFileManager.linePoints.get(i + 1))) + " Km");
                               AppUtils.getInt(getActivity(), AppUtils.getString(getActivity(), AppSettings.currentGroup, "No_group"), Color.BLACK);
                               MeasureTool.drawAreaEdge(map, AreaFileManager.linePoints.get(i), AreaFileManager.linePoints.get(i + 1));
                               moveCamera(AreaFileManager.linePoints.get(i).latitude, AreaFileManager.linePoints.get(i).longitude);
                           }
                       }
                   } catch (Exception ex) {
                   }

                   typeLabel.setText("Distance");
                   if(AppState.loading)
                   {
                       progressDialog.dismiss();
                   }
               }
                if(measureType.equals("area"))
               {
                   AreaFileManager.loadPolygon(map);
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
        // Needs at least two loaded line points: get(1) throws otherwise, and nothing here catches
        // it, so the exception reaches the caller.
        groupName = "polygone";
        distanceContainer.setVisibility(View.VISIBLE);
        map.clear();

        AreaFileManager.loadPoints();

        MarkerOptions mo = new MarkerOptions();
        mo.position(AreaFileManager.linePoints.get(0));
        mo.title("New Marker");
        mo.draggable(true);
        mo.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));
        MarkerOptions md = new MarkerOptions();
        md.position(AreaFileManager.linePoints.get(1));
        md.title("New Marker");
        md.draggable(true);
        md.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));

                final Marker origin = map.addMarker(mo);
                final Marker destination = map.addMarker(md);

                        // The list is emptied first, so the contains checks always pass and it
                        // ends holding exactly the two markers just added.
                        markers.removeAll(markers);
                        if(!markers.contains(origin))
                        {
                            markers.add(origin);
                        }
                        if(!markers.contains(destination))
                        {
                            markers.add(destination);
                        }
        // Because the list was just emptied, the size check holds and the anchors become the first
        // two saved points.
        anchorPoints.removeAll(anchorPoints);
        if(anchorPoints.size() == 0 )
        {
            anchorPoints.add(AreaFileManager.linePoints.get(0));
            anchorPoints.add(AreaFileManager.linePoints.get(1));
        }
        // For each point a group file search runs on its "lat,lng" string, and the inner loop
        // rewrites the distance text for each pair with up to 15 decimals, so the text ends
        // showing the distance between the last two points.
        for(int i = 0; i < AreaFileManager.linePoints.size(); i++)
        {
            AreaFileManager.searchGroupFiles(AreaFileManager.linePoints.get(i).latitude+","+AreaFileManager.linePoints.get(i).longitude);
            for(int j = 1; j < AreaFileManager.linePoints.size(); j++) {
                distanceText.setText(new DecimalFormat("##.###############").format(MeasureTool.haversineKm(AreaFileManager.linePoints.get(j), AreaFileManager.linePoints.get(j-1))) + " Km");
            }
        }
    }

    /**
     * It runs only while map is null, yet calls map.getProjection() on null. It does nothing only
     * when map is already set.
     */
    @SuppressLint("NewApi")
    public static void initMap(Context context)
    {
        // Sets map type 4, enables traffic and installs the location listener that records the
        // position and centers the camera while followLocation is true. onMapReady sets map before
        // calling this, so on that path the guarded body is skipped and onMapReady does the same
        // setup itself.
        if(map == null) {
            mapFragment = (((MapFragment) ((Activity) context).getFragmentManager().findFragmentById(R.id.map1)));
            Projection uiSettings = map.getProjection();
            try {
                uiSettings.delegate.setCompassEnabled(true);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            map.setMapType(4);
            map.setTrafficEnabled(true);
            map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    if(followLocation) {
                        centerCamera(location.getLatitude(), location.getLongitude());
                    }
                }
            });
        }
    }

    /**
     * Jumps without animation to zoom 18 and leaves followLocation unchanged; a RemoteException
     * from the map is rethrown unchecked as RuntimeRemoteException.
     */
    public static void moveCamera(double lat, double lng)
    {
        CameraUpdateHolder update = AppUtils.newLatLngZoom(new LatLng(lat, lng), 18.0F);
        try {
            map.delegate.moveCamera(update.wrapped);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Stores the delivered map in the static field first, because initMap and every helper called
     * below read it from there.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        initMap(getActivity());
        try{
                map.setTrafficEnabled(true);
                Projection uiSettings = map.getProjection();
                try {
                    uiSettings.delegate.setCompassEnabled(true);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                map.setMapType(4);
                map.setTrafficEnabled(true);
                map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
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
            // rootView comes from onCreateView, so that must have run; these views are static and
            // are replaced on each map delivery.
            distanceContainer = (LinearLayout) rootView.findViewById(R.id.distance_container);
            typeLabel = (TextView) rootView.findViewById(R.id.txt_type);
            distanceText = (TextView) rootView.findViewById(R.id.distance);
            groupLabel = (TextView) rootView.findViewById(R.id.group_label);
            nameText = (TextView) rootView.findViewById(R.id.name);
            actionsMenu = (Phantom_FloatingActionsMenu) rootView.findViewById(R.id.menus_in1);

            // Shows the total kept in AppState and the current mode, so a recreated screen keeps
            // the previous readings.
            distanceText.setText(AppState.measuredTotal + " km");
            typeLabel.setText(AppState.mode);
            addMenuButtons();
            try {
                if (points.size() != 0) {
                    MeasureTool.startDistanceMeasure(map);
                }
            }catch (Exception all)
            {

            }
            // The second initMap call finds map already set and does nothing.
            AreaFileManager.init();
            initMap(getActivity());
            // Each handler only exposes this fragment through getFragment; the map delegate
            // receives it wrapped in a stub, here as polyline, polygon and info window listeners.
            GoogleMap.OnMapLongClickCallback cameraListener = new LongClickHandler();
            try {
                map.delegate.setOnPolylineClickListener(new CameraChangeStub(cameraListener));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // A plain map tap hides the distance panel.
            map.setOnMapClickListener(new GoogleMap.OnMapClickCallback() {
                @Override
                public void onMapClick(LatLng latLng) {
                    distanceContainer.setVisibility(View.GONE);
                }
            });
            GoogleMap.OnMarkerClickCallback markerListener = new MarkerClickHandler();
            try {
                map.delegate.setOnPolygonClickListener(new MarkerClickStub(markerListener));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            GoogleMap.OnMapLoadedCallback loadedCallback = new MarkerDragHandler();
            try {
                map.delegate.setInfoWindowAdapter(new CancelableCallbackStub(loadedCallback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }catch (Exception err)
        {
            // Only logged to standard output; a failure here stops the remaining view binding and
            // listener wiring.
            System.out.println("MAP_ERROR "+err.toString());
        }
    }

    /**
     * Animates to zoom 18 and then sets followLocation false, which is what limits the location
     * listener to centering once.
     */
    public static void centerCamera(double lat, double lng)
    {
        CameraUpdateHolder update = AppUtils.newLatLngZoom(new LatLng(lat, lng), 18.0F);
        try {
            map.delegate.animateCamera(update.wrapped);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        followLocation = false;
    }

    /**
     * Opens a focusable popup in the middle of the screen; each of its three buttons sets a map
     * type and dismisses it, and any exception is only printed.
     */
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
                    // Map types 1, 2 and 3 are chosen by the normal, satellite and terrain
                    // buttons.
                    map.setMapType(1);
                    viewTypePopup.dismiss();
                }
            });
            layout.findViewById(R.id.satellite_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    map.setMapType(2);
                    viewTypePopup.dismiss();
                }
            });
            layout.findViewById(R.id.terrain_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    map.setMapType(3);
                    viewTypePopup.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearMapClickListener()
    {
        // Throws if no map has been delivered yet, since nothing catches here.
        map.setOnMapClickListener((GoogleMap.OnMapClickCallback) null);
    }

    public static void clearLocationListener()
    {
        try {
            // Wrapped in a catch, so calling it before a map is delivered is ignored.
            map.setOnMyLocationChangeListener((GoogleMap.OnMyLocationChangeListener) null);
        }catch (Exception ex)
        {}
    }

    /**
     * Polyline clicks on the map; PolylineClickStub reads the fragment through it.
     */
    public class LongClickHandler implements GoogleMap.OnMapLongClickCallback {
        public MeasureFragment getFragment() {
            return MeasureFragment.this;
        }
    }

    /**
     * Polygon clicks on the map; PolygonClickStub reads the fragment through it.
     */
    public class MarkerClickHandler implements GoogleMap.OnMarkerClickCallback {
        public MeasureFragment getFragment() {
            return MeasureFragment.this;
        }
    }

    /**
     * Marker drags on the map; MarkerDragStubBase reads the fragment through it.
     */
    public class MarkerDragHandler implements GoogleMap.OnMapLoadedCallback {
        public MeasureFragment getFragment() {
            return MeasureFragment.this;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // A retained root from an earlier view is detached from its old parent; a new root is then
        // inflated and replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.phantom_fragment_main, container, false);
            // On API 21 and above the map fragment is looked up among child fragments, otherwise
            // in the fragment's own manager; exceptions are ignored and the current rootView is
            // returned.
            mapFragment = (MapFragment) (Build.VERSION.SDK_INT >= 21 ? getChildFragmentManager().findFragmentById(R.id.map1) : getFragmentManager().findFragmentById(R.id.map1));
            mapFragment.getMapAsync(this);
            // Retaining the instance keeps this fragment across configuration changes.
            setRetainInstance(true);
        }catch (Exception ex)
        {}

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing filePath stops the next onResume from reloading the line file that was last
        // opened.
        super.onDestroyView();
        removeMapFragment();
        AppState.filePath = "";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs removeMapFragment again; if the activity is already gone the call fails inside its
        // catch.
        removeMapFragment();
    }
}
