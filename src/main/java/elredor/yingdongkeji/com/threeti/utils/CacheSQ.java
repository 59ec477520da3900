/*
 * Writes one key/value pair into an SQLite database that the application opens or creates in
 * private mode. The same name is used for the database file and the table. Each insert reopens the
 * database through the application and keeps the handle in db.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;

/**
 *
 *   自定义表
 *
 */
@Deprecated
public class CacheSQ {
    //缓存
    private static final String TABLE_NAME = "dataCache.db";
    //单例
    private static CacheSQ mCacheSQ;

    //数据库
    private SQLiteDatabase db;


    private CacheSQ() {

    }

    public void insert(String key,String data){
        db = openSQLiteTable();
        ContentValues contentValues = buildContentValues(key,data);
        db.insert(TABLE_NAME, null, contentValues);
    }



    private ContentValues buildContentValues(String id, String data) {
        ContentValues contentValues = new ContentValues();
        // The key becomes the column name, so the table needs a column with that name for the
        // value to be stored.
        contentValues.put(id, data);
        return contentValues;
    }
    private SQLiteDatabase openSQLiteTable() {
        return LocationApplication.getApplication().openOrCreateDatabase(TABLE_NAME,Context.MODE_PRIVATE,null);
    }

}
