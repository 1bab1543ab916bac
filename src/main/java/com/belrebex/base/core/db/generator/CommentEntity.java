/*
 * Plain holder for one comment row: nine boxed fields exposed through getters and setters, plus a
 * transient DaoSession that the DAO attaches through __setDaoSession after a load or insert. Every
 * column field is a wrapper type, so any of them can be null when its column is empty. Callers
 * that unbox them must check for null first.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "COMMENT_ENTITY"; the fields follow CommentEntityDao.Properties in column order.
 */
public class CommentEntity {

    private Long commentId;
    private Long taskId;
    /**
     * Integer rather than int, so null is a valid state. Assigning the value to an int without a
     * null check throws NullPointerException.
     */
    private Integer type;
    private String content;
    private String files;
    private Long createTime;
    private String fromUser;
    private String toUser;
    private String atMembers;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public CommentEntity() {
    }

    /**
     * Arguments are assigned in field order. commentId, taskId and createTime are all Long, so
     * swapping any two of them still compiles and silently stores values in the wrong fields.
     */
    public CommentEntity(Long commentId, Long taskId, Integer type, String content, String files,
            Long createTime, String fromUser, String toUser, String atMembers) {
        this.commentId = commentId;
        this.taskId = taskId;
        this.type = type;
        this.content = content;
        this.files = files;
        this.createTime = createTime;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.atMembers = atMembers;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getAtMembers() {
        return atMembers;
    }

    public void setAtMembers(String atMembers) {
        this.atMembers = atMembers;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session reference is transient, so Java serialization of the entity never carries
        // it. A deserialized copy has no session until the DAO sets one again.
        this.daoSession = daoSession;
    }
}
