/*
 * Stores form payloads for later upload in the offline table of the shared LibraryDatabaseHelper.
 * add queues a payload with status "offline", getAll reads rows with that status back as
 * OfflineFormPojo objects, and delete removes one row by id. Each public method closes the shared
 * helper when it finishes, so the next call reopens the database.
 */
package com.meltetec.questionanswer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltetec.questionanswer.data.OfflineFormPojo;

import java.util.ArrayList;
import java.util.List;

public class OfflineFromDao {
    /**
     * The status that getValue writes and getAll selects on.
     */
    private String OFFLINE = "offline";

    private LibraryDatabaseHelper getDatabase(){
        return LibraryDatabaseHelper.getDatabaseHelper();
    }

    private void closeDatabase(){
        getDatabase().close();
    }


    public int getCount(){
        SQLiteDatabase database = getDatabase().getReadableDatabase();
        Cursor cursor = database.rawQuery("Select * from "+ LibraryDatabaseHelper.TABLE_NAME_OFFLINE,null);
        int count = cursor.getCount();
        cursor.close();
        // Closing here means getAll's later getReadableDatabase call opens the database again.
        closeDatabase();
        return count;
    }

    public List<OfflineFormPojo> getAll(){
        /*
        * return null if empty table
        * else returns forms list
        * */
        if (getCount() == 0) return null;
        List<OfflineFormPojo> offlineFormPojoList =new ArrayList<>();
        SQLiteDatabase database = getDatabase().getReadableDatabase();
        // getCount counts every row in the table whatever its status, while this select returns
        // only rows whose status is offline.
        Cursor cursor = database.rawQuery("Select * from "+ LibraryDatabaseHelper.TABLE_NAME_OFFLINE + " where status = '"+OFFLINE+"'",null);
        cursor.moveToFirst();
        do {
            OfflineFormPojo pojo = new OfflineFormPojo();
            // setId parses the column text back into an int.
            pojo.setId(cursor.getString(0));
            pojo.setData(cursor.getString(1));
            pojo.setUploadCode(cursor.getString(2));
            pojo.setStatus(cursor.getString(3));
            offlineFormPojoList.add(pojo);
        }while (cursor.moveToNext());
        closeDatabase();
        return offlineFormPojoList;
    }

    public void add(String data, int code){
        getDatabase().getWritableDatabase().insert(LibraryDatabaseHelper.TABLE_NAME_OFFLINE, null, getValue(data, code));
        closeDatabase();
    }

    public void delete(String id){
        // The id is passed as a bound argument rather than joined into the SQL text.
        getDatabase().getWritableDatabase().delete(LibraryDatabaseHelper.TABLE_NAME_OFFLINE, LibraryDatabaseHelper.ID + "=?", new String[]{String.valueOf(id)});
        closeDatabase();
    }

    private ContentValues getValue(String data, int code){
        ContentValues values = new ContentValues();
        values.put(LibraryDatabaseHelper.FORMDATA, data);
        // The code is put as an int; because the column is TEXT it is stored as text, which
        // OfflineFormPojo.getUploadCode parses back into an int.
        values.put(LibraryDatabaseHelper.UPLOADCODE, code);
        values.put(LibraryDatabaseHelper.STATUS, OFFLINE);
        return values;
    }
}
