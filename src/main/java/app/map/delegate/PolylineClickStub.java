package app.map.delegate;

import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import app.area.storage.AppSettings;
import app.area.ui.AppState;
import app.area.storage.DistanceCalculator;
import app.area.storage.MeasureTool;
import app.area.ui.MeasureFragment;
import app.area.ui.MeasureFragment.LongClickHandler;
import app.area.util.AppUtils;

import maps.binder.PolygonStub;
import maps.binder.Polygon;
import maps.binder.StubBase;
import maps.api.model.Marker;
import maps.api.model.MapOverlay;
import maps.api.model.MarkerOptions;
import maps.api.CameraChangeStub;
import maps.api.GoogleMap;

import com.google.android.gms.maps.model.LatLng;
import com.dratara.phantomgpsareacalculator.Phantom_MainActivity;
import com.dratara.phantomgpsareacalculator.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binder stub that rebuilds a clicked polyline as the current line measurement, with draggable
 * markers at the first two points.
 */
public abstract class PolylineClickStub extends StubBase implements PolylineClickListener
{


	public PolylineClickStub()
	{
		super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
	{
		// Segment index for the drawing loop; it must start at the first point.
		int index = 0;

		if (code == 1)
		{
			Polygon m = PolygonStub.asInterface(data.readStrongBinder());
			// The cast assumes this instance is also a CameraChangeStub.
			GoogleMap.OnPolylineClickListener listener = ((CameraChangeStub) this).listener;
			MapOverlay line = new MapOverlay(m);
			LongClickHandler handler = (LongClickHandler) listener;
			try
			{
				// Markers, positions and drawn points are emptied before the map is cleared so the
				// lists match the empty map.
				MeasureFragment.markers.removeAll(MeasureFragment.markers);
				MeasureFragment.markerPositions.removeAll(MeasureFragment.markerPositions);
				MeasureFragment.mode = "line";
				MeasureFragment.drawnPoints.removeAll(MeasureFragment.drawnPoints);
				Phantom_MainActivity.overlayView.setVisibility(View.GONE);
				AppState.currentName = "";
				MeasureFragment.map.clear();
				MeasureFragment.resultPanel.setVisibility(View.VISIBLE);
				MeasureFragment.shapeType = "polyline";
				for (int i = 0; i < line.getPoints().size(); i++)
				{
					MeasureTool.addLinePoint(((LatLng) line.getPoints().get(i)).latitude + "," + ((LatLng) line.getPoints().get(i)).longitude);
					// shows the length of the last segment in kilometres, stores it in metres
					for (int j = 1; j < line.getPoints().size(); j++)
					{
						TextView distanceText = MeasureFragment.distanceText;
						DecimalFormat format = new DecimalFormat("##.##########");
						LatLng current = (LatLng) line.getPoints().get(j);
						List points = line.getPoints();
						int previous = j - 1;
						distanceText.setText(format.format(DistanceCalculator.distanceKm(current, (LatLng) points.get(previous))) + " Km");
						MeasureFragment.distance = DistanceCalculator.distanceKm((LatLng) line.getPoints().get(j), (LatLng) line.getPoints().get(previous)) * 1000.0;
					}
				}
				MeasureTool.buildLinePoints();
				MarkerOptions startOptions = new MarkerOptions();
				// Needs at least two line points; fewer throws, which the catch below only logs.
				startOptions.position(MeasureTool.linePoints.get(0));
				startOptions.title = "New Marker";
				startOptions.draggable = true;
				startOptions.icon = AppUtils.bitmapFromResource(R.drawable.mark_my);
				MarkerOptions endOptions = new MarkerOptions();
				endOptions.position(MeasureTool.linePoints.get(1));
				endOptions.title = "New Marker";
				endOptions.draggable = true;
				endOptions.icon = AppUtils.bitmapFromResource(R.drawable.mark_my);
				Marker startMarker = MeasureFragment.map.addMarker(startOptions);
				Marker endMarker = MeasureFragment.map.addMarker(endOptions);
				// The list is emptied again before the two new markers are added, so it holds
				// exactly these two.
				MeasureFragment.markers.removeAll(MeasureFragment.markers);
				if (!MeasureFragment.markers.contains(startMarker))
				{
					MeasureFragment.markers.add(startMarker);
				}
				if (!MeasureFragment.markers.contains(endMarker))
				{
					MeasureFragment.markers.add(endMarker);
				}
				MeasureFragment.markerPositions.add(MeasureTool.linePoints.get(0));
				MeasureFragment.markerPositions.add(MeasureTool.linePoints.get(1));
				// draws a segment between each pair of consecutive points
				while (index < MeasureTool.linePoints.size() - 1)
				{
					GoogleMap map = MeasureFragment.map;
					LatLng start = MeasureTool.linePoints.get(index);
					ArrayList<LatLng> linePoints = MeasureTool.linePoints;
					index++;
					DistanceCalculator.drawLine(map, start, linePoints.get(index));
				}
				MeasureFragment.groupText.setText(AppUtils.getString(handler.getFragment().getActivity(), AppSettings.groupKey, "No_group"));
			}
			catch (Exception e)
			{
				// Errors are logged, and the call still reports success to the service.
				System.out.println("TMP_Error " + e.toString());
			}
			reply.writeNoException();
			return true;
		}

		return false;
	}




}
