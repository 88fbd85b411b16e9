/*
 * Stores monitor data in one SQLite database: named long values in LONGS, keyed by a unique name,
 * and a rolling table of Wi-Fi samples in wifiParams. The constructor opens the database, which
 * runs onCreate only when the file is new, and then issues create-if-not-exists statements so an
 * existing file also gets any missing table. addWifiSample trims old rows before inserting. Each
 * list getter runs queryWifiParams, reads one column from every row and closes the cursor. Most
 * SQLite failures are logged and turned into false, a default, zero or a shorter list rather than
 * thrown.
 */
package app.monitor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Storage extends SQLiteOpenHelper {

    // DB must exist or be created
    public Storage(Context context, String dbName) {
        // Version 1 is fixed, so onUpgrade runs only if this number is raised.
        super(context, dbName, null, 1);
        databaseName = dbName;
        // The if-not-exists statements do nothing on a database onCreate just built, and add any
        // absent table to an older file. An exception is only logged, so the object can exist
        // without its tables.
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            database.execSQL(
                    "create table if not exists LONGS ( id integer primary key " +
                            ", name text unique " + ", value bigint )");
            database.execSQL(
                    "create table if not exists BLOBS ( id integer primary key " +
                            ", name text unique " + ", value blob )");
            database.execSQL(
                    "create table if not exists wifiParams(id integer primary key, rssiDbm integer, bssid text, frequency integer, linkSpeed integer, pingMs integer, noise integer, timestamp long)"
            );
        } catch (SQLiteException e) {
            Log.e("FMA", "Storage construct failed : " + e);
        }
    }

    public boolean writeLong(String name, long value) {
        try (SQLiteDatabase database = this.getWritableDatabase()) {
            ContentValues row = new ContentValues();
            row.put("name", name);
            row.put("value", value);
            // replace relies on the unique name column: an existing row with the same name is
            // removed and a new one inserted, so a rewrite changes that row's id.
            database.replace("LONGS", null, row);
        } catch (SQLiteException e) {
            Log.e("FMA", "Storage.write " + name + "," + value + " failed : " + e);
            return false;
        }
        return true;
    }

    public long readLong(String name, long byDefault) {
        try (Cursor cursor = this.getWritableDatabase().rawQuery(
                     "select value from LONGS where name = ?", new String[]{name})) {
            // moveToFirst is called before the count check, but getLong is reached only when a row
            // exists. A missing name and an SQLite error both fall through to the warning and
            // return byDefault.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                return cursor.getLong(0);
            }
        } catch (SQLiteException e) {
            Log.e("FMA", "Storage.read " + name + " failed : " + e);
        }
        Log.w("FMA", "Storage.read " + name + " returning default : " + byDefault);
        return byDefault;
    }

    public boolean deleteLong(String name) {
        return deleteByName("LONGS", name);
    }

    // =====================================================================================
    //  SQlite specifics
    // =====================================================================================

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            Log.v("FMA", "Creating database");
            db.execSQL(
                    "create table LONGS ( id integer primary key " +
                            ", name text unique " + ", value bigint )");
            db.execSQL(
                    "create table BLOBS ( id integer primary key " +
                            ", name text unique " + ", value blob )");
            db.execSQL(
                    "create table wifiParams(id integer primary key, rssiDbm integer, bssid text, frequency integer, linkSpeed integer, pingMs integer, noise integer, timestamp long)"
            );
        } catch (SQLiteException e) {
            Log.e("FMA", "Storage.onCreate failed : " + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.v("FMA", "Updating database");
            // Drops LONGS and BLOBS, discarding every stored value, then rebuilds them through
            // onCreate.
            db.execSQL("drop table if exists LONGS");
            db.execSQL("drop table if exists BLOBS");
            onCreate(db);
        } catch (SQLiteException e) {
            Log.e("FMA", "Storage.onUpgrade failed : " + e);
        }
    }

    private boolean deleteByName(String table, String name) {
        // Lets callers pass glob-style patterns: "net.*" becomes "net.%" and matches "net.count".
        // Any '%' or '_' already in the name also act as LIKE wildcards, so one call can delete
        // several rows.
        String namePattern = name.replace('*', '%').replace('?', '_'); // Wildcards
        try {
            this.getWritableDatabase().execSQL(
                    "delete from " + table + " where name like ?", new Object[]{namePattern});
        } catch (SQLiteException e) {
            Log.e("FMA", "Storage.delete " + name + " failed : " + e);
            return false;
        }
        return true;
    }

    /**
     * Returns an open cursor over every sample, which the caller must close, or null when the
     * query throws. The row count is used only for the empty-table log.
     */
    private Cursor queryWifiParams () {
        Log.d ("VO_FMA", "Retrieving wifi parameters from table: wifiParams");
        List<String> wifiSample = new ArrayList<> ();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor;
        try {
            cursor = database.rawQuery(
                    "select * from wifiParams", null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int countWifi = cursor.getCount();

        if (countWifi == 0) {
            Log.v("VO_FMA", "Nothing found in the table : wifiParams");
        }
        return cursor;
    }

    public void clearWifiParams() {
        clearTable("wifiParams");
    }

    public void clearTable (String tableName) {
        Log.d ("VO_FMA", "deleting all events from table: " + tableName);
        SQLiteDatabase db = this.getWritableDatabase();
        // endTransaction commits only if setTransactionSuccessful was reached; if delete throws,
        // the transaction is rolled back and the table is left unchanged.
        db.beginTransaction();
        try {
            db.delete(tableName, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d ("VO_FMA", "Error while trying to delete all events from table: " + tableName);
        } finally {
            db.endTransaction();
        }
    }

    public void trimTable (String tableName, int rowCount){
        Log.v("VO_FMA", "Deleting old elements from table : " + tableName);
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // In SQLite, LIMIT -1 means no limit, so the subquery selects every row past the
            // rowCount highest ids. With ids 1 to 12 and rowCount 10, ids 2 and 1 are deleted,
            // keeping the newest ten.
            db.execSQL("DELETE FROM " + tableName + " WHERE id IN (SELECT id FROM " + tableName + " ORDER BY id DESC LIMIT -1 OFFSET " + rowCount + " )");
        } catch (Exception e) {
            Log.v("VO_FMA", "Failed to delete the older then " + rowCount + " elements from " + tableName);
            e.printStackTrace();
        }
    }

    /**
     * Add new WiFi sample to the database
     * This function also removes old entries in case the limit is reached.
     * @param wifiState - WiFi sample to add to the database
     * @return true if the adding was successful
     */
    public boolean addWifiSample (DiagnosticsUtils.WifiState wifiState, int limit) {
        try {
            // Trimming keeps limit rows and the insert then adds one more. With limit 5 and five
            // rows, nothing is deleted and the table reaches 6. On the next call, 6 is trimmed to
            // 5 and grows back to 6. countRows yields 0 on failure, which skips the trim.
            if (countRows("wifiParams") >= limit){
                trimTable("wifiParams", limit);
            }

            Log.d ("VO_FMA", "Adding wifi parameters to database");
            SQLiteDatabase db = this.getWritableDatabase ();
            // noise and timestamp are not put, so those columns stay null for rows added here.
            ContentValues contentValues = new ContentValues ();
            contentValues.put("rssiDbm", wifiState.rssi);
            contentValues.put("linkSpeed", wifiState.linkSpeed);
            contentValues.put("frequency", wifiState.frequency);
            contentValues.put("pingMs", wifiState.pingTime);
            contentValues.put("bssid", wifiState.bssid);

            db.insert("wifiParams", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public List<Double> getRssiValues (){
        List<Double> rssiList = new ArrayList<>();
        Cursor cursor = queryWifiParams();
        // The null check covers a failed query. A row whose read throws is logged and skipped, so
        // the list can be shorter than the table.
        while(cursor!=null && cursor.moveToNext ()) {
            try {
                Double rssi = cursor.getDouble(cursor.getColumnIndexOrThrow("rssiDbm"));
                rssiList.add(rssi);
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        if (cursor != null) cursor.close();
        return rssiList;
    }

    public List<String> getBssids (){
        List<String> bssidList = new ArrayList<>();
        Cursor cursor = queryWifiParams();
        // Rows come back in the order of an unordered select, and bssids are collected from the
        // same column the samples were written to.
        while(cursor.moveToNext ()) {
            try {
                String bssid = cursor.getString(cursor.getColumnIndexOrThrow("bssid"));
                bssidList.add(bssid);
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        cursor.close();
        return bssidList;
    }

    public List<Double> getLinkSpeeds (){
        List<Double> linkSpeedList = new ArrayList<>();
        Cursor cursor = queryWifiParams();
        while(cursor.moveToNext ()) {
            try {
                Double linkSpeed = cursor.getDouble(cursor.getColumnIndexOrThrow("linkSpeed"));
                linkSpeedList.add(linkSpeed);
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        cursor.close();
        return linkSpeedList;
    }

    public List<Double> getFrequencies (){
        List<Double> freqList = new ArrayList<>();
        Cursor cursor = queryWifiParams();
        while(cursor.moveToNext ()) {
            try {
                Double freq = cursor.getDouble(cursor.getColumnIndexOrThrow("frequency"));
                freqList.add(freq);
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        cursor.close();
        return freqList;
    }

    public List<Double> getPingValues (){
        List<Double> pingList = new ArrayList<>();
        Cursor cursor = queryWifiParams();
        while(cursor.moveToNext ()) {
            try {
                Double ping = cursor.getDouble(cursor.getColumnIndexOrThrow("pingMs"));
                pingList.add(ping);
            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        }
        cursor.close();
        return pingList;
    }

    public long countRows(String tableName) {
        long count = 0;
        try {
            // queryNumEntries runs a count over the whole table. Zero is returned both for an
            // empty table and after a failure, so callers cannot tell them apart.
            count = DatabaseUtils.queryNumEntries(this.getReadableDatabase(), tableName);
        } catch (Exception e){
            Log.v("VO_FMA", "Failed to get the count of elements from " + tableName);
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Holds the name given to the constructor.
     */
    String databaseName;
}
