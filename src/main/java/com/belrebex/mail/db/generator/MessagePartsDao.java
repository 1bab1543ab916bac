/*
 * Maps MessageParts entities to the MESSAGE_PARTS table for greenDAO's AbstractDao, keyed by the
 * Integer id column. The static createTable and dropTable build and remove the table. bindValues
 * copies entity fields into statement parameters for writes, and readKey and readEntity copy
 * cursor columns back into entities. Three numberings must agree for every column: the Property
 * ordinal, the column's position in the CREATE TABLE text and cursor (offset plus ordinal), and
 * the statement parameter (ordinal plus one). attachEntity hands the session to each entity it
 * attaches, so the entity's own delete, update and refresh can reach this DAO.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "MESSAGE_PARTS".
*/
public class MessagePartsDao extends AbstractDao<MessageParts, Integer> {

    /**
     * Matches the table name written literally in createTable, dropTable and the MessageParts
     * Javadoc; renaming the table means changing each of them.
     */
    public static final String TABLENAME = "MESSAGE_PARTS";

    /**
     * Properties of entity MessageParts.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is flagged as the key, and the ordinal is the position readEntity reads from.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Root = new Property(2, Integer.class, "root", false, "ROOT");
        public final static Property Parent = new Property(3, Integer.class, "parent", false, "PARENT");
        public final static Property Seq = new Property(4, Integer.class, "seq", false, "SEQ");
        public final static Property Mime_type = new Property(5, String.class, "mime_type", false, "MIME_TYPE");
        public final static Property Decoded_body_size = new Property(6, Integer.class, "decoded_body_size", false, "DECODED_BODY_SIZE");
        public final static Property Display_name = new Property(7, String.class, "display_name", false, "DISPLAY_NAME");
        public final static Property Header = new Property(8, String.class, "header", false, "HEADER");
        public final static Property Encoding = new Property(9, String.class, "encoding", false, "ENCODING");
        public final static Property Charset = new Property(10, String.class, "charset", false, "CHARSET");
        public final static Property Data_location = new Property(11, Integer.class, "data_location", false, "DATA_LOCATION");
        /**
         * Data is the only byte[] property, matching the BLOB column and the bindBlob and getBlob
         * calls.
         */
        public final static Property Data = new Property(12, byte[].class, "data", false, "DATA");
        public final static Property Preamble = new Property(13, String.class, "preamble", false, "PREAMBLE");
        public final static Property Epilogue = new Property(14, String.class, "epilogue", false, "EPILOGUE");
        public final static Property Boundary = new Property(15, String.class, "boundary", false, "BOUNDARY");
        public final static Property Content_id = new Property(16, String.class, "content_id", false, "CONTENT_ID");
        public final static Property Server_extra = new Property(17, String.class, "server_extra", false, "SERVER_EXTRA");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null, and
     * entities come out detached.
     */
    private DaoSession daoSession;


