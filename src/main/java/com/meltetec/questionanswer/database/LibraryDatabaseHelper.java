/*
 * Keeps a local SQLite copy of design records and a queue of offline form submissions in one
 * database file. getDatabaseHelper hands out a single shared helper; OfflineFromDao uses it for
 * the offline table, while the methods here work on the design table. Design records come in
 * through addForm, which overwrites by id. They are searched with the SQL that queryBuilder
 * builds, and getNumberLibrary and getMatchingDesignList both run that SQL, so for the same
 * arguments the count and the fetched list agree. Filter values from the input Datum go through a
 * HashMapDesignSpecs instance before they are compared with stored columns.
 */
package com.meltetec.questionanswer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltetec.questionanswer.helper_class.HashMapDesignSpecs;
import com.meltetec.questionanswer.server_response.Datum;
import com.meltetec.receiver.SurakshitGhar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LibraryDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, and onUpgrade drops and
     * recreates both tables.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "offlineLibrary.db";

    /**
     * Every column of this table is TEXT, numeric ones included, so queryBuilder casts them before
     * comparing ranges or sums.
     */
    private static final String TABLE_NAME_LIBRARY = "design";

    public static final String ID = "id";
    private static final String DESIGN = "design";
    private static final String TECHNOLOGY = "technology";
    private static final String BAND = "band";
    private static final String CODE = "code";
    private static final String PILLARSNO = "pillarsNo";
    private static final String ROOMSNO = "roomsNo";
    private static final String STOREYSNO = "storeysNo";
    private static final String ATTIC = "attic";
    private static final String PORCH = "porch";
    private static final String CORRIDOR = "corridor";
    private static final String ROOMLENGTH = "roomLength";
    private static final String ROOMWIDTH = "roomWidth";
    private static final String FRONTDOOR = "frontDoor";
    private static final String BACKDOOR = "backDoor";
    private static final String LEFTDOOR = "leftDoor";
    private static final String RIGHTDOOR = "rightDoor";
    private static final String FRONTWINDOW = "frontWindow";
    private static final String BACKWINDOW = "backWindow";
    private static final String LEFTWINDNOW = "leftWindow";
    private static final String RIGHTWINDOW = "rightWindow";
    private static final String ROOF = "roof";
    private static final String CASE = "_case";
    private static final String DRIVELINK = "driveLink";
    private static final String REMARKS = "remarks";
    private static final String CREATEDAT = "created_at";
    private static final String UPDATEDAT = "updated_at";
    /**
     * Translates Datum filter values into the stored column values that queryBuilder compares
     * against; each helper instance holds its own.
     */
    private HashMapDesignSpecs map = new HashMapDesignSpecs();

    /**
     * Public so that OfflineFromDao can build its inserts, selects and deletes from the same
     * names; it also uses ID as the offline table's key.
     */
    public static final String TABLE_NAME_OFFLINE = "offline";
    public static final String FORMDATA = "data";
    public static final String STATUS = "status";
    public static final String UPLOADCODE = "uploadCode";


    public LibraryDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the stored helper, made and stored on the first call
     */
    public static LibraryDatabaseHelper databaseHelper;

    /**
     * Creates the helper on the first call and returns that same instance afterwards. The method
     * is synchronized, so two concurrent first calls cannot create two helpers. The Context comes
     * from SurakshitGhar.getInstance().
     */
    public static synchronized LibraryDatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new LibraryDatabaseHelper(SurakshitGhar.getInstance());
            return databaseHelper;
        } else {
            return databaseHelper;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes read in getMatchingDesignList. id is
        // index 0 and remarks is 24, while created_at and updated_at sit at 25 and 26 and are not
        // read there.
        db.execSQL("CREATE TABLE " + TABLE_NAME_LIBRARY + "(" +
                ID + " TEXT PRIMARY KEY," +
                DESIGN + " TEXT," +
                TECHNOLOGY + " TEXT," +
                BAND + " TEXT," +
                CODE + " TEXT," +
                PILLARSNO + " TEXT," +
                ROOMSNO + " TEXT," +
                STOREYSNO + " TEXT," +
                ATTIC + " TEXT," +
                PORCH + " TEXT," +
                CORRIDOR + " TEXT," +
                ROOMLENGTH + " TEXT," +
                ROOMWIDTH + " TEXT," +
                FRONTDOOR + " TEXT," +
                BACKDOOR + " TEXT," +
                LEFTDOOR + " TEXT," +
                RIGHTDOOR + " TEXT," +
                FRONTWINDOW + " TEXT," +
                BACKWINDOW + " TEXT," +
                LEFTWINDNOW + " TEXT," +
                RIGHTWINDOW + " TEXT," +
                ROOF + " TEXT," +
                CASE + " TEXT," +
                DRIVELINK + " TEXT," +
                REMARKS + " TEXT," +
                CREATEDAT + " TEXT," +
                UPDATEDAT + " TEXT" +
                ")");

        // AUTOINCREMENT gives each queued form its own integer key, which OfflineFromDao.delete
        // matches on. uploadCode is declared TEXT even though it is written as an int.
        db.execSQL("CREATE TABLE " + TABLE_NAME_OFFLINE + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FORMDATA + " TEXT," +
                UPLOADCODE + " TEXT," +
                STATUS + " TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped rather than migrated, so a version change loses every stored design
        // row and every queued offline form.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_LIBRARY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_OFFLINE);
        onCreate(db);
    }

    /**
     * Counts the rows matched by the same SQL as getMatchingDesignList without building Datum
     * objects, so the count matches that list's size for equal arguments.
     */
    public int getNumberLibrary(Datum datum, boolean isExactMatch) {
        String query = queryBuilder(datum, isExactMatch);
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns column 0, the id, of the last row of an unordered select. On an empty table
     * moveToLast fails and getString throws; the exception is caught, so the method returns null.
     */
    public String getLastId() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("Select * from " + TABLE_NAME_LIBRARY, null);
        cursor.moveToLast();
        String id = null;
        try {
            id = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return id;
    }

    public void addForm(Datum datum) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, datum.getId());
        contentValues.put(DESIGN, datum.getDesign());
        contentValues.put(TECHNOLOGY, datum.getTechnology());
        contentValues.put(BAND, datum.getBand());
        contentValues.put(CODE, datum.getCode());
        contentValues.put(PILLARSNO, datum.getPillarsNo());
        contentValues.put(ROOMSNO, datum.getRoomsNo());
        contentValues.put(STOREYSNO, datum.getStoreyNo());
        contentValues.put(ATTIC, datum.getAttic());
        contentValues.put(PORCH, datum.getPorch());
        contentValues.put(CORRIDOR, datum.getCorridor());
        contentValues.put(ROOMLENGTH, datum.getRoomLength());
        contentValues.put(ROOMWIDTH, datum.getRoomWidth());
        contentValues.put(FRONTDOOR, datum.getFrontDoor());
        contentValues.put(BACKDOOR, datum.getBackDoor());
        contentValues.put(LEFTDOOR, datum.getLeftDoor());
        contentValues.put(RIGHTDOOR, datum.getRightDoor());
        contentValues.put(FRONTWINDOW, datum.getFrontWindow());
        contentValues.put(BACKWINDOW, datum.getBackWindow());
        contentValues.put(LEFTWINDNOW, datum.getLeftWindow());
        contentValues.put(RIGHTWINDOW, datum.getRightWindow());
        contentValues.put(ROOF, datum.getRoof());
        contentValues.put(CASE, datum.get_case());
        contentValues.put(DRIVELINK, datum.getDriveLink());
        contentValues.put(REMARKS, datum.getRemarks());
        // replace inserts a new row, or deletes and reinserts the row when the id already exists,
        // so adding the same id twice keeps only the newer values. created_at and updated_at are
        // never written here, so they stay null.
        database.replace(TABLE_NAME_LIBRARY, null, contentValues);
        database.close();
    }

    /**
     * Any exception raised while opening or querying is printed and reported as a count of 0.
     */
    public int getLibraryCount() {
        try {
            String countQuery = "SELECT  * FROM " + TABLE_NAME_LIBRARY;
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(countQuery, null);
            int c = cursor.getCount();
            cursor.close();
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rows are read back by column position in table order, one new Datum per row; an empty match
     * gives an empty list, not null.
     */
    public List<Datum> getMatchingDesignList(Datum datum, boolean isExactMatch) {
        List<Datum> designList = new ArrayList<>();
        String query = queryBuilder(datum, isExactMatch);
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Datum datum1 = new Datum();
            datum1.setId(cursor.getString(0));
            datum1.setDesign(cursor.getString(1));
            datum1.setTechnology(cursor.getString(2));
            datum1.setBand(cursor.getString(3));
            datum1.setCode(cursor.getString(4));
            datum1.setPillarsNo(cursor.getString(5));
            datum1.setRoomsNo(cursor.getString(6));
            datum1.setStoreyNo(cursor.getString(7));
            datum1.setAttic(cursor.getString(8));
            datum1.setPorch(cursor.getString(9));
            datum1.setCorridor(cursor.getString(10));
            datum1.setRoomLength(cursor.getString(11));
            datum1.setRoomWidth(cursor.getString(12));
            datum1.setFrontDoor(cursor.getString(13));
            datum1.setBackDoor(cursor.getString(14));
            datum1.setLeftDoor(cursor.getString(15));
            datum1.setRightDoor(cursor.getString(16));
            datum1.setFrontWindow(cursor.getString(17));
            datum1.setBackWindow(cursor.getString(18));
            datum1.setLeftWindow(cursor.getString(19));
            datum1.setRightWindow(cursor.getString(20));
            datum1.setRoof(cursor.getString(21));
            datum1.set_case(cursor.getString(22));
            datum1.setDriveLink(cursor.getString(23));
            datum1.setRemarks(cursor.getString(24));
            designList.add(datum1);
        }
        database.close();
        return designList;
    }

    /**
     * The technology clause is always present. Every other filter is added only when the Datum's
     * value is not an empty string, so each checked getter must return non-null or equals throws
     * NullPointerException. For example, a Datum with only technology and roof set yields just
     * those two clauses.
     */
    public String queryBuilder(Datum datum, boolean isExactMatch) {

        String query;
        query = String.format("SELECT * FROM %s WHERE %s = \"%s\"",
                TABLE_NAME_LIBRARY, TECHNOLOGY, map.houseType(datum.getTechnology()));

        // Band, pillars, attic, rooms, porch and corridor are each translated through map before
        // comparison, and attic, porch and corridor share one translation.
        if (!datum.getBand().equals(""))
            query += addAndString(BAND, map.bandType(datum.getBand()));

        if (!datum.getPillarsNo().equals(""))
            query += addAndString(PILLARSNO, map.pillarsNo(datum.getPillarsNo()));

        if (!datum.getAttic().equals(""))
            query += addAndString(ATTIC, map.atticPorchCorridor(datum.getAttic()));

        if (!datum.getRoomsNo().equals(""))
            query += addAndString(ROOMSNO, map.roomNo(datum.getRoomsNo()));

        if (!datum.getPorch().equals(""))
            query += addAndString(PORCH, map.atticPorchCorridor(datum.getPorch()));

        if (!datum.getCorridor().equals(""))
            query += addAndString(CORRIDOR, map.atticPorchCorridor(datum.getCorridor()));

        // Exact mode compares the stored room text with the input as given, so "12" does not match
        // a stored "12.0".
        if (isExactMatch) {
            if (!datum.getRoomLength().equals(""))
                query += addAndString(ROOMLENGTH, datum.getRoomLength());
            if (!datum.getRoomWidth().equals(""))
                query += addAndString(ROOMWIDTH, datum.getRoomWidth());
        } else {
            if (!datum.getRoomLength().equals(""))
                switch (datum.getRoomLength()) {
                    case "a":
                        query += String.format(Locale.ENGLISH, " AND CAST(%s AS FLOAT) < %f", ROOMLENGTH, 11.0);
                        break;
                    case "b":
                        query += String.format(Locale.ENGLISH, " AND CAST(%s AS FLOAT) BETWEEN %f AND %f", ROOMLENGTH, 11.0, 12.99);
                        break;
                    case "c":
                        query += String.format(Locale.ENGLISH, " AND CAST(%s AS FLOAT) >= %f", ROOMLENGTH, 13.0);
                        break;
                }
            if (!datum.getRoomWidth().equals(""))
                switch (datum.getRoomWidth()) {
                    case "a":
                        query += String.format(Locale.ENGLISH, " AND CAST(%s AS FLOAT) < %f", ROOMWIDTH, 11.0);
                        break;
                    case "b":
                        query += String.format(Locale.ENGLISH, " AND CAST(%s AS FLOAT) BETWEEN %f AND %f", ROOMWIDTH, 11.0, 12.99);
                        break;
                    case "c":
                        query += String.format(Locale.ENGLISH, " AND CAST(%s AS FLOAT) >= %f", ROOMWIDTH, 13.0);
                        break;
                }
        }

        // Only the input's front-door value is read here, and it stands for the wanted total of
        // all four door columns. For example, stored doors of 1, 1, 0 and 0 sum to 2 and match a
        // total of 2.
        if (!datum.getFrontDoor().equals("")) {
            query += String.format(Locale.ENGLISH,
                    " AND CAST(%s AS INTEGER) + CAST(%s AS INTEGER) + CAST(%s AS INTEGER) + CAST(%s AS INTEGER) = CAST(%s AS INTEGER)",
                    FRONTDOOR, BACKDOOR, LEFTDOOR, RIGHTDOOR, map.totalDoorWindow(datum.getFrontDoor()));
        }

        // Windows follow the same rule as doors: the input's front-window value gives the wanted
        // total of the four window columns.
        if (!datum.getFrontWindow().equals("")) {
            query += String.format(Locale.ENGLISH,
                    " AND CAST(%s AS INTEGER) + CAST(%s AS INTEGER) + CAST(%s AS INTEGER) + CAST(%s AS INTEGER) = CAST(%s AS INTEGER)",
                    FRONTWINDOW, BACKWINDOW, LEFTWINDNOW, RIGHTWINDOW, map.totalDoorWindow(datum.getFrontWindow()));
        }

        if (!datum.getRoof().equals(""))
            query += addAndString(ROOF, map.roof(datum.getRoof()));

        query += ";";

        // The full SQL text, filter values included, goes to the info log on every search.
        Log.i("Query", query);
        return query;

    }


    /**
     * Appends one equality clause; a null value is formatted as the text null, so it matches only
     * that literal string.
     */
    private String addAndString(String column, String value) {
        // Double the quotes so the value cannot end the quoted literal
        String escaped = value == null ? null : value.replace("\"", "\"\"");
        return String.format(Locale.ENGLISH, " AND %s = \"%s\"", column, escaped);
    }
}
