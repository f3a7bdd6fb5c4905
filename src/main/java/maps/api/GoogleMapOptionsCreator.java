package maps.api;

import a.b.k.t;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Rebuilds GoogleMapOptions from a parcel made of headered fields, in any order.
 */
public final class GoogleMapOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position of this object's fields; reading loops until the parcel position
        // reaches it.
        int end = t.b(parcel);
        CameraPosition position = null;
        LatLngBounds bounds = null;
        Float firstFloat = null;

        Float secondFloat = null;
        // Byte fields stay -1, and objects and floats stay null, when their field id never
        // appears.
        byte flag2 = -1;
        byte flag3 = -1;
        byte flag6 = -1;
        byte flag7 = -1;
        byte flag8 = -1;
        byte flag9 = -1;
        byte flag10 = -1;
        byte flag11 = -1;
        byte flag12 = -1;
        int value4 = 0;
        byte flag14 = -1;
        byte flag15 = -1;
        byte flag19 = -1;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id. For example, header 65541 (0x10005)
            // gives id 5, the camera position.
            switch (65535 & header) {
                case 2:
                    flag2 = t.e(parcel, header);
                    break;
                case 3:
                    flag3 = t.e(parcel, header);
                    break;
                case 4:
                    value4 = t.i(parcel, header);
                    break;
                case 5:
                    position = t.a(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    flag6 = t.e(parcel, header);
                    break;
                case 7:
                    flag7 = t.e(parcel, header);
                    break;
                case 8:
                    flag8 = t.e(parcel, header);
                    break;
                case 9:
                    flag9 = t.e(parcel, header);
                    break;
                case 10:
                    flag10 = t.e(parcel, header);
                    break;
                case 11:
                    flag11 = t.e(parcel, header);
                    break;
                case 12:
                    flag12 = t.e(parcel, header);
                    break;
                case 14:
                    flag14 = t.e(parcel, header);
                    break;
                case 15:
                    flag15 = t.e(parcel, header);
                    break;
                case 16:
                    firstFloat = t.g(parcel, header);
                    break;
                case 17:
                    secondFloat = t.g(parcel, header);
                    break;
                case 18:
                    bounds = t.a(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    flag19 = t.e(parcel, header);
                    break;
                // Ids not listed here, such as 1 and 13, go to t.k with their header.
                default:
                    t.k(parcel, header);
            }
        }

        // Checked against the same end that bounded the loop.
        t.c(parcel, end);
        // The argument order must match the GoogleMapOptions constructor. Id 4 is the int, 16 and
        // 17 are the floats, and 5 and 18 are the objects.
        return new GoogleMapOptions(flag2, flag3, value4, position, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag14, flag15, firstFloat, secondFloat, bounds, flag19);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
