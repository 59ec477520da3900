/*
 * Maps UserDataBean objects to the five-column USER_DATA_BEAN table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues pair writes an entity into a statement, and the
 * readEntity pair and readKey rebuild one from a cursor row. The column order id, userId,
 * projectId, userName, userImg is shared by the Properties ordinals, the CREATE TABLE text, the
 * bind indexes and the cursor offsets. The key is id, stored in _id and taken from the SQLite row
 * id on insert.
 */
package elredor.yingdongkeji.com.threeti.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import elredor.yingdongkeji.com.threeti.greendao.dbbean.UserDataBean;

/** 
 * DAO for table "USER_DATA_BEAN".
*/
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {

    public static final String TABLENAME = "USER_DATA_BEAN";

    /**
     * Properties of entity UserDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property: ordinal 0, primary, column _id. The four other columns are TEXT
         * and are read and bound as strings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ProjectId = new Property(2, String.class, "projectId", false, "PROJECT_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UserImg = new Property(4, String.class, "userImg", false, "USER_IMG");
    }


    public UserDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the create into a no-op when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite row id, so a row inserted without an id
        // receives one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PROJECT_ID\" TEXT," + // 2: projectId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"USER_IMG\" TEXT);"); // 4: userImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // Cleared first because null fields are skipped rather than bound; without clearing, a
        // reused statement could still hold the previous user's value. Each index is the ordinal
        // plus one: userImg, ordinal 4, binds to 5.
        stmt.clearBindings(); 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        } 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        } 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        } 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        } 
        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(5, userImg);
        }
    }

    /**
     * Mirror of the DatabaseStatement version for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        stmt.clearBindings(); 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        } 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        } 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        } 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        } 
        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(5, userImg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserDataBean readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so with offset 0 userName comes from column 3; NULL
        // columns become null fields.
        UserDataBean entity = new UserDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userImg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // Overwrites all five fields of the given entity from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // Writes the new row id into id so later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserDataBean entity) {
        // True only when id is set; entity itself must be non-null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
