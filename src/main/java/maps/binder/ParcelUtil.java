package maps.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the values of a binder call. A Parcelable goes as a presence int followed by
 * its fields, an interface as its binder, a boolean as an int.
 */
public final class ParcelUtil {

    public static void writeObject(Parcel data, Parcelable value) {
        if (value == null) {
            // The presence int lets readObject tell null from a value, so writer and reader must
            // keep this 0/1 prefix.
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static <T> T readObject(Parcel data, Parcelable.Creator<T> creator) {
        // Zero gives null without calling the creator. Any other value reads the fields that
        // follow.
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    public static void writeWrapper(Parcel data, IInterface value) {
        // A null interface is written as a null binder.
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeBoolean(Parcel data, boolean value) {
        // True is written as 1 and false as 0.
        data.writeInt(value ? 1 : 0);
    }
}
