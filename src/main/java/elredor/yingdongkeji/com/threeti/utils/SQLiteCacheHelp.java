/*
 * Caches response strings in SQLite, keyed by a project id and a request URL. A caller opens the
 * database with writable() or readable(), chains insert, query, contain or clearAll on that
 * handle, and closes it with commit(); delete closes it by itself. Insert updates the data of an
 * existing pair instead of adding a row, and the overloads without a project id use the current
 * project from LocalDataPackage.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

/**
 *  二级缓存，主要是用来本地化数据
 */
public class SQLiteCacheHelp extends SQLiteOpenHelper {

    private static final String TABLE_NAME="caching";
    private static final String PROJECT_ID="pid";
    private static final String URL="url";
    private static final String DATA="data";
    private Context context;
    /**
     * Null until writable() or readable() runs; every data method uses it, so one of those must be
     * called first.
     */
    private SQLiteDatabase db;

    private SQLiteCacheHelp(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    private SQLiteCacheHelp(Context context, String name, int version) {
        this(context,name,null,version);
    }

    public SQLiteCacheHelp(Context context){
        // The database file takes the table name and starts at schema version 1.
        this(context,TABLE_NAME,1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder=new StringBuilder();
        builder.append("create table ")
                .append(TABLE_NAME).append("(")
                .append(PROJECT_ID).append(" varchar(32),")
                .append(URL).append(" varchar(255),")
                .append(DATA).append(" varchar")
                .append(")");
        String sql= builder.toString();
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table with all cached data and builds it again empty.
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }

    public SQLiteCacheHelp writable(){
        db=getWritableDatabase();
        return this;
    }

    public SQLiteCacheHelp readable(){
        db=getReadableDatabase();
        return this;
    }

    public void commit(){
        // Closes the handle; later calls need writable() or readable() again.
        if(db.isOpen()){
            db.close();
        }
    }

    public SQLiteCacheHelp insert(String projectId,String url,String data){
        // Example: inserting p1, /list, A and then p1, /list, B leaves a single row whose data is
        // B.
        if(contain(projectId,url)){
            update(projectId,url,data);
        }else {
            ContentValues values = new ContentValues();
            values.put(PROJECT_ID, projectId);
            values.put(URL, url);
            values.put(DATA, data);
            db.insert(TABLE_NAME, null, values);
        }
        return this;
    }

    public void delete(String projectId,String key){
        String[] where=new String[2];
        where[0]=projectId;
        where[1]=key;
        db.delete(TABLE_NAME,"pid=? and url=?",where);
        // Closes the database after deleting, so a chained call on this helper must reopen it
        // first.
        commit();
    }

    public SQLiteCacheHelp insert(String url,String data){
        return insert(LocalDataPackage.getInstance().getProjectId(),url,data);
    }

    private void update(String projectId,String url,String data){
        ContentValues values = new ContentValues();
        values.put(DATA, data);
        String[] where=new String[2];
        where[0]=projectId;
        where[1]=url;
        db.update(TABLE_NAME,values,"pid=? and url=?", where);
    }

    public String query(String projectId,String url){
        String ret="";
        String[] columns = new String[3];
        columns[0] = PROJECT_ID;
        columns[1] = URL;
        columns[2] = DATA;
        String[] selectionArgs = new String[2];
        selectionArgs[0] = projectId;
        selectionArgs[1] = url;
        // If the pair matches no row the result stays empty; if several match, the last row read
        // wins.
        Cursor cursor = db.query(TABLE_NAME, columns, "pid=? and url=?", selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            ret=cursor.getString(2);
        }
        cursor.close();
        return ret;
    }

    public String query(String url){
        String ret;
        ret=query(LocalDataPackage.getInstance().getProjectId(),url);
        return ret;
    }
    public boolean contain(String projectId,String url){
        String[] columns = new String[3];
        columns[0] = PROJECT_ID;
        columns[1] = URL;
        columns[2] = DATA;
        String[] selectionArgs = new String[2];
        selectionArgs[0] = projectId;
        selectionArgs[1] = url;
        Cursor cursor = db.query(TABLE_NAME, columns, "pid=? and url=?", selectionArgs, null, null, null);
        // Only the match count matters; the selected columns are not read.
        boolean isContain=cursor.getCount()>0;
        cursor.close();
        return isContain;
    }

    public SQLiteCacheHelp clearAll(){
        // Removes rows for every project, not just the current one.
        db.delete(TABLE_NAME,null,null);
        return this;
    }
}
