package elredor.yingdongkeji.com.threeti.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stored chat invitations (friend and group invitations), one row per sender, in the local
 * database "invite_message.db". ConversationFragment deletes the invitation of a conversation
 * when the conversation is deleted.
 */
public class InviteMessgeDao {

    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_GROUP_NAME = "groupname";
    static final String COLUMN_NAME_TIME = "time";
    static final String COLUMN_NAME_REASON = "reason";
    static final String COLUMN_NAME_STATUS = "status";

    private final DbOpenHelper helper;

    public InviteMessgeDao(Context context) {
        helper = DbOpenHelper.getInstance(context);
    }

    /**
     * Deletes the stored invitations sent by from (a user name or a group id).
     */
    public void deleteMessage(String from) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        private static final int DATABASE_VERSION = 1;
        private static DbOpenHelper instance;

        private DbOpenHelper(Context context) {
            super(context, "invite_message.db", null, DATABASE_VERSION);
        }

        static synchronized DbOpenHelper getInstance(Context context) {
            if (instance == null) {
                instance = new DbOpenHelper(context.getApplicationContext());
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT, "
                    + COLUMN_NAME_GROUP_ID + " TEXT, "
                    + COLUMN_NAME_GROUP_NAME + " TEXT, "
                    + COLUMN_NAME_REASON + " TEXT, "
                    + COLUMN_NAME_STATUS + " INTEGER, "
                    + COLUMN_NAME_TIME + " TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
