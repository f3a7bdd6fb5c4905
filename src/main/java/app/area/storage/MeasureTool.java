/*
 * Records map taps as measurement points, draws the segments and polygons they form, and keeps a
 * running distance or area total that is shown in the measure screen and stored in
 * AppState.measuredTotal. startDistanceMeasure or startAreaMeasure first checks AppState.mode,
 * clears the shared static point lists, shows the measuring controls and installs a click
 * listener, and that listener then calls the drawing and geometry helpers on every tap. All state
 * is static, so there is one measurement at a time for the whole process. exportRoute writes the
 * tapped points as "lat,lng" lines through AreaFileManager, using the context stored by the
 * constructor.
 */
package app.area.storage;

import app.area.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import app.area.ui.AppState;
import app.area.ui.MeasureFragment;
import app.area.db.AreaDatabase;

import maps.binder.Polygon;
import maps.binder.Polyline;
import maps.api.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import maps.api.model.MapOverlay;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeasureTool {
    public static Context context;
    public static ArrayList<String> exportLines = new ArrayList<String>();

    /**
     * Stores the context in the static field that exportRoute later passes to AreaFileManager and
     * to the error toast, so an instance must be built before exporting.
     */
    public MeasureTool(Context context) {
        AreaDatabase dbData;
        MeasureTool.context = context;
        dbData = new AreaDatabase(context);
    }

    /**
     * Holds the most recent result: one segment length in kilometres in distance mode, or the full
     * polygon area in square metres in area mode.
     */
    public static double totalDistance;
    /**
     * Taps used for geometry; distance mode keeps only the last two taps, while area mode keeps
     * every tap.
     */
    public static ArrayList<LatLng> markerPoints = new ArrayList<LatLng>();
    /**
     * Every tap in order, never trimmed; this is what exportRoute writes out.
     */
    public static ArrayList<LatLng> routePoints = new ArrayList<LatLng>();
    public static ArrayList<LatLng> areaPoints = new ArrayList<LatLng>();
    public static MarkerOptions currentMarker;
    public static List<MapOverlay> overlays = new ArrayList<>();

    /**
     * Adds a clickable filled polygon over the given points, with the fill colour from pColor and
     * a fixed stroke of width 7; a RemoteException from the map binder is rethrown unchecked.
     */
    public static void drawRoute(GoogleMap gmap, ArrayList<LatLng> drawingPolyline, int pColor) {
        Polygon polygon;
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(drawingPolyline);
        polygonOptions.strokeColor(Color.parseColor("#005492"));
        polygonOptions.fillColor(pColor);
        polygonOptions.strokeWidth(7.0F);
        try {
            polygon = gmap.delegate.addPolygon(polygonOptions);
            Preconditions.checkNotNull(polygon);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            polygon.setClickable(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Adds a clickable geodesic two-point line, so on the map it follows the earth's curve rather
     * than a straight projected line.
     */
    public static void drawAreaEdge(GoogleMap gmap, LatLng position, LatLng firstPoint) {
        Polyline polyline;
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(Arrays.asList(position, firstPoint));
        polylineOptions.width(5.0F);
        polylineOptions.color(Color.parseColor("#005492"));
        polylineOptions.geodesic(true);
        try {
            polyline = gmap.delegate.addPolyline(polylineOptions);
            Preconditions.checkNotNull(polyline);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            polyline.setClickable(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Draws the same two-point geodesic segment as drawAreaEdge; both distance and area listeners
     * use it for a segment between two taps.
     */
    public static void drawDistanceEdge(GoogleMap gmap, LatLng position, LatLng firstPoint) {
        Polyline polyline;
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(Arrays.asList(position, firstPoint));
        polylineOptions.width(5.0F);
        polylineOptions.color(Color.parseColor("#005492"));
        polylineOptions.geodesic(true);
        try {
            polyline = gmap.delegate.addPolyline(polylineOptions);
            Preconditions.checkNotNull(polyline);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            polyline.setClickable(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Only acts when AppState.mode is "Distance"; otherwise no listener is installed and only the
     * last marker options lose their icon, which needs currentMarker to already be set.
     */
    public static void startDistanceMeasure(GoogleMap gmap) {
        if (AppState.mode.equals("Distance")) {

            // Each new measurement starts from empty lists, so points from an earlier run never
            // join the new one.
            markerPoints.removeAll(markerPoints);
            routePoints.removeAll(routePoints);
            areaPoints.removeAll(areaPoints);

            MeasureFragment.actionsMenu.setVisibility(View.GONE);
            MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
            Phantom_MainActivity.clearIconView.setVisibility(View.VISIBLE);
            Phantom_MainActivity.saveIconView.setVisibility(View.VISIBLE);

            // Replaces any earlier click listener on the map, so only the most recently started
            // measuring mode reacts to taps.
            gmap.setOnMapClickListener(new GoogleMap.OnMapClickCallback() {
                @Override
                public void onMapClick(LatLng pos) {

                    currentMarker = new MarkerOptions();
                    currentMarker.position(new LatLng(pos.latitude, pos.longitude));
                    currentMarker.title("New Marker");
                    currentMarker.draggable(true);
                    currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));
                    gmap.addMarker(currentMarker);
                    markerPoints.add(new LatLng(pos.latitude, pos.longitude));

                    routePoints.add(new LatLng(pos.latitude, pos.longitude));


                    // The first segment starts the running total of a new measurement in
                    // AppState.measuredTotal.
                    if (markerPoints.size() == 2) {
                        LatLng positionFirst = new LatLng(pos.latitude, pos.longitude);
                        drawDistanceEdge(gmap, markerPoints.get(0), markerPoints.get(1));
                        currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));

                        AppState.measuredTotal = totalDistance = haversineKm(markerPoints.get(0), markerPoints.get(1));
                        MeasureFragment.distanceText.setText(new DecimalFormat("###.##########").format(totalDistance) + " Km");

                    }

                    // From the third tap on, the oldest point is dropped so the list holds only
                    // the previous and new tap, and just that segment is added to the total. For
                    // taps A, B, C: after B the total is |AB|; at C the list [A,B,C] becomes [B,C]
                    // and |BC| is added.
                    if (markerPoints.size() > 2) {

                        markerPoints.remove(0);
                        LatLng position5 = new LatLng(pos.latitude, pos.longitude);
                        drawDistanceEdge(gmap, markerPoints.get(0), markerPoints.get(1));
                        currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));

                        {

                            totalDistance = haversineKm(markerPoints.get(0), markerPoints.get(1));
                            currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.ic_launcher));

                            AppState.measuredTotal = AppState.measuredTotal + totalDistance;
                            // The pattern shows up to ten decimal places and no grouping
                            // separators.
                            MeasureFragment.distanceText.setText(new DecimalFormat("###.##########").format(AppState.measuredTotal) + " Km");


                        }
                    }
                }
            });
        } else {

            currentMarker.icon(null);
        }
    }

    /**
     * Mirrors startDistanceMeasure for "Area" mode, but keeps every tap so the polygon and its
     * area always cover all points so far.
     */
    public static void startAreaMeasure(GoogleMap gmap) {
        if (AppState.mode.equals("Area")) {

            markerPoints.removeAll(markerPoints);
            routePoints.removeAll(routePoints);
            areaPoints.removeAll(areaPoints);

            MeasureFragment.actionsMenu.setVisibility(View.GONE);
            MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
            Phantom_MainActivity.clearIconView.setVisibility(View.VISIBLE);
            Phantom_MainActivity.saveIconView.setVisibility(View.VISIBLE);

            gmap.setOnMapClickListener(new GoogleMap.OnMapClickCallback() {
                @Override
                public void onMapClick(LatLng pos) {

                    currentMarker = new MarkerOptions();
                    currentMarker.position(new LatLng(pos.latitude, pos.longitude));
                    currentMarker.title("New Marker");
                    currentMarker.draggable(true);
                    currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));
                    gmap.addMarker(currentMarker);
                    markerPoints.add(new LatLng(pos.latitude, pos.longitude));

                    routePoints.add(new LatLng(pos.latitude, pos.longitude));

                    // With two taps there is no area yet, so only the connecting segment is drawn.
                    if (markerPoints.size() == 2) {
                        drawDistanceEdge(gmap, markerPoints.get(0), markerPoints.get(1));
                    }

                    // From the third tap on, a new polygon over all taps is added on every tap and
                    // the area is recomputed from scratch, not added to a running sum.
                    if (markerPoints.size() > 2) {
                        LatLng position3 = new LatLng(pos.latitude, pos.longitude);

                        PolygonOptions polygonOptions = new PolygonOptions();
                        polygonOptions.addAll(markerPoints);
                        polygonOptions.strokeColor(Color.parseColor("#005492"));
                        // light grey fill
                        polygonOptions.fillColor(0xFFCCCCCC);
                        polygonOptions.strokeWidth(4.0F);
                        try {
                            Preconditions.checkNotNull(gmap.delegate.addPolygon(polygonOptions));
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));

                        // The area of the polygon over every tap so far, in square metres.
                        totalDistance = areaSquareMeters(markerPoints);
                        currentMarker.icon(AppUtils.bitmapFromResource(R.drawable.ic_launcher));

                        AppState.measuredTotal = totalDistance;
                        // The area is shown as the raw double, with no rounding.
                        MeasureFragment.distanceText.setText(AppState.measuredTotal + " m2");
                    }
                }
            });
            return;
        }
        currentMarker.icon(null);
    }

    /**
     * Haversine great-circle distance with an earth radius of 6371 km, in kilometres. Example:
     * (0,0) to (0,1): dLat = 0, dLon = 0.017453 rad, a = sin²(0.008727) ≈ 7.615e-5, c ≈ 0.017453,
     * so the result is about 111.19 km.
     */
    public static double haversineKm(LatLng L1, LatLng L2) {

        double lat1 = L1.latitude;
        double lat2 = L2.latitude;
        double lon1 = L1.longitude;
        double lon2 = L2.longitude;

        double R = 6371; // km (earth radius)
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2)
                * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double d = R * c;

        double g = d / 1;

        // The rounded kilometre and remainder values are only written to the log; the returned
        // value is the unrounded distance.
        DecimalFormat df = new DecimalFormat("##");
        int kmValue = Integer.valueOf(df.format(g));
        double meterFloat = (double) (d % 1000);
        int meterValue = Integer.valueOf(df.format(meterFloat));

        Log.i("Radius Value", "" + d + "   KM  " + kmValue + " Meter   " + meterValue);

        d = g;
        return d;
    }

    /**
     * Same formula as haversineKm, but the result is returned in metres.
     */
    public static double haversineMeters(LatLng L1, LatLng L2) {

        double lat1 = L1.latitude;
        double lat2 = L2.latitude;
        double lon1 = L1.longitude;
        double lon2 = L2.longitude;

        double R = 6371; // km (earth radius)
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2)
                * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double d = R * c;

        double g = d / 1;

        // kilometres to metres
        d = g * 1000;
        return d;
    }

    /**
     * Area of the polygon closed over the given points, on a sphere of the same earth radius, in
     * square metres.
     */
    public static double areaSquareMeters(ArrayList<LatLng> points) {
        double R = 6371000; // m (earth radius)
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            LatLng p1 = points.get(i);
            LatLng p2 = points.get((i + 1) % points.size());
            sum += Math.toRadians(p2.longitude - p1.longitude)
                    * (2 + Math.sin(Math.toRadians(p1.latitude)) + Math.sin(Math.toRadians(p2.latitude)));
        }
        return Math.abs(sum * R * R / 2);
    }


    /**
     * Rebuilds exportLines from routePoints and saves them as distance or area data according to
     * AppState.mode; any exception, including a failed save, only produces a toast with its text.
     */
    public static void exportRoute(String fileName) {
        try {
            if (AppState.mode.equals("Distance")) {
                exportLines.removeAll(exportLines);
                for (int i = 0; i < routePoints.size(); i++) {
                    String latLng  = routePoints.get(i).latitude + "," + routePoints.get(i).longitude;
                    exportLines.add(latLng);
                }
                AreaFileManager.saveDistanceData(context,fileName);
            }
            if (AppState.mode.equals("Area")) {
                exportLines.removeAll(exportLines);
                for (int i = 0; i < routePoints.size(); i++) {
                    String latLng  = routePoints.get(i).latitude + "," + routePoints.get(i).longitude;
                    exportLines.add(latLng);
                }
                AreaFileManager.saveAreaData(context,fileName);
            }
        }catch (Exception e){
            AppUtils.showToast(context,e.toString());
        }
    }
}
