/*
 * Maps MailMessages objects to rows of the MAIL_MESSAGES SQLite table through greenDAO's
 * AbstractDao, keyed by an Integer ID. Four things must list the same 24 columns in the same
 * order: the Properties ordinals, the column list in createTable, the bind positions in both
 * bindValues overloads and the cursor offsets in both readEntity methods. A column that is added
 * or moved must change in all of them together. Writes go from entity through bindValues into a
 * prepared statement. Reads go from a cursor through readKey or readEntity back to an entity, and
 * attachEntity then hands that entity the DaoSession held here.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "MAIL_MESSAGES".
*/
public class MailMessagesDao extends AbstractDao<MailMessages, Integer> {

    public static final String TABLENAME = "MAIL_MESSAGES";

    /**
     * Properties of entity MailMessages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind position in bindValues. For example, Subject has ordinal 4, is bound at position 5
         * and is read from offset + 4. Id is the only property marked as the primary key.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Deleted = new Property(1, Integer.class, "deleted", false, "DELETED");
        public final static Property Folder_id = new Property(2, Integer.class, "folder_id", false, "FOLDER_ID");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Subject = new Property(4, String.class, "subject", false, "SUBJECT");
        /**
         * Date is mapped to Integer, so it is bound with bindLong and read back with getInt. Any
         * stored value must therefore fit in a 32-bit int.
         */
        public final static Property Date = new Property(5, Integer.class, "date", false, "DATE");
        public final static Property Flags = new Property(6, String.class, "flags", false, "FLAGS");
        public final static Property Sender_list = new Property(7, String.class, "sender_list", false, "SENDER_LIST");
        public final static Property To_list = new Property(8, String.class, "to_list", false, "TO_LIST");
        public final static Property Cc_list = new Property(9, String.class, "cc_list", false, "CC_LIST");
        public final static Property Bcc_list = new Property(10, String.class, "bcc_list", false, "BCC_LIST");
        public final static Property Reply_to_list = new Property(11, String.class, "reply_to_list", false, "REPLY_TO_LIST");
        public final static Property Attachment_count = new Property(12, Integer.class, "attachment_count", false, "ATTACHMENT_COUNT");
        public final static Property Internal_date = new Property(13, Integer.class, "internal_date", false, "INTERNAL_DATE");
        public final static Property Message_id = new Property(14, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Preview = new Property(15, String.class, "preview", false, "PREVIEW");
        public final static Property Mime_type = new Property(16, String.class, "mime_type", false, "MIME_TYPE");
        public final static Property Normalized_subject_hash = new Property(17, Integer.class, "normalized_subject_hash", false, "NORMALIZED_SUBJECT_HASH");
        public final static Property Empty = new Property(18, Integer.class, "empty", false, "EMPTY");
        public final static Property Read = new Property(19, Integer.class, "read", false, "READ");
        public final static Property Flagged = new Property(20, Integer.class, "flagged", false, "FLAGGED");
        public final static Property Answered = new Property(21, Integer.class, "answered", false, "ANSWERED");
        public final static Property Forwarded = new Property(22, Integer.class, "forwarded", false, "FORWARDED");
        public final static Property Message_part_id = new Property(23, Integer.class, "message_part_id", false, "MESSAGE_PART_ID");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * on to each entity it attaches.
     */
    private DaoSession daoSession;


    public MailMessagesDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so that attachEntity can hand it to every entity it
     * attaches.
     */
    public MailMessagesDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // One prefix serves the table and all six indexes. With ifNotExists true, the statement
        // begins "CREATE TABLE IF NOT EXISTS "MAIL_MESSAGES" (" and each index begins "CREATE
        // INDEX IF NOT EXISTS ...". With false, a repeated call fails at the first statement
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, ID declared as INTEGER PRIMARY KEY becomes the rowid. An insert that binds
        // NULL for ID therefore gets a key assigned by the database. Every other column is
        // nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_MESSAGES\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DELETED\" INTEGER," + // 1: deleted
                "\"FOLDER_ID\" INTEGER," + // 2: folder_id
                "\"UID\" TEXT," + // 3: uid
                "\"SUBJECT\" TEXT," + // 4: subject
                "\"DATE\" INTEGER," + // 5: date
                "\"FLAGS\" TEXT," + // 6: flags
                "\"SENDER_LIST\" TEXT," + // 7: sender_list
                "\"TO_LIST\" TEXT," + // 8: to_list
                "\"CC_LIST\" TEXT," + // 9: cc_list
                "\"BCC_LIST\" TEXT," + // 10: bcc_list
                "\"REPLY_TO_LIST\" TEXT," + // 11: reply_to_list
                "\"ATTACHMENT_COUNT\" INTEGER," + // 12: attachment_count
                "\"INTERNAL_DATE\" INTEGER," + // 13: internal_date
                "\"MESSAGE_ID\" TEXT," + // 14: message_id
                "\"PREVIEW\" TEXT," + // 15: preview
                "\"MIME_TYPE\" TEXT," + // 16: mime_type
                "\"NORMALIZED_SUBJECT_HASH\" INTEGER," + // 17: normalized_subject_hash
                "\"EMPTY\" INTEGER," + // 18: empty
                "\"READ\" INTEGER," + // 19: read
                "\"FLAGGED\" INTEGER," + // 20: flagged
                "\"ANSWERED\" INTEGER," + // 21: answered
                "\"FORWARDED\" INTEGER," + // 22: forwarded
                "\"MESSAGE_PART_ID\" INTEGER);"); // 23: message_part_id
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MESSAGES_SUBJECT ON MAIL_MESSAGES" +
                " (\"SUBJECT\");");
        // The indexes have to come after the CREATE TABLE above, because each one refers to
        // MAIL_MESSAGES. Each covers a single text column, so it helps only lookups or sorts on
        // that one column.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MESSAGES_TO_LIST ON MAIL_MESSAGES" +
                " (\"TO_LIST\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MESSAGES_CC_LIST ON MAIL_MESSAGES" +
                " (\"CC_LIST\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MESSAGES_BCC_LIST ON MAIL_MESSAGES" +
                " (\"BCC_LIST\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MESSAGES_PREVIEW ON MAIL_MESSAGES" +
                " (\"PREVIEW\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MESSAGES_SENDER_LIST ON MAIL_MESSAGES" +
                " (\"SENDER_LIST\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. In SQLite
        // the six indexes made in createTable are dropped together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_MESSAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailMessages entity) {
        // Statements are reused from row to row, and a null field is skipped instead of bound.
        // Clearing first makes every skipped position NULL rather than the value left over from
        // the previous row.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, which lets SQLite pick the rowid on insert.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is unboxed and widened to long for bindLong. For example, deleted = 1 is
        // stored as INTEGER 1.
        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(2, deleted);
        }
 
        Integer folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindLong(3, folder_id);
        }
 
        // Text fields use bindString. An empty string is still bound and stored as '', which is
        // distinct from NULL.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }
 
        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }
 
        String flags = entity.getFlags();
        if (flags != null) {
            stmt.bindString(7, flags);
        }
 
        String sender_list = entity.getSender_list();
        if (sender_list != null) {
            stmt.bindString(8, sender_list);
        }
 
        String to_list = entity.getTo_list();
        if (to_list != null) {
            stmt.bindString(9, to_list);
        }
 
        String cc_list = entity.getCc_list();
        if (cc_list != null) {
            stmt.bindString(10, cc_list);
        }
 
        String bcc_list = entity.getBcc_list();
        if (bcc_list != null) {
            stmt.bindString(11, bcc_list);
        }
 
        String reply_to_list = entity.getReply_to_list();
        if (reply_to_list != null) {
            stmt.bindString(12, reply_to_list);
        }
 
        Integer attachment_count = entity.getAttachment_count();
        if (attachment_count != null) {
            stmt.bindLong(13, attachment_count);
        }
 
        Integer internal_date = entity.getInternal_date();
        if (internal_date != null) {
            stmt.bindLong(14, internal_date);
        }
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(15, message_id);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(16, preview);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(17, mime_type);
        }
 
        Integer normalized_subject_hash = entity.getNormalized_subject_hash();
        if (normalized_subject_hash != null) {
            stmt.bindLong(18, normalized_subject_hash);
        }
 
        Integer empty = entity.getEmpty();
        if (empty != null) {
            stmt.bindLong(19, empty);
        }
 
        Integer read = entity.getRead();
        if (read != null) {
            stmt.bindLong(20, read);
        }
 
        Integer flagged = entity.getFlagged();
        if (flagged != null) {
            stmt.bindLong(21, flagged);
        }
 
        Integer answered = entity.getAnswered();
        if (answered != null) {
            stmt.bindLong(22, answered);
        }
 
        Integer forwarded = entity.getForwarded();
        if (forwarded != null) {
            stmt.bindLong(23, forwarded);
        }
 
        Integer message_part_id = entity.getMessage_part_id();
        if (message_part_id != null) {
            // Position 24 is the last column, matching ordinal 23 of Message_part_id.
            stmt.bindLong(24, message_part_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement type.
     * Both overloads must keep identical positions and null handling, or rows written through the
     * two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MailMessages entity) {
        // Reset for the same reason as the other overload: a null field must reach the database as
        // NULL, not as a stale value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(2, deleted);
        }
 
        Integer folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindLong(3, folder_id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }
 
        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }
 
        String flags = entity.getFlags();
        if (flags != null) {
            stmt.bindString(7, flags);
        }
 
        String sender_list = entity.getSender_list();
        if (sender_list != null) {
            stmt.bindString(8, sender_list);
        }
 
        String to_list = entity.getTo_list();
        if (to_list != null) {
            stmt.bindString(9, to_list);
        }
 
        String cc_list = entity.getCc_list();
        if (cc_list != null) {
            stmt.bindString(10, cc_list);
        }
 
        String bcc_list = entity.getBcc_list();
        if (bcc_list != null) {
            stmt.bindString(11, bcc_list);
        }
 
        String reply_to_list = entity.getReply_to_list();
        if (reply_to_list != null) {
            stmt.bindString(12, reply_to_list);
        }
 
        Integer attachment_count = entity.getAttachment_count();
        if (attachment_count != null) {
            stmt.bindLong(13, attachment_count);
        }
 
        Integer internal_date = entity.getInternal_date();
        if (internal_date != null) {
            stmt.bindLong(14, internal_date);
        }
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(15, message_id);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(16, preview);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(17, mime_type);
        }
 
        Integer normalized_subject_hash = entity.getNormalized_subject_hash();
        if (normalized_subject_hash != null) {
            stmt.bindLong(18, normalized_subject_hash);
        }
 
        Integer empty = entity.getEmpty();
        if (empty != null) {
            stmt.bindLong(19, empty);
        }
 
        Integer read = entity.getRead();
        if (read != null) {
            stmt.bindLong(20, read);
        }
 
        Integer flagged = entity.getFlagged();
        if (flagged != null) {
            stmt.bindLong(21, flagged);
        }
 
        Integer answered = entity.getAnswered();
        if (answered != null) {
            stmt.bindLong(22, answered);
        }
 
        Integer forwarded = entity.getForwarded();
        if (forwarded != null) {
            stmt.bindLong(23, forwarded);
        }
 
        Integer message_part_id = entity.getMessage_part_id();
        if (message_part_id != null) {
            stmt.bindLong(24, message_part_id);
        }
    }

    @Override
    protected final void attachEntity(MailMessages entity) {
        // The base class does its own attach step first, and only then is the session placed on
        // the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns start: 0 for a plain query,
        // and higher when other columns come first. For example, with offset 5 the key is read
        // from column 5. A NULL ID gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    @Override
    public MailMessages readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 23, so their order must match the
        // MailMessages constructor signature exactly. Every column is checked with isNull first,
        // so a NULL becomes null rather than whatever getInt or getString returns for NULL.
        MailMessages entity = new MailMessages( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // deleted
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // folder_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subject
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // flags
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sender_list
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // to_list
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cc_list
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bcc_list
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reply_to_list
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // attachment_count
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // internal_date
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // message_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // preview
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mime_type
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // normalized_subject_hash
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // empty
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // read
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // flagged
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // answered
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // forwarded
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // message_part_id
        );
        // The entity comes back unattached; the session is set only when attachEntity is called.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MailMessages entity, int offset) {
        // Fills an existing instance rather than creating one. Every field is overwritten, id
        // included, and a NULL column sets the field to null, so no earlier value survives. The
        // offsets are the same as in the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDeleted(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFolder_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubject(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFlags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSender_list(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTo_list(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCc_list(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBcc_list(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReply_to_list(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAttachment_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setInternal_date(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMessage_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPreview(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMime_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNormalized_subject_hash(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setEmpty(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRead(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFlagged(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setAnswered(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setForwarded(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setMessage_part_id(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(MailMessages entity, long rowId) {
        // Returns the id already on the entity, and the rowId argument is not used. Whatever key
        // the entity held before the insert is the key it reports afterwards.
        return entity.getId();
    }
    
    @Override
    public Integer getKey(MailMessages entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailMessages entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null value. A
        // zero id still counts as having a key; only null does not.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that MailMessages instances may be changed in place.
        // readEntity(cursor, entity, offset) relies on this, since it updates an existing object
        // through its setters.
        return true;
    }
    
}
