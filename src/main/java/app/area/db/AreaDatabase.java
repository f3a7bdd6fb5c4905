/*
 * Defines an SQLite helper whose single table, latlng_DATA, holds a text id plus latitude and
 * longitude as REAL columns. SQLiteOpenHelper does not create or upgrade anything in its
 * constructor; onCreate or onUpgrade runs only on the first request for a readable or writable
 * database.
 */
package app.area.db;

import app.area.util.AppUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AreaDatabase {

    public AreaDatabase(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
    }

    public class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Version 2: a device holding an older version runs onUpgrade on first open, which
            // wipes stored rows.
            super(context, "My_Map_BAse", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creation errors are reported through AppUtils.showToast instead of being thrown.
            try { db.execSQL("create table latlng_DATA(Id_val text,lat_val REAL,lang_val REAL)"); }
            catch (Exception ex) { AppUtils.showToast(null, ex.toString()); }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrade drops the table and creates it again.
            try { db.execSQL("DROP TABLE if exists latlng_DATA"); }
            catch (Exception ex) { AppUtils.showToast(null, ex.toString()); }
            // onCreate runs even if the drop failed, so a create error then shows as a second
            // toast.
            onCreate(db);
        }
    }

}
