/*
 * Rebuilds a GoogleMapOptions from a SafeParcel. The loop reads each field header, uses the field
 * id in its low 16 bits to choose the matching reader, and skips ids it does not know. After every
 * field is read, the values are applied to a new GoogleMapOptions through its fluent setters. The
 * boolean options are stored as bytes, and only a byte equal to 1 enables one. The zoom bounds are
 * boxed Floats and are applied only when they were present.
 */
package maps.api;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Checks the object header and returns the data position where this object's fields end;
        // the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CameraPosition position = null;
        LatLngBounds bounds = null;
        Float firstFloat = null;

        Float secondFloat = null;
        // -1 marks a flag as absent, so both a missing flag and a 0 give false when it is applied
        // below.
        byte flag2 = -1;
        byte flag3 = -1;
        byte flag6 = -1;
        byte flag7 = -1;
        byte flag8 = -1;
        byte flag9 = -1;
        byte flag10 = -1;
        byte flag11 = -1;
        byte flag12 = -1;
        // The map type defaults to 0 when field 4 is absent.
        int value4 = 0;
        byte flag14 = -1;
        byte flag15 = -1;
        byte flag19 = -1;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits hold the field id; for example, a header whose low half is 7 sets
            // flag7, which becomes compassEnabled.
            switch (65535 & header) {
                case 2:
                    flag2 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    flag3 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    value4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    // The camera position and the bounds stay null when they are absent, and null
                    // is passed on as it is.
                    position = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    flag6 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    flag7 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    flag8 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    flag9 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    flag10 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    flag11 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    flag12 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 14:
                    flag14 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    flag15 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 16:
                    firstFloat = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 17:
                    secondFloat = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 18:
                    bounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    flag19 = SafeParcelReader.readByte(parcel, header);
                    break;
                // Ids not listed here, such as 1 and 13, are skipped by their header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at end, so a malformed length is caught here instead
        // of being read past.
        SafeParcelReader.ensureAtEnd(parcel, end);
        GoogleMapOptions options = new GoogleMapOptions().zOrderOnTop(flag2 == 1).useViewLifecycleInFragment(flag3 == 1)
                .mapType(value4).camera(position).zoomControlsEnabled(flag6 == 1).compassEnabled(flag7 == 1)
                .scrollGesturesEnabled(flag8 == 1).zoomGesturesEnabled(flag9 == 1).tiltGesturesEnabled(flag10 == 1)
                .rotateGesturesEnabled(flag11 == 1).liteMode(flag12 == 1).mapToolbarEnabled(flag14 == 1)
                .ambientEnabled(flag15 == 1).latLngBoundsForCameraTarget(bounds).scrollGesturesEnabledDuringRotateOrZoom(flag19 == 1);
        // The minimum and maximum zoom are set only when fields 16 and 17 were read, so the
        // options' own defaults stay in place otherwise.
        if (firstFloat != null) {
            options.minZoomPreference(firstFloat);
        }
        if (secondFloat != null) {
            options.maxZoomPreference(secondFloat);
        }
        return options;
    }

    @Override
    public final Object[] newArray(int size) {
        // Builds a typed array that Parcel uses when it reads lists of options.
        return new GoogleMapOptions[size];
    }
}
