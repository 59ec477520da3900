/*
 * Maps ChatIntoBean to the SQLite table CHAT_INTO_BEAN, which has an _id INTEGER PRIMARY KEY
 * followed by three TEXT columns. Properties gives each column's ordinal, Java property name and
 * column name. bindValues writes an entity into a statement, readEntity builds or refills an
 * entity from a cursor row, and updateKeyAfterInsert copies the new row id back into the entity.
 * createTable, Properties, bindValues and readEntity all refer to columns by position. Their order
 * must stay the same: ordinal n is bind index n+1 and cursor offset+n.
 */
package elredor.yingdongkeji.com.threeti.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import elredor.yingdongkeji.com.threeti.greendao.dbbean.ChatIntoBean;

/** 
 * DAO for table "CHAT_INTO_BEAN".
*/
public class ChatIntoBeanDao extends AbstractDao<ChatIntoBean, Long> {

    public static final String TABLENAME = "CHAT_INTO_BEAN";

    /**
     * Properties of entity ChatIntoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, and it maps to "_id", the column name that
         * Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "PROJECT_ID");
        public final static Property Conversationid = new Property(2, String.class, "conversationid", false, "CONVERSATIONID");
        public final static Property OhterStr = new Property(3, String.class, "ohterStr", false, "OHTER_STR");
    }


    public ChatIntoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChatIntoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table when it already exists raises an SQL error.
        // With true, the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_INTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" TEXT," + // 1: projectId
                "\"CONVERSATIONID\" TEXT," + // 2: conversationid
                "\"OHTER_STR\" TEXT);"); // 3: ohterStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_INTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatIntoBean entity) {
        // The statement may be reused across entities, so clearing it first stops old values from
        // carrying over. Any parameter left unbound is NULL in SQLite, so for example a null
        // projectId leaves index 2 unbound and stores NULL in PROJECT_ID.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays unbound, and SQLite assigns a fresh rowid to the INTEGER
            // PRIMARY KEY column on insert.
            stmt.bindLong(1, id);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }
 
        String conversationid = entity.getConversationid();
        if (conversationid != null) {
            stmt.bindString(3, conversationid);
        }
 
        String ohterStr = entity.getOhterStr();
        if (ohterStr != null) {
            stmt.bindString(4, ohterStr);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, using the platform SQLiteStatement,
     * so changes to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatIntoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }
 
        String conversationid = entity.getConversationid();
        if (conversationid != null) {
            stmt.bindString(3, conversationid);
        }
 
        String ohterStr = entity.getOhterStr();
        if (ohterStr != null) {
            stmt.bindString(4, ohterStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset+0
        // even when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatIntoBean readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL values as Java null rather than whatever value the
        // cursor's getters would return for them.
        ChatIntoBean entity = new ChatIntoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ohterStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatIntoBean entity, int offset) {
        // Refills an existing instance from the same positions instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOhterStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatIntoBean entity, long rowId) {
        // rowId is the id that SQLite returned for the insert, which for an INTEGER PRIMARY KEY
        // equals _id. For example, an entity inserted with a null id that becomes row 5 gets
        // setId(5).
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatIntoBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatIntoBean entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to update existing rows by key.
        return true;
    }
    
}
