/*
 * Maps TaskEntity objects to rows of the TASK_ENTITY SQLite table for greenDAO's AbstractDao,
 * which drives queries, inserts and updates and calls back into the overrides here. Writing goes
 * through bindValues, which copies each entity field into a prepared statement by 1-based
 * position. Reading goes through readEntity, which pulls the same fields from a cursor by column
 * offset. The Properties ordinals, the column order in createTable, the bind indexes and the
 * cursor offsets all describe one layout and must change together. Booleans are stored as INTEGER
 * 0 or 1, and every column, the key included, accepts NULL.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TASK_ENTITY".
*/
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    /**
     * Table name as used in SQL; createTable and dropTable repeat it as a quoted literal, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property pairs an ordinal with the Java type, field name, primary-key flag and
         * column name. The ordinal is the column's position in createTable and its offset in
         * readEntity, and bindValues uses the ordinal plus one. Only TaskId is flagged as the
         * primary key.
         */
        public final static Property TaskId = new Property(0, Long.class, "taskId", true, "TASK_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property Level = new Property(3, Integer.class, "level", false, "LEVEL");
        public final static Property Progress = new Property(4, Integer.class, "progress", false, "PROGRESS");
        /**
         * Deadline, CreateTime and ModifyTime are Long values in INTEGER columns; nothing here
         * fixes their unit, so readers and writers must agree on it elsewhere.
         */
        public final static Property Deadline = new Property(5, Long.class, "deadline", false, "DEADLINE");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(7, Long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property ParentId = new Property(8, Long.class, "parentId", false, "PARENT_ID");
        public final static Property FirstId = new Property(9, Long.class, "firstId", false, "FIRST_ID");
        public final static Property Creator = new Property(10, String.class, "creator", false, "CREATOR");
        public final static Property Charger = new Property(11, String.class, "charger", false, "CHARGER");
        public final static Property Members = new Property(12, String.class, "members", false, "MEMBERS");
        public final static Property Notifiers = new Property(13, String.class, "notifiers", false, "NOTIFIERS");
        public final static Property RemindType = new Property(14, Integer.class, "remindType", false, "REMIND_TYPE");
        public final static Property RemindFrequency = new Property(15, Integer.class, "remindFrequency", false, "REMIND_FREQUENCY");
        public final static Property RemindTime = new Property(16, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property CommentCounts = new Property(17, Integer.class, "commentCounts", false, "COMMENT_COUNTS");
        public final static Property SubTaskCounts = new Property(18, Integer.class, "subTaskCounts", false, "SUB_TASK_COUNTS");
        public final static Property FinishedSubTaskCounts = new Property(19, Integer.class, "finishedSubTaskCounts", false, "FINISHED_SUB_TASK_COUNTS");
        public final static Property FilterType = new Property(20, Integer.class, "filterType", false, "FILTER_TYPE");
        public final static Property TaskVersion = new Property(21, Integer.class, "taskVersion", false, "TASK_VERSION");
        public final static Property IsRemind = new Property(22, Boolean.class, "isRemind", false, "IS_REMIND");
        public final static Property CommentVersion = new Property(23, Integer.class, "commentVersion", false, "COMMENT_VERSION");
        public final static Property HaveNewComment = new Property(24, Boolean.class, "haveNewComment", false, "HAVE_NEW_COMMENT");
        public final static Property IsRead = new Property(25, Boolean.class, "isRead", false, "IS_READ");
    }

    /**
     * Session handed to each attached entity; it stays null when the single-argument constructor
     * is used, and attachEntity then passes null on to the entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO from configuration alone, leaving daoSession unset.
     */
    public TaskEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity needs it when wiring entities to
     * the session.
     */
    public TaskEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name; with false the statement
        // reads CREATE TABLE "TASK_ENTITY" (...) and fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so
        // inserting with a NULL key lets SQLite pick the id that updateKeyAfterInsert copies back.
        // Boolean fields are declared INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ENTITY\" (" +
                "\"TASK_ID\" INTEGER PRIMARY KEY ," + // 0: taskId
                "\"CONTENT\" TEXT," + // 1: content
                "\"STATUS\" INTEGER," + // 2: status
                "\"LEVEL\" INTEGER," + // 3: level
                "\"PROGRESS\" INTEGER," + // 4: progress
                "\"DEADLINE\" INTEGER," + // 5: deadline
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"MODIFY_TIME\" INTEGER," + // 7: modifyTime
                "\"PARENT_ID\" INTEGER," + // 8: parentId
                "\"FIRST_ID\" INTEGER," + // 9: firstId
                "\"CREATOR\" TEXT," + // 10: creator
                "\"CHARGER\" TEXT," + // 11: charger
                "\"MEMBERS\" TEXT," + // 12: members
                "\"NOTIFIERS\" TEXT," + // 13: notifiers
                "\"REMIND_TYPE\" INTEGER," + // 14: remindType
                "\"REMIND_FREQUENCY\" INTEGER," + // 15: remindFrequency
                "\"REMIND_TIME\" TEXT," + // 16: remindTime
                "\"COMMENT_COUNTS\" INTEGER," + // 17: commentCounts
                "\"SUB_TASK_COUNTS\" INTEGER," + // 18: subTaskCounts
                "\"FINISHED_SUB_TASK_COUNTS\" INTEGER," + // 19: finishedSubTaskCounts
                "\"FILTER_TYPE\" INTEGER," + // 20: filterType
                "\"TASK_VERSION\" INTEGER," + // 21: taskVersion
                "\"IS_REMIND\" INTEGER," + // 22: isRemind
                "\"COMMENT_VERSION\" INTEGER," + // 23: commentVersion
                "\"HAVE_NEW_COMMENT\" INTEGER," + // 24: haveNewComment
                "\"IS_READ\" INTEGER);"); // 25: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "TASK_ENTITY", which does
        // nothing when the table is absent; with false, dropping a missing table raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field into a statement whose placeholders follow the column order of
     * createTable. This overload takes greenDAO's DatabaseStatement wrapper, and the
     * SQLiteStatement overload below must bind identically.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskEntity entity) {
        // Clearing first matters because a statement is reused across entities. A null field is
        // simply not bound, and after clearBindings an unbound placeholder is NULL, so no value
        // from the previous entity carries over.
        stmt.clearBindings();
 
        // Placeholder indexes are 1-based while Property ordinals are 0-based, so taskId with
        // ordinal 0 binds at index 1 and isRead with ordinal 25 binds at index 26.
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer fields are widened to long for bindLong; readEntity narrows them again with
            // getInt.
            stmt.bindLong(3, status);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(5, progress);
        }
 
        Long deadline = entity.getDeadline();
        if (deadline != null) {
            stmt.bindLong(6, deadline);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Long modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(9, parentId);
        }
 
        Long firstId = entity.getFirstId();
        if (firstId != null) {
            stmt.bindLong(10, firstId);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(11, creator);
        }
 
        String charger = entity.getCharger();
        if (charger != null) {
            stmt.bindString(12, charger);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(13, members);
        }
 
        String notifiers = entity.getNotifiers();
        if (notifiers != null) {
            stmt.bindString(14, notifiers);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(15, remindType);
        }
 
        Integer remindFrequency = entity.getRemindFrequency();
        if (remindFrequency != null) {
            stmt.bindLong(16, remindFrequency);
        }
 
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(17, remindTime);
        }
 
        Integer commentCounts = entity.getCommentCounts();
        if (commentCounts != null) {
            stmt.bindLong(18, commentCounts);
        }
 
        Integer subTaskCounts = entity.getSubTaskCounts();
        if (subTaskCounts != null) {
            stmt.bindLong(19, subTaskCounts);
        }
 
        Integer finishedSubTaskCounts = entity.getFinishedSubTaskCounts();
        if (finishedSubTaskCounts != null) {
            stmt.bindLong(20, finishedSubTaskCounts);
        }
 
        Integer filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindLong(21, filterType);
        }
 
        Integer taskVersion = entity.getTaskVersion();
        if (taskVersion != null) {
            stmt.bindLong(22, taskVersion);
        }
 
        Boolean isRemind = entity.getIsRemind();
        if (isRemind != null) {
            // Booleans are stored as 1 or 0. For example, true binds 1L at index 23, and
            // readEntity later turns that 1 back into true with getShort(offset + 22) != 0.
            stmt.bindLong(23, isRemind ? 1L: 0L);
        }
 
        Integer commentVersion = entity.getCommentVersion();
        if (commentVersion != null) {
            stmt.bindLong(24, commentVersion);
        }
 
        Boolean haveNewComment = entity.getHaveNewComment();
        if (haveNewComment != null) {
            stmt.bindLong(25, haveNewComment ? 1L: 0L);
        }
 
        // A null Boolean leaves the column NULL rather than 0, so all three states (null, false,
        // true) survive a write and read.
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(26, isRead ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies must stay field-for-field identical, or rows written through one path will differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskEntity entity) {
        stmt.clearBindings();
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(5, progress);
        }
 
        Long deadline = entity.getDeadline();
        if (deadline != null) {
            stmt.bindLong(6, deadline);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Long modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(9, parentId);
        }
 
        Long firstId = entity.getFirstId();
        if (firstId != null) {
            stmt.bindLong(10, firstId);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(11, creator);
        }
 
        String charger = entity.getCharger();
        if (charger != null) {
            stmt.bindString(12, charger);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(13, members);
        }
 
        String notifiers = entity.getNotifiers();
        if (notifiers != null) {
            stmt.bindString(14, notifiers);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(15, remindType);
        }
 
        Integer remindFrequency = entity.getRemindFrequency();
        if (remindFrequency != null) {
            stmt.bindLong(16, remindFrequency);
        }
 
        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(17, remindTime);
        }
 
        Integer commentCounts = entity.getCommentCounts();
        if (commentCounts != null) {
            stmt.bindLong(18, commentCounts);
        }
 
        Integer subTaskCounts = entity.getSubTaskCounts();
        if (subTaskCounts != null) {
            stmt.bindLong(19, subTaskCounts);
        }
 
        Integer finishedSubTaskCounts = entity.getFinishedSubTaskCounts();
        if (finishedSubTaskCounts != null) {
            stmt.bindLong(20, finishedSubTaskCounts);
        }
 
        Integer filterType = entity.getFilterType();
        if (filterType != null) {
            stmt.bindLong(21, filterType);
        }
 
        Integer taskVersion = entity.getTaskVersion();
        if (taskVersion != null) {
            stmt.bindLong(22, taskVersion);
        }
 
        Boolean isRemind = entity.getIsRemind();
        if (isRemind != null) {
            stmt.bindLong(23, isRemind ? 1L: 0L);
        }
 
        Integer commentVersion = entity.getCommentVersion();
        if (commentVersion != null) {
            stmt.bindLong(24, commentVersion);
        }
 
        Boolean haveNewComment = entity.getHaveNewComment();
        if (haveNewComment != null) {
            stmt.bindLong(25, haveNewComment ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(26, isRead ? 1L: 0L);
        }
    }

    /**
     * Runs when AbstractDao starts tracking an entity. The base class does its own attaching
     * first, and then the session is handed to the entity through __setDaoSession.
     */
    @Override
    protected final void attachEntity(TaskEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at the given offset, returning null for a NULL column instead of
     * the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current cursor row, where offset is the index of this
        // entity's first column (0 when the row holds only this table's columns). Each column is
        // null-checked first because getInt and getLong return 0 for NULL, which would turn a
        // missing value into a real zero. Arguments are passed in Properties order, so the
        // TaskEntity constructor's parameters must follow that same order.
        TaskEntity entity = new TaskEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // taskId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // progress
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // deadline
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // modifyTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // parentId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // firstId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // creator
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // charger
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // members
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // notifiers
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // remindType
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // remindFrequency
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remindTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // commentCounts
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // subTaskCounts
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // finishedSubTaskCounts
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // filterType
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // taskVersion
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isRemind
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // commentVersion
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // haveNewComment
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0 // isRead
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity instead of creating one. Each column is read
     * with the same offset, null check and type as in the constructor-based readEntity above, so a
     * layout change needs editing in both.
     */
    @Override
    public void readEntity(Cursor cursor, TaskEntity entity, int offset) {
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProgress(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDeadline(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setModifyTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setParentId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFirstId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCreator(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCharger(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMembers(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNotifiers(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemindType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRemindFrequency(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRemindTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommentCounts(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSubTaskCounts(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFinishedSubTaskCounts(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFilterType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setTaskVersion(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        // Any nonzero stored value reads as true, so a row holding 2 in IS_REMIND still yields
        // true; only 0 gives false.
        entity.setIsRemind(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setCommentVersion(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setHaveNewComment(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsRead(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
     }
    
    /**
     * Called after an insert, this copies the new rowid into the entity's taskId, which matches
     * the table key because TASK_ID is the rowid alias. For example, if SQLite assigns rowId 7,
     * the entity's taskId becomes 7 and 7 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        entity.setTaskId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity whose taskId is still unset.
     */
    @Override
    public Long getKey(TaskEntity entity) {
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since getTaskId is called without a check; false means the entity
     * has no id yet.
     */
    @Override
    public boolean hasKey(TaskEntity entity) {
        return entity.getTaskId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
