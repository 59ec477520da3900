/*
 * Stores drafts in a local SQLite table named draft_cache, one row per draft, with each list field
 * kept as JSON text. Callers must first open the database into the shared db field with writable()
 * or readable(), then make exactly one insert, update, delete, query or queryOne call. Every one
 * of these ends in commit(), which closes db, so the next operation needs a fresh writable() or
 * readable(). query and queryOne turn rows into DraftListData, parsing the JSON columns back
 * through DraftDataConvertUtil. The schema is version 1; onUpgrade drops the table and builds it
 * again, so any version change discards all stored drafts.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DraftsCacheHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "draft.db";//数据库名称
    public static final String TABLE_NAME = "draft_cache";//表名称

    /**
     * These constants must match the column names in the create statement in onCreate, because the
     * queries and ContentValues refer to columns only through them.
     */
    public static final String ID = "id";
    public static final String PROJECT_ID="projectid";
    public static final String USER_ID="userid";
    public static final String TIME = "time";
    public static final String FULL_NAME="fullname";
    public static final String USER_HEAD="userhead";
    public static final String DRAFT_TEXT="drafttext";
    public static final String DRAFT_PIC="draftpic";
    public static final String DRAFT_VIDEO="draftvideo";
    public static final String DRAFT_AUDIO="draftaudio";
    public static final String DRAFT_POSITION="draftposition";
    public static final String DRAFT_ATTACHMENT="draftattachment";
    public static final String VISIBLE_PERSON="visibleperson";



    /**
     * Handle set by writable() or readable() and closed by commit(). Every data method assumes it
     * has been opened just before.
     */
    private SQLiteDatabase db;

    public DraftsCacheHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    /**
     * Uses the name draft.db at version 1 with the default cursor factory.
     */
    public DraftsCacheHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The id column autoincrements, so deleted ids are not reused. The list fields are text
        // columns holding the JSON made by DraftDataConvertUtil, or "" for an empty list.
        String sql = "create table draft_cache(" +
                "id integer primary key autoincrement, " +
                "projectid varchar(32)," +
                "userid varchar(32)," +
                "time integer," +
                "fullname varchar(32)," +
                "userhead varchar(255)," +
                "drafttext text," +
                "draftpic text," +
                "draftvideo text," +
                "draftaudio text," +
                "draftposition text," +
                "draftattachment text,"+
                "visibleperson text"+
                ")";
        sqLiteDatabase.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping the table before calling onCreate lets the create statement run without a
        // table-exists error, at the cost of every stored row.
        String drop = "drop table if exists " + TABLE_NAME;
        sqLiteDatabase.execSQL(drop);
        onCreate(sqLiteDatabase);
    }

    /**
     * 增加缓存
     */
    public DraftsCacheHelper insert(String userId, String key,long time,String fullName,String userHead,String draftText,String draftPic,String draftVideo,
                                    String draftAudio,String draftPosition,String draftAttachment,String visiblePerson) {
        ContentValues values = new ContentValues();
        // The key argument is what ends up in projectid. query later filters on userId together
        // with this key.
        values.put(PROJECT_ID, key);
        values.put(USER_ID, userId);
        values.put(TIME, time);
        values.put(FULL_NAME,fullName);
        values.put(USER_HEAD,userHead);
        values.put(DRAFT_TEXT,draftText);
        values.put(DRAFT_PIC,draftPic);
        values.put(DRAFT_VIDEO,draftVideo);
        values.put(DRAFT_AUDIO,draftAudio);
        values.put(DRAFT_POSITION,draftPosition);
        values.put(DRAFT_ATTACHMENT,draftAttachment);
        values.put(VISIBLE_PERSON,visiblePerson);

        // The new id is not returned. Callers that need it get it from a later query.
        db.insert(TABLE_NAME, null, values);
        // Closes db, so the returned instance needs writable() again before any further call.
        commit();
        return this;
    }

    public DraftsCacheHelper delete(String id) {
        // Binds the id as text to the id placeholder. An id that matches no row deletes nothing.
        db.delete(TABLE_NAME, "id=?", new String[]{id});

        commit();
        return this;
    }

    public DraftsCacheHelper update(String id,String userId, String key,long time,String fullName,String userHead,String draftText,String draftPic,String draftVideo,
                                    String draftAudio,String draftPosition,String draftAttachment,String visiblePerson) {
        ContentValues values = new ContentValues();
        values.put(PROJECT_ID, key);
        values.put(USER_ID, userId);
        values.put(TIME, time);
        values.put(FULL_NAME,fullName);
        values.put(USER_HEAD,userHead);
        values.put(DRAFT_TEXT,draftText);
        values.put(DRAFT_PIC,draftPic);
        values.put(DRAFT_VIDEO,draftVideo);
        values.put(DRAFT_AUDIO,draftAudio);
        values.put(DRAFT_POSITION,draftPosition);
        values.put(DRAFT_ATTACHMENT,draftAttachment);
        values.put(VISIBLE_PERSON,visiblePerson);
        // Overwrites every column of the row with the given id, so each list argument must already
        // be JSON text or "". No new row is made when the id is missing.
        db.update(TABLE_NAME,values,"id=?",new String[]{id});
        commit();
        return this;
    }

    /**
     * 查询缓存
     */
    public List<DraftListData> query(String userId, String key) {
        List<DraftListData> list = new ArrayList<>();

        // The getInt, getString and getLong indexes below depend on this exact column order. Index
        // 7 must stay draftpic, and so on through index 12 for visibleperson.
        String[] cols = {ID,PROJECT_ID, USER_ID, TIME ,FULL_NAME,USER_HEAD, DRAFT_TEXT, DRAFT_PIC,DRAFT_VIDEO,
                DRAFT_AUDIO,DRAFT_POSITION,DRAFT_ATTACHMENT,VISIBLE_PERSON};
        String[] args = {userId, key};
        // The user and project are bound as placeholder arguments in the order userId, key to
        // match the selection.
        Cursor c = db.query(TABLE_NAME, cols, "userid=? and projectid=?", args, null, null, "time desc");
        if (c.moveToFirst()) {
            do {
                DraftListData draftData = new DraftListData();
                draftData.setDraftId(String.valueOf(c.getInt(0)));
                draftData.setProjectId(c.getString(1));
                draftData.setUserId(c.getString(2));
                draftData.setTime(c.getLong(3));
                draftData.setFullName(c.getString(4));
                draftData.setUserHead(c.getString(5));
                draftData.setDraftText(c.getString(6));
                // Each JSON column is parsed into a list, and an empty column becomes an empty
                // list, so the list fields are never null.
                draftData.setDraftPic(DraftDataConvertUtil.getFileBeanList(c.getString(7)));
                draftData.setDraftVideo(DraftDataConvertUtil.getFileBeanList(c.getString(8)));
                draftData.setDraftAudio(DraftDataConvertUtil.getFileBeanList(c.getString(9)));
                draftData.setDraftPosition(DraftDataConvertUtil.getFileBeanList(c.getString(10)));
                draftData.setDraftAttachment(DraftDataConvertUtil.getFileBeanList(c.getString(11)));
                draftData.setVisiblePerson(DraftDataConvertUtil.getvisiblePerson(c.getString(12)));
                list.add(draftData);
            } while (c.moveToNext());
        }
        // The cursor is closed before commit() closes the database itself.
        c.close();
        commit();
        return list;
    }
    /**
     * Looks up one draft by its text id. When no row matches, it returns a DraftListData with
     * default values: empty strings, time 0 and null lists.
     */
    public DraftListData queryOne(String draftId) {

        DraftListData draftData = new DraftListData();

        String[] cols = {ID,PROJECT_ID, USER_ID, TIME ,FULL_NAME,USER_HEAD, DRAFT_TEXT, DRAFT_PIC,DRAFT_VIDEO,
                DRAFT_AUDIO,DRAFT_POSITION,DRAFT_ATTACHMENT,VISIBLE_PERSON};
        String[] args = {draftId};
        Cursor c = db.query(TABLE_NAME, cols, "id=?", args, null, null, null);
        if (c.moveToFirst()) {
            // Because id is the primary key, at most one row comes back. The loop therefore runs
            // at most once, and in any case each pass would overwrite the same object.
            do {

                draftData.setDraftId(String.valueOf(c.getInt(0)));
                draftData.setProjectId(c.getString(1));
                draftData.setUserId(c.getString(2));
                draftData.setTime(c.getLong(3));
                draftData.setFullName(c.getString(4));
                draftData.setUserHead(c.getString(5));
                draftData.setDraftText(c.getString(6));
                draftData.setDraftPic(DraftDataConvertUtil.getFileBeanList(c.getString(7)));
                draftData.setDraftVideo(DraftDataConvertUtil.getFileBeanList(c.getString(8)));
                draftData.setDraftAudio(DraftDataConvertUtil.getFileBeanList(c.getString(9)));
                draftData.setDraftPosition(DraftDataConvertUtil.getFileBeanList(c.getString(10)));
                draftData.setDraftAttachment(DraftDataConvertUtil.getFileBeanList(c.getString(11)));
                draftData.setVisiblePerson(DraftDataConvertUtil.getvisiblePerson(c.getString(12)));

            } while (c.moveToNext());
        }
        c.close();
        commit();
        return draftData;
    }


    /**
     * Opens or creates the database for writing and keeps it in db, so that the next insert,
     * update or delete can chain from the returned instance.
     */
    public DraftsCacheHelper writable() {
        db = getWritableDatabase();
        return this;
    }

    /**
     * Opens the database for the next query or queryOne and returns this for chaining.
     */
    public DraftsCacheHelper readable() {
        db = getReadableDatabase();
        return this;
    }

    /**
     * Closes db if it is still open. All data methods call it as their last step, so a second call
     * after that does nothing.
     */
    public void commit() {
        if (db.isOpen()) {
            db.close();
        }
    }
}
