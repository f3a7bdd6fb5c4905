/*
 * Handles marker drag transactions over binder: code 1 for start, 2 for in progress, 3 for end. At
 * drag start it finds the dragged marker in MeasureFragment.markers or AreaFileManager.recordLines
 * and stores that entry's saved position as a "lat,lng" string, in the fragment's groupName or in
 * AreaFileManager.folderPath. At drag end it reads the new marker position and rebuilds the shared
 * static point lists. It then passes the old and new "lat,lng" strings to AreaFileManager so the
 * stored line or polygon is replaced and redrawn. Because of this, drag start has to come before
 * drag end, and the shared statics hold state across calls.
 */
package app.map.delegate;

import android.graphics.Color;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;

import java.io.File;
import java.util.ArrayList;

import app.area.ui.MeasureFragment;
import app.area.storage.AppSettings;
import app.area.storage.AreaFileManager;
import app.area.storage.MeasureTool;
import app.area.util.AppUtils;
import maps.api.CancelableCallbackStub;
import maps.api.GoogleMap;
import maps.api.model.Marker;
import maps.binder.MarkerDelegate;
import maps.binder.MarkerDelegateStub;
import maps.binder.StubBase;

public abstract class MarkerDragStubBase extends StubBase implements InfoWindowDelegate {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any code other than 1, 2 or 3 returns false before a reply is written.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }

                // drag end
                MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                // Like the other branches, this needs the object to be a CancelableCallbackStub
                // whose callback is a MeasureFragment.MarkerDragHandler; otherwise the casts throw
                // ClassCastException.
                GoogleMap.OnMapLoadedCallback callback = ((CancelableCallbackStub) this).callback;
                // A null marker binder throws here, before the try block below, so that failure is
                // not caught there.
                Preconditions.checkNotNull(markerDelegate);
                MeasureFragment.MarkerDragHandler handler = (MeasureFragment.MarkerDragHandler) callback;
                try {
                    // The "line" measure type takes the line path; any other value takes the
                    // polygon path. A null measureType throws inside the try and is caught below.
                    if (MeasureFragment.measureType.equals("line")) {

                        // Passing each list to its own removeAll empties it, so points from an
                        // earlier drag do not pile up before the lists are rebuilt.
                        MeasureTool.exportLines.removeAll(MeasureTool.exportLines);
                        AreaFileManager.linePoints.removeAll(AreaFileManager.linePoints);
                        MeasureTool.routePoints.removeAll(MeasureTool.routePoints);

                        GoogleMap map = MeasureFragment.map;
                        // This groupName was set at drag start to the stored "lat,lng" of the
                        // dragged marker; if no match was found, it keeps its earlier value.
                        String groupName = handler.getFragment().groupName;
                        MeasureFragment.drawPolygon(handler.getFragment().getActivity());
                        ArrayList<String> values = new ArrayList<>();
                        // Builds "lat,lng" from the marker position; each getPosition() call is a
                        // separate remote call.
                        StringBuilder builder = new StringBuilder();
                        LatLng position;
                        try {
                            position = markerDelegate.getPosition();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        builder.append(position.latitude).append(",");
                        try {
                            position = markerDelegate.getPosition();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // Hands over the old "lat,lng" held in groupName and the new one just
                        // built, for example "12.5,77.25", so the stored point can be replaced.
                        AreaFileManager.replaceRealTimeLine(map, groupName, values, builder.append(position.longitude).toString());

                        try {
                            position = markerDelegate.getPosition();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // The new position goes last in linePoints, after whatever linePoints
                        // holds at this point.
                        AreaFileManager.linePoints.add(position);

                        // routePoints gets a copy of linePoints, and then the position is read and
                        // appended again after it.
                        MeasureTool.routePoints.addAll(AreaFileManager.linePoints);
                        try {
                            position = markerDelegate.getPosition();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        MeasureTool.routePoints.add(position);

                        // Draws one edge for each neighbouring pair. For example, three points
                        // give the edges 0 to 1 and 1 to 2; zero or one point draws nothing.
                        for (int i = 0; i + 1 < AreaFileManager.linePoints.size(); i++) {
                            GoogleMap edgeMap = MeasureFragment.map;
                            LatLng start = AreaFileManager.linePoints.get(i);
                            LatLng end = AreaFileManager.linePoints.get(i + 1);
                            AppUtils.getInt(handler.getFragment().getActivity(),
                                    AppUtils.getString(handler.getFragment().getActivity(), AppSettings.currentGroup, "No_group"), Color.BLACK);
                            MeasureTool.drawAreaEdge(edgeMap, start, end);
                        }

                    } else {
                        // The polygon path clears the whole map and the line points before
                        // loadPolygon redraws below.
                        MeasureFragment.map.clear();
                        AreaFileManager.linePoints.removeAll(AreaFileManager.linePoints);

                        StringBuilder builder = new StringBuilder();
                        LatLng position;
                        try {
                            position = markerDelegate.getPosition();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        builder.append(position.latitude).append(",");
                        try {
                            position = markerDelegate.getPosition();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        String s = builder.append(position.longitude).toString();
                        // If the selected group file exists, the name field shows its file name
                        // without ".txt", so "farm.txt" shows as "farm".
                        File f = new File(Phantom_Temp_Save.selectedGroup);
                        if (f.exists()) {
                            MeasureFragment.nameText.setText(f.getName().replace(".txt", ""));
                        }


                        // Emptied so that the polygon points rebuilt from the replaced line start
                        // from nothing.
                        AreaFileManager.polygonPoints.removeAll(AreaFileManager.polygonPoints);
                        GoogleMap map = MeasureFragment.map;
                        String folderPath = AreaFileManager.folderPath;
                        new ArrayList<>();
                        // folderPath holds the old "lat,lng" stored at drag start, and s holds the
                        // new one, so replaceLine can swap the dragged vertex.
                        AreaFileManager.replaceLine(map, folderPath, s);

                        AreaFileManager.loadPolygon(MeasureFragment.map);

                    }
                } catch (Exception e) {
                    // Any failure in drag end handling is printed and shown, and the reply
                    // still reports no exception.
                    System.out.println("MY_ERRORO " + e.toString());
                    AppUtils.showToast(AreaFileManager.context, e.toString());
                }
            } else {
                // drag in progress
                MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                // Drag in progress only checks that the marker binder is not null; nothing else
                // changes until drag end.
                Preconditions.checkNotNull(markerDelegate);
            }
        } else {
            // drag start: remember the location stored for the dragged marker
            MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
            GoogleMap.OnMapLoadedCallback callback = ((CancelableCallbackStub) this).callback;
            // Wraps the sent delegate so its id can be compared with the stored markers.
            Marker marker = new Marker(markerDelegate);
            MeasureFragment fragment = ((MeasureFragment.MarkerDragHandler) callback).getFragment();

            // A marker matching the dragged one selects, by index, the anchor point stored as
            // "lat,lng" in groupName; this needs markers and anchorPoints to stay index-aligned.
            for (int i = 0; i < MeasureFragment.markers.size(); i++) {

                if (MeasureFragment.markers.contains(marker)) {
                    if (marker.getId().equals(MeasureFragment.markers.get(i).getId())) {
                        fragment.groupName = MeasureFragment.anchorPoints.get(i).latitude + "," + MeasureFragment.anchorPoints.get(i).longitude;

                    }
                }
            }
            // Same lookup as above, but it searches recordLines, reads markerLocations at the
            // matching index, and stores the result in folderPath for the polygon path at drag
            // end.
            for (int i = 0; i < AreaFileManager.recordLines.size(); i++) {

                if (AreaFileManager.recordLines.contains(marker)) {
                    if (marker.getId().equals(AreaFileManager.recordLines.get(i).getId())) {
                        AreaFileManager.folderPath = AreaFileManager.markerLocations.get(i).latitude + "," + AreaFileManager.markerLocations.get(i).longitude;

                    }
                }
            }


            System.out.println("REAL_TIME_DATA_START:-" + marker.getId());
        }
        // Codes 1, 2 and 3 all reach this point, even when drag-end handling failed and was
        // caught.
        reply.writeNoException();
        return true;
    }

    public MarkerDragStubBase() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }
}