    public MessagePartsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Only this constructor gives attached entities a working session.
     */
    public MessagePartsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "MESSAGE_PARTS",
        // so running it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because readEntity reads by
        // position. ID INTEGER PRIMARY KEY makes ID an alias for SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_PARTS\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"ROOT\" INTEGER," + // 2: root
                "\"PARENT\" INTEGER," + // 3: parent
                "\"SEQ\" INTEGER," + // 4: seq
                "\"MIME_TYPE\" TEXT," + // 5: mime_type
                "\"DECODED_BODY_SIZE\" INTEGER," + // 6: decoded_body_size
                "\"DISPLAY_NAME\" TEXT," + // 7: display_name
                "\"HEADER\" TEXT," + // 8: header
                "\"ENCODING\" TEXT," + // 9: encoding
                "\"CHARSET\" TEXT," + // 10: charset
                "\"DATA_LOCATION\" INTEGER," + // 11: data_location
                "\"DATA\" BLOB," + // 12: data
                "\"PREAMBLE\" TEXT," + // 13: preamble
                "\"EPILOGUE\" TEXT," + // 14: epilogue
                "\"BOUNDARY\" TEXT," + // 15: boundary
                "\"CONTENT_ID\" TEXT," + // 16: content_id
                "\"SERVER_EXTRA\" TEXT);"); // 17: server_extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true, the call
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_PARTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageParts entity) {
        // Resets every parameter to NULL first. Each field below is bound only when non-null, so
        // without this reset a value bound for an earlier entity could remain in a parameter this
        // entity leaves null.
        stmt.clearBindings();
 
        // Parameter index is the ordinal plus one: id at ordinal 0 binds to parameter 1, and
        // server_extra at 17 binds to 18. For example, an entity with id 7 and a null mime_type
        // binds 7 to parameter 1 and leaves parameter 6 NULL.
        Integer id = entity.getId();
        if (id != null) {
            // The Integer is unboxed to int and widened to long, so every int value fits.
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        Integer root = entity.getRoot();
        if (root != null) {
            stmt.bindLong(3, root);
        }
 
        Integer parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(4, parent);
        }
 
        Integer seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(5, seq);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(6, mime_type);
        }
 
        Integer decoded_body_size = entity.getDecoded_body_size();
        if (decoded_body_size != null) {
            stmt.bindLong(7, decoded_body_size);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(8, display_name);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(9, header);
        }
 
        String encoding = entity.getEncoding();
        if (encoding != null) {
            stmt.bindString(10, encoding);
        }
 
        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(11, charset);
        }
 
        Integer data_location = entity.getData_location();
        if (data_location != null) {
            stmt.bindLong(12, data_location);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            // The array is bound as a BLOB; a null array leaves the DATA parameter NULL rather
            // than an empty blob.
            stmt.bindBlob(13, data);
        }
 
        String preamble = entity.getPreamble();
        if (preamble != null) {
            stmt.bindString(14, preamble);
        }
 
        String epilogue = entity.getEpilogue();
        if (epilogue != null) {
            stmt.bindString(15, epilogue);
        }
 
        String boundary = entity.getBoundary();
        if (boundary != null) {
            stmt.bindString(16, boundary);
        }
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(17, content_id);
        }
 
        String server_extra = entity.getServer_extra();
        if (server_extra != null) {
            stmt.bindString(18, server_extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageParts entity) {
        // Same bindings as the DatabaseStatement version above, but for an Android
        // SQLiteStatement. Change both together so each write path stores the same columns.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        Integer root = entity.getRoot();
        if (root != null) {
            stmt.bindLong(3, root);
        }
 
        Integer parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(4, parent);
        }
 
        Integer seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(5, seq);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(6, mime_type);
        }
 
        Integer decoded_body_size = entity.getDecoded_body_size();
        if (decoded_body_size != null) {
            stmt.bindLong(7, decoded_body_size);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(8, display_name);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(9, header);
        }
 
        String encoding = entity.getEncoding();
        if (encoding != null) {
            stmt.bindString(10, encoding);
        }
 
        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(11, charset);
        }
 
        Integer data_location = entity.getData_location();
        if (data_location != null) {
            stmt.bindLong(12, data_location);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(13, data);
        }
 
        String preamble = entity.getPreamble();
        if (preamble != null) {
            stmt.bindString(14, preamble);
        }
 
        String epilogue = entity.getEpilogue();
        if (epilogue != null) {
            stmt.bindString(15, epilogue);
        }
 
        String boundary = entity.getBoundary();
        if (boundary != null) {
            stmt.bindString(16, boundary);
        }
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(17, content_id);
        }
 
        String server_extra = entity.getServer_extra();
        if (server_extra != null) {
            stmt.bindString(18, server_extra);
        }
    }

    @Override
    protected final void attachEntity(MessageParts entity) {
        // After the base class handles the entity, the entity receives this DAO's session, whose
        // DAO its own delete, update and refresh use.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL id gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    @Override 
    public MessageParts readEntity(Cursor cursor, int offset) {
        // Field i is read from cursor position offset + i. With offset 0, id is column 0 and
        // server_extra is column 17; with offset 5, they are columns 5 and 22. Each isNull check
        // keeps SQL NULL as a Java null.
        MessageParts entity = new MessageParts(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // root
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // parent
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // seq
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mime_type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // decoded_body_size
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // display_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // header
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // encoding
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // charset
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // data_location
            cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12), // data
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // preamble
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // epilogue
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // boundary
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // content_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // server_extra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageParts entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form. Every
        // field is overwritten, including id, and a NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRoot(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParent(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSeq(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMime_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDecoded_body_size(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDisplay_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeader(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEncoding(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCharset(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setData_location(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setData(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));
        entity.setPreamble(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEpilogue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBoundary(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setContent_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServer_extra(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(MessageParts entity, long rowId) {
        // Returns the id the entity already carries and does not use rowId. The key after insert
        // is therefore exactly the id set before insert, or null if none was set.
        return entity.getId();
    }
    
    @Override
    public Integer getKey(MessageParts entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageParts entity) {
        // Requires a non-null entity. Returns true only when an id has been set, for example after
        // reading a row whose ID is not NULL.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
