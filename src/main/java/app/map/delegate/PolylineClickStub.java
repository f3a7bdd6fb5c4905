/*
 * Binder stub that receives polyline click callbacks and rebuilds the line measurement view. On
 * transaction code 1 it reads the polyline and empties the shared marker, anchor and line-point
 * lists. It switches the fragment to line mode and clears the map, then runs a file lookup per
 * point and shows the last segment length. Next it reloads the stored line points, places
 * draggable start and end markers on the first two, and redraws an edge between each consecutive
 * pair. State is shared through static fields on MeasureFragment, AreaFileManager and AppState.
 * Caught errors are printed and toasted, and the caller still sees success.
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
import app.area.ui.MeasureFragment.LongClickHandler;
import app.area.util.AppUtils;

import maps.binder.PolylineStub;
import maps.binder.Polyline;
import maps.binder.StubBase;
import maps.api.model.Marker;
import maps.api.model.MapOverlay;
import maps.api.CameraChangeStub;
import maps.api.GoogleMap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class PolylineClickStub extends StubBase implements PolylineClickListener
{


	public PolylineClickStub()
	{
		super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
	{
		// Cursor for the edge-drawing loop further down.
		int index = 0;

		if (code == 1)
		{
			Polyline m = PolylineStub.asInterface(data.readStrongBinder());
			// The casts require the concrete instance to be a CameraChangeStub holding a
			// LongClickHandler. They run before the try, so a mismatch escapes the catch.
			GoogleMap.OnMapLongClickCallback listener = ((CameraChangeStub) this).callback;
			MapOverlay line = new MapOverlay(m);
			LongClickHandler handler = (LongClickHandler) listener;
			try
			{
				// removeAll with the list itself empties it, resetting the shared markers, anchors
				// and line points before the line is rebuilt.
				MeasureFragment.markers.removeAll(MeasureFragment.markers);
				MeasureFragment.anchorPoints.removeAll(MeasureFragment.anchorPoints);
				MeasureFragment.measureType = "line";
				MeasureFragment.linePoints.removeAll(MeasureFragment.linePoints);
				Phantom_MainActivity.saveIconView.setVisibility(View.GONE);
				AppState.currentName = "";
				// The map is cleared before any new markers or edges are added.
				MeasureFragment.map.clear();
				MeasureFragment.distanceContainer.setVisibility(View.VISIBLE);
				MeasureFragment.pendingMode = "polyline";
				for (int i = 0; i < line.getPoints().size(); i++)
				{
					AreaFileManager.searchGroupFiles(line.getPoints().get(i).latitude + "," + line.getPoints().get(i).longitude);
					// shows the length of the last segment in kilometres, stores it in metres
					for (int j = 1; j < line.getPoints().size(); j++)
					{
						TextView distanceText = MeasureFragment.distanceText;
						// Up to ten fraction digits are shown, so 0.25 km displays as "0.25 Km".
						DecimalFormat format = new DecimalFormat("##.##########");
						LatLng current = (LatLng) line.getPoints().get(j);
						List points = line.getPoints();
						int previous = j - 1;
						distanceText.setText(format.format(MeasureTool.haversineKm(current, (LatLng) points.get(previous))) + " Km");
						// The km result is scaled to metres, so 0.25 km is stored as 250.0.
						MeasureFragment.cameraZoom = MeasureTool.haversineKm(line.getPoints().get(j), line.getPoints().get(previous)) * 1000.0;
					}
				}
				// This call fills AreaFileManager.linePoints, which the marker and edge code below
				// reads.
				AreaFileManager.loadPoints();
				MarkerOptions startOptions = new MarkerOptions();
				// Needs at least two line points; fewer throws, which the catch below logs and shows.
				startOptions.position(AreaFileManager.linePoints.get(0));
				startOptions.title("New Marker");
				startOptions.draggable(true);
				startOptions.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));
				MarkerOptions endOptions = new MarkerOptions();
				endOptions.position(AreaFileManager.linePoints.get(1));
				endOptions.title("New Marker");
				endOptions.draggable(true);
				endOptions.icon(AppUtils.bitmapFromResource(R.drawable.mark_my));
				Marker startMarker = MeasureFragment.map.addMarker(startOptions);
				Marker endMarker = MeasureFragment.map.addMarker(endOptions);
				// The marker list is emptied again so that only the two new markers end up in it.
				MeasureFragment.markers.removeAll(MeasureFragment.markers);
				// The contains checks skip adding the same marker twice.
				if (!MeasureFragment.markers.contains(startMarker))
				{
					MeasureFragment.markers.add(startMarker);
				}
				if (!MeasureFragment.markers.contains(endMarker))
				{
					MeasureFragment.markers.add(endMarker);
				}
				// The first two stored points become the anchor points, matching the two markers.
				MeasureFragment.anchorPoints.add(AreaFileManager.linePoints.get(0));
				MeasureFragment.anchorPoints.add(AreaFileManager.linePoints.get(1));
				// draws a segment between each pair of consecutive points
				while (index < AreaFileManager.linePoints.size() - 1)
				{
					GoogleMap map = MeasureFragment.map;
					LatLng start = AreaFileManager.linePoints.get(index);
					ArrayList<LatLng> linePoints = AreaFileManager.linePoints;
					// index is advanced before the second get, so each edge runs from point
					// index-1 to point index. Three points give edges 0-1 and 1-2.
					index++;
					MeasureTool.drawDistanceEdge(map, start, linePoints.get(index));
				}
				MeasureFragment.groupLabel.setText(AppUtils.getString(handler.getFragment().getActivity(), AppSettings.currentGroup, "No_group"));
			}
			catch (Exception e)
			{
				// The error goes to standard output as well as to the toast.
				System.out.println("TMP_Error " + e.toString());
				AppUtils.showToast(AreaFileManager.context, e.toString());
			}
			// The caller is told the call succeeded even after a caught error.
			reply.writeNoException();
			return true;
		}

		return false;
	}




}
