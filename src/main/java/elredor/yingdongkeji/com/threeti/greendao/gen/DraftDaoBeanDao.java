/*
 * Maps DraftDaoBean objects to rows of the DRAFT_DAO_BEAN SQLite table for greenDAO, which calls
 * these overrides when it inserts, loads, refreshes and saves drafts. createTable and dropTable
 * hold the schema. Four things follow the same thirteen-column order: the Properties ordinals, the
 * CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor positions (offset
 * plus ordinal). Adding or moving a field means changing all of them together. The primary key is
 * draftId, stored in _id and filled in from the SQLite row id after an insert.
 */
package elredor.yingdongkeji.com.threeti.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;

/** 
 * DAO for table "DRAFT_DAO_BEAN".
*/
public class DraftDaoBeanDao extends AbstractDao<DraftDaoBean, Long> {

    /**
     * Table name; createTable and dropTable repeat it as a quoted literal, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "DRAFT_DAO_BEAN";

    /**
     * Properties of entity DraftDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only key column: the true flag marks it primary, and its column is
         * named _id rather than DRAFT_ID. Each Property's ordinal is its column position, so
         * QueryBuilder conditions and the read and bind code agree on positions 0 to 12.
         */
        public final static Property DraftId = new Property(0, Long.class, "draftId", true, "_id");
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "PROJECT_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Besides the key, time is the only INTEGER column; it is read with getLong and bound with
         * bindLong, so it must stay a Long in the entity.
         */
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property FullName = new Property(4, String.class, "fullName", false, "FULL_NAME");
        public final static Property UserHead = new Property(5, String.class, "userHead", false, "USER_HEAD");
        public final static Property DraftText = new Property(6, String.class, "draftText", false, "DRAFT_TEXT");
        public final static Property DraftPic = new Property(7, String.class, "draftPic", false, "DRAFT_PIC");
        public final static Property DraftVideo = new Property(8, String.class, "draftVideo", false, "DRAFT_VIDEO");
        public final static Property DraftAudio = new Property(9, String.class, "draftAudio", false, "DRAFT_AUDIO");
        public final static Property DraftPosition = new Property(10, String.class, "draftPosition", false, "DRAFT_POSITION");
        public final static Property DraftAttachment = new Property(11, String.class, "draftAttachment", false, "DRAFT_ATTACHMENT");
        public final static Property VisiblePerson = new Property(12, String.class, "visiblePerson", false, "VISIBLE_PERSON");
    }


    public DraftDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DraftDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table, so it can run on every
        // open; without it, creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. Declaring _id as INTEGER PRIMARY KEY
        // makes it SQLite's row id, so an insert that leaves it unbound gets a new id, which
        // updateKeyAfterInsert then copies into the entity. No column is NOT NULL, so any field
        // may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: draftId
                "\"PROJECT_ID\" TEXT," + // 1: projectId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TIME\" INTEGER," + // 3: time
                "\"FULL_NAME\" TEXT," + // 4: fullName
                "\"USER_HEAD\" TEXT," + // 5: userHead
                "\"DRAFT_TEXT\" TEXT," + // 6: draftText
                "\"DRAFT_PIC\" TEXT," + // 7: draftPic
                "\"DRAFT_VIDEO\" TEXT," + // 8: draftVideo
                "\"DRAFT_AUDIO\" TEXT," + // 9: draftAudio
                "\"DRAFT_POSITION\" TEXT," + // 10: draftPosition
                "\"DRAFT_ATTACHMENT\" TEXT," + // 11: draftAttachment
                "\"VISIBLE_PERSON\" TEXT);"); // 12: visiblePerson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error; without it, execSQL fails for a
        // table that does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftDaoBean entity) {
        // Statements are reused between entities, so bindings are cleared first. A null field is
        // simply left unbound and stored as NULL, instead of keeping the previous entity's value.
        // Example: an entity with draftText null leaves slot 7 empty, the row gets NULL, and
        // readEntity turns it back into null through cursor.isNull(offset + 6).
        stmt.clearBindings(); 
        Long draftId = entity.getDraftId();
        // A null draftId stays unbound so SQLite picks the row id. Bind indexes are one-based, the
        // Property ordinal plus one: draftId at ordinal 0 binds to 1, visiblePerson at ordinal 12
        // binds to 13.
        if (draftId != null) {
            stmt.bindLong(1, draftId);
        } 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        } 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        } 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        } 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(5, fullName);
        } 
        String userHead = entity.getUserHead();
        if (userHead != null) {
            stmt.bindString(6, userHead);
        } 
        String draftText = entity.getDraftText();
        if (draftText != null) {
            stmt.bindString(7, draftText);
        } 
        String draftPic = entity.getDraftPic();
        if (draftPic != null) {
            stmt.bindString(8, draftPic);
        } 
        String draftVideo = entity.getDraftVideo();
        if (draftVideo != null) {
            stmt.bindString(9, draftVideo);
        } 
        String draftAudio = entity.getDraftAudio();
        if (draftAudio != null) {
            stmt.bindString(10, draftAudio);
        } 
        String draftPosition = entity.getDraftPosition();
        if (draftPosition != null) {
            stmt.bindString(11, draftPosition);
        } 
        String draftAttachment = entity.getDraftAttachment();
        if (draftAttachment != null) {
            stmt.bindString(12, draftAttachment);
        } 
        String visiblePerson = entity.getVisiblePerson();
        if (visiblePerson != null) {
            stmt.bindString(13, visiblePerson);
        }
    }

    /**
     * Same bindings as above, for Android's SQLiteStatement type; the two versions must stay
     * identical, since either may be used to write a row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftDaoBean entity) {
        stmt.clearBindings(); 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(1, draftId);
        } 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        } 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        } 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        } 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(5, fullName);
        } 
        String userHead = entity.getUserHead();
        if (userHead != null) {
            stmt.bindString(6, userHead);
        } 
        String draftText = entity.getDraftText();
        if (draftText != null) {
            stmt.bindString(7, draftText);
        } 
        String draftPic = entity.getDraftPic();
        if (draftPic != null) {
            stmt.bindString(8, draftPic);
        } 
        String draftVideo = entity.getDraftVideo();
        if (draftVideo != null) {
            stmt.bindString(9, draftVideo);
        } 
        String draftAudio = entity.getDraftAudio();
        if (draftAudio != null) {
            stmt.bindString(10, draftAudio);
        } 
        String draftPosition = entity.getDraftPosition();
        if (draftPosition != null) {
            stmt.bindString(11, draftPosition);
        } 
        String draftAttachment = entity.getDraftAttachment();
        if (draftAttachment != null) {
            stmt.bindString(12, draftAttachment);
        } 
        String visiblePerson = entity.getVisiblePerson();
        if (visiblePerson != null) {
            stmt.bindString(13, visiblePerson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL there gives null rather than the
        // number getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DraftDaoBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so table column i is read
        // at offset + i: with offset 3, draftId comes from column 3 and visiblePerson from column
        // 15. Each isNull check keeps NULL columns as null. The constructor arguments must stay in
        // Property order.
        DraftDaoBean entity = new DraftDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // draftId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fullName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userHead
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // draftText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // draftPic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // draftVideo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // draftAudio
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // draftPosition
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // draftAttachment
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // visiblePerson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DraftDaoBean entity, int offset) {
        // Fills an existing entity from the same positions instead of building a new one,
        // overwriting every field, with null where the column is NULL.
        entity.setDraftId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFullName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserHead(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDraftText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDraftPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDraftVideo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDraftAudio(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDraftPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDraftAttachment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVisiblePerson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DraftDaoBean entity, long rowId) {
        // The row id SQLite assigned becomes draftId, so the entity can be updated or deleted by
        // key afterwards; the same value is returned as the key.
        entity.setDraftId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DraftDaoBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getDraftId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DraftDaoBean entity) {
        // A key counts as present only when draftId is non-null; unlike getKey, this reads from
        // entity directly, so entity must not be null.
        return entity.getDraftId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
