/*
 * Keeps song records in two SQLite tables of one database, myTable and myTable1, through a helper
 * that creates both tables on first open and drops and rebuilds them on a version upgrade. Each
 * table has the same cycle of calls: insert a row from four strings, read every row back as model
 * objects, check whether a path is stored, and delete rows by path. In both tables the path is
 * kept in the column named Password, and every lookup and delete matches on that column. All
 * methods go through the static helper that the constructor assigns, so an adapter must have been
 * constructed before any call, or the helper is null.
 */
package com.zenvatra.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PARVTECH_myDBAdapter {

    /**
     * Static, so every adapter instance shares one helper, and each new adapter replaces it with a
     * helper for its own context.
     */
    public static myDbHelper myhelper;

    public PARVTECH_myDBAdapter(Context context)

    {
        myhelper = new myDbHelper(context);

    }
    public static class myDbHelper extends SQLiteOpenHelper {

        public static int DATABASE_Version = 1;
        public static String DATABASE_NAME = "myDatabase";
        public static String TABLE_NAME = "myTable";
        public static String UID = "_id";
        public static String NAME = "Name";
        public static String MyPASSWORD = "Password";
        public static String TIMET = "Time";
        public static String DURATION = "Duration";
        /**
         * Columns of myTable are _id, Name, Time, Duration and Password; insertData stores the
         * path in Password and the artist in Time.
         */
        public static String CREATE_TABLE = "CREATE TABLE " + myDbHelper.TABLE_NAME +
                " (" + myDbHelper.UID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + myDbHelper.NAME
                + " VARCHAR(255) ," + myDbHelper.TIMET + " VARCHAR(255) ," + myDbHelper.DURATION + " VARCHAR(255)," + myDbHelper.MyPASSWORD + " VARCHAR(225));";

        public static String DROP_TABLE = "DROP TABLE IF EXISTS " + myDbHelper.TABLE_NAME;
        public static String IMAGE = "Image";
        private static final String UID1 = "_id1";
        private static final String TITLE1 = "Title";
        private static final String TIME = "Time";
        private static final String SECOND1 = "Second";
        private static final String MINUTE = "Minute";
        private static final String HOUR = "Hour";
        private static final String MONTH = "Month";
        private static final String YEAR = "Year";
        private static final String PASSWORD1 = "Password";
        private static final String IMAGES_TABLE = "ImagesTable";
        private static final String TABLE_NAME1 = "myTable1";
        private static final String DROP_TABLE1 = "DROP TABLE IF EXISTS "+TABLE_NAME1;
        public Context context;
        /**
         * Of the eight columns in myTable1, insertData1 fills only Second, Password, Time and
         * Month, so Hour, Minute, Title and Image stay null in rows added here.
         */
        private static final String CREATE_TABLE1 = "CREATE TABLE " + TABLE_NAME1 +
                " (" + UID1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SECOND1
                + " VARCHAR(255),"+ MONTH + " VARCHAR(255),"+ HOUR + " VARCHAR(255) ," +
                TITLE1 + " VARCHAR(255) ,"+ MINUTE + " VARCHAR(255) ," + PASSWORD1 + " VARCHAR(225),"+
                TIME + " VARCHAR(255),"+IMAGE+" VARCHAR(225));";

        public myDbHelper(Context context)
        {
            // The database is opened lazily on the first get*Database call; that call runs
            // onCreate for a new file, or onUpgrade if the stored version is lower than
            // DATABASE_Version.
            super(context, DATABASE_NAME , null, DATABASE_Version);
            this.context = context;
        }
        @Override
        public void onCreate(SQLiteDatabase db)

        {
            // Any exception is caught and ignored, and the second CREATE runs only when the first
            // has succeeded.
            try {
                db.execSQL(CREATE_TABLE);
                db.execSQL(CREATE_TABLE1);
            } catch (Exception e)
            {

            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)

        {
            try {

                // An upgrade discards every stored row in both tables, then onCreate rebuilds them
                // empty.
                db.execSQL(DROP_TABLE);
                db.execSQL(DROP_TABLE1);
                onCreate(db);
            } catch (Exception e) {
            }
        }
    }
    //-----final insertion.....with all information.....
    public long insertData(String name, String path, String artist,String duration) {
        // The table has no unique constraint on the path, so inserting the same path twice gives
        // two rows; IsItemExist can be called first to avoid that. insert returns the new row id,
        // or -1 if the insert fails.
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.NAME, name);
        contentValues.put(myDbHelper.MyPASSWORD, path);
        contentValues.put(myDbHelper.TIMET, artist);
        contentValues.put(myDbHelper.DURATION, duration);
        long id = dbb.insert(myDbHelper.TABLE_NAME, null, contentValues);
        return id;

    }

    /**
     * Removes every myTable row whose Password column equals path and returns how many were
     * removed, 0 when none match.
     */
    public int delete1(String path) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs = {path};
        int count = db.delete(myDbHelper.TABLE_NAME, myDbHelper.MyPASSWORD + " = ?", whereArgs);
        return count;
    }

    /**
     * The literal table and column names here are the values of TABLE_NAME1 and PASSWORD1, so this
     * deletes from myTable1 by path in the same way delete1 does for myTable.
     */
    public int deletefav(String favdel) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs = {favdel};
        int count = db.delete("myTable1", "Password = ?", whereArgs);
        return count;
    }
    //----getData() returns all records of the first table....
    public List<PARVTECH_Lastplayed> getData() {
        // No selection or ordering is given, so every row is returned in whatever order SQLite
        // yields them, and an empty table gives an empty list.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.NAME, myDbHelper.MyPASSWORD, myDbHelper.TIMET, myDbHelper.DURATION};
        Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns, null, null, null, null, null);
        List<PARVTECH_Lastplayed> detailList = new ArrayList<PARVTECH_Lastplayed>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name = cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            String path = cursor.getString(cursor.getColumnIndex(myDbHelper.MyPASSWORD));
            String artist = cursor.getString(cursor.getColumnIndex(myDbHelper.TIMET));
            String duration = cursor.getString(cursor.getColumnIndex(myDbHelper.DURATION));
            // Arguments follow the column mapping used by insertData: Name, then Password as the
            // path, then Time as the artist, then Duration.
            PARVTECH_Lastplayed name1 = new PARVTECH_Lastplayed(id, name, path, artist,duration);
            detailList.add(name1);
            Log.d("tellingme", "getData: " + name1);
        }
        cursor.close();
        return detailList;
    }

    /**
     * Returns true when at least one myTable row has Password equal to s; a query failure is
     * logged and reported as false.
     */
    public boolean IsItemExist(String s) {
        boolean doesExists = false;
        try {
            SQLiteDatabase sqLiteDatabase = myhelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase
                    .rawQuery(
                            "SELECT " + myDbHelper.MyPASSWORD + " FROM " + myDbHelper.TABLE_NAME
                                    + " WHERE " + myDbHelper.MyPASSWORD +"=?",
                            new String[]{s});
            doesExists = cursor.moveToFirst();
            cursor.close();
            if (doesExists) {
                // The database is closed after each check; the next get*Database call on the
                // helper opens it again.
                sqLiteDatabase.close();
                return true;
            } else {
                sqLiteDatabase.close();
                return false;
            }
        } catch (Exception ex) {
            Log.d("Exception occured", "Exception occured " + ex);
        }
        return false;
    }

    //----------------returns all records of myTable1-------------
    public List<PARVTECH_countmodel> getData1() {
        // Reads every myTable1 row with the columns listed below.
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID1, myDbHelper.SECOND1, myDbHelper.PASSWORD1,
                myDbHelper.TIME, myDbHelper.MONTH,
                myDbHelper.HOUR, myDbHelper.MINUTE,myDbHelper.IMAGE};
        Cursor cursor = db.query(myDbHelper.TABLE_NAME1, columns, null, null, null, null, null);
        List<PARVTECH_countmodel> detailList = new ArrayList<PARVTECH_countmodel>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex(myDbHelper.UID1));
            String songName = cursor.getString(cursor.getColumnIndex(myDbHelper.SECOND1));
            String path = cursor.getString(cursor.getColumnIndex(myDbHelper.PASSWORD1));
            String artist = cursor.getString(cursor.getColumnIndex(myDbHelper.TIME));
            String duration = cursor.getString(cursor.getColumnIndex(myDbHelper.MONTH));
            byte[] s=cursor.getBlob(cursor.getColumnIndex(myDbHelper.IMAGE));
            // Second is read as the song name, Password as the path, Time as the artist and Month
            // as the duration, matching the columns that insertData1 writes.
            PARVTECH_countmodel detail = new PARVTECH_countmodel(id, songName, path, artist,duration);
            detailList.add(detail);
            // The whole list built so far is logged on each pass, so a table of n rows logs n
            // lists of growing length.
            Log.d("tellingme", "getData: " + detailList);
        }
        cursor.close();
        return detailList;
    }

    /**
     * Adds one myTable1 row and returns its row id, or -1 if the insert fails; duplicate paths are
     * not rejected, so IsItemExist1 can be checked first.
     */
    public long insertData1(String songName, String path,
                            String artist, String duration) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.SECOND1, songName);
        contentValues.put(myDbHelper.PASSWORD1, path);
        contentValues.put(myDbHelper.TIME, artist);
        contentValues.put(myDbHelper.MONTH, duration);
        long id = db.insert(myDbHelper.TABLE_NAME1, null, contentValues);
        return id;


    }

    /**
     * Works like IsItemExist but searches the Password column of myTable1, and likewise returns
     * false after logging any exception.
     */
    public boolean IsItemExist1(String s) {
        boolean doesExists = false;
        try {
            SQLiteDatabase sqLiteDatabase = myhelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase
                    .rawQuery(
                            "SELECT " + myDbHelper.PASSWORD1 + " FROM " + myDbHelper.TABLE_NAME1
                                    + " WHERE " + myDbHelper.PASSWORD1 +"=?",
                            new String[]{s});
            doesExists = cursor.moveToFirst();
            cursor.close();
            if (doesExists) {
                sqLiteDatabase.close();
                return true;
            } else {
                sqLiteDatabase.close();
                return false;
            }
        } catch (Exception ex) {
            Log.d("Exception occured", "Exception occured " + ex);
        }
        return false;
    }

}
