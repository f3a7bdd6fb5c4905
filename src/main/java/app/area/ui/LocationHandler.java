/*
 * On each location update, draws one edge on the map from the fragment's stored latitude and
 * longitude to the new fix. The two points replace the contents of MeasureFragment.routePoints but
 * are appended to MeasureTool.routePoints, so that second list grows with every update.
 */
package app.area.ui;

import app.area.util.AppUtils;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;

import app.area.storage.AppSettings;
import app.area.storage.MeasureTool;

import maps.api.GoogleMap;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class LocationHandler implements GoogleMap.OnMyLocationChangeListener {

    public final MeasureFragment host;

    public LocationHandler(MeasureFragment host) {
        this.host = host;
    }

    @Override
    public void onMyLocationChange(Location location) {
        ArrayList<LatLng> routePoints = MeasureFragment.routePoints;
        // Clearing first keeps this list at exactly two points: the stored point and the new fix.
        routePoints.removeAll(routePoints);
        // The stored coordinates are not updated here, so each edge starts at the same point
        // unless other code changes them.
        LatLng one = new LatLng(MeasureFragment.latitude, MeasureFragment.longitude);
        LatLng two = new LatLng(location.getLatitude(), location.getLongitude());
        routePoints.add(one);
        routePoints.add(two);
        MeasureTool.routePoints.add(one);
        MeasureTool.routePoints.add(two);
        GoogleMap map = MeasureFragment.map;
        Activity hostActivity = host.getActivity();
        String group = AppUtils.getString(hostActivity, AppSettings.currentGroup, "No_group");
        AppUtils.getInt(hostActivity, group, Color.BLACK);
        MeasureTool.drawAreaEdge(map, one, two);
    }
}
