/*
 * Binder stub that receives polygon click callbacks and rebuilds the area measurement view from
 * the clicked polygon. On transaction code 1 it reads the polygon, switches the measure fragment
 * into area mode, clears the map, and reloads the stored polygon and markers. It then runs a file
 * lookup for each vertex, shows the length of the last edge, and sets the group label. The work
 * runs on shared static fields of MeasureFragment, AreaFileManager and AppState. Errors inside the
 * try block are shown as a toast, and the call is still reported to the caller as successful.
 */
package app.map.delegate;

import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import app.area.storage.AppSettings;
import app.area.ui.AppState;
import app.area.storage.AreaFileManager;
import app.area.storage.MeasureTool;
import app.area.ui.MeasureFragment;
import app.area.ui.MeasureFragment.MarkerClickHandler;
import app.area.util.AppUtils;

import maps.binder.Polygon;
import maps.binder.PolygonStub;
import maps.binder.StubBase;
import maps.api.model.PolylinePoints;
import maps.api.GoogleMap;
import maps.api.MarkerClickStub;

import com.google.android.gms.maps.model.LatLng;
import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public abstract class PolygonClickStub extends StubBase implements InfoWindowListDelegate
{


	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
	{

		if (code == 1)
		{
			Polygon area = PolygonStub.asInterface(data.readStrongBinder());
			// The casts assume the concrete instance is a MarkerClickStub whose callback is a
			// MarkerClickHandler. They sit outside the try, so a mismatch is not caught by the
			// handler below.
			GoogleMap.OnMarkerClickCallback listener = ((MarkerClickStub) this).callback;
			PolylinePoints polygon = new PolylinePoints(area);
			MarkerClickHandler handler = (MarkerClickHandler) listener;
			MeasureFragment.measureType = "area";
			try
			{
				// When the selected group file exists, its name without ".txt" becomes the name
				// text, so "field.txt" shows as "field".
				File file = new File(Phantom_Temp_Save.selectedGroup);
				if (file.exists())
				{
					MeasureFragment.nameText.setText(file.getName().replace(".txt", ""));
				}
				Phantom_MainActivity.saveIconView.setVisibility(View.GONE);
				AppState.currentName = "";
				// The map is cleared before the stored polygon and markers are redrawn.
				MeasureFragment.map.clear();
				AreaFileManager.loadPolygon(MeasureFragment.map);
				MeasureFragment.pendingMode = "polygone";
				AreaFileManager.addMarkers(MeasureFragment.map);
				MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
				// For each vertex the lookup gets a "lat,lng" string. The inner loop rewrites the
				// same text on every pass, so with four points the final text is the distance from
				// point 2 to point 3. With fewer than two points the text is left unchanged.
				for (int i = 0; i < polygon.getPoints().size(); i++)
				{
					AreaFileManager.searchAreaFiles(polygon.getPoints().get(i).latitude + "," + polygon.getPoints().get(i).longitude);
					// shows the length of the last edge in metres
					for (int j = 1; j < polygon.getPoints().size(); j++)
					{
						TextView distanceText = MeasureFragment.distanceText;
						// This pattern prints up to 15 fraction digits and drops trailing zeros,
						// so 12.5 shows as "12.5".
						DecimalFormat format = new DecimalFormat("##.###############");
						LatLng current = (LatLng) polygon.getPoints().get(j);
						List points = polygon.getPoints();
						int previous = j - 1;
						distanceText.setText(format.format(MeasureTool.haversineMeters(current, (LatLng) points.get(previous))) + " m");
						// cameraZoom receives the same metre distance that was just displayed.
						MeasureFragment.cameraZoom = MeasureTool.haversineMeters(polygon.getPoints().get(j), polygon.getPoints().get(previous));
					}
				}
				MeasureFragment.groupLabel.setText(AppUtils.getString(handler.getFragment().getActivity(), AppSettings.currentGroup, "No_group"));
			}
			catch (Exception e)
			{
				// Any failure in the steps above surfaces only as a toast with the exception text.
				AppUtils.showToast(AreaFileManager.context, e.toString());
			}
			// The reply reports success even after a caught error.
			reply.writeNoException();
			return true;
		}

		// Codes other than 1 are not handled here.
		return false;
	}

	public PolygonClickStub()
	{
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
	}




}
