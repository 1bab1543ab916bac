/*
 * Plain holder for one task record: twenty-six column fields plus a session reference. The fields
 * are filled all at once through the full constructor, or one by one through the setters, and read
 * back unchanged through the getters. No method validates, converts or links values. Every column
 * field is a wrapper type, so any of them may be null, and unboxing a null getter result into int,
 * long or boolean throws NullPointerException.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "TASK_ENTITY"; the fields follow TaskEntityDao.Properties in column order.
 */
public class TaskEntity {

    /**
     * Null until the record has an id; the no-argument constructor leaves this and every other
     * field null.
     */
    private Long taskId;
    private String content;
    private Integer status;
    private Integer level;
    private Integer progress;
    /**
     * deadline, createTime and modifyTime are independent Long values; nothing here orders them or
     * keeps modifyTime at or after createTime.
     */
    private Long deadline;
    private Long createTime;
    private Long modifyTime;
    private Long parentId;
    private Long firstId;
    private String creator;
    private String charger;
    /**
     * Single String columns; any structure inside members or notifiers is up to the code that
     * writes and reads them.
     */
    private String members;
    private String notifiers;
    private Integer remindType;
    private Integer remindFrequency;
    private String remindTime;
    /**
     * The three counters are stored as given: nothing here keeps finishedSubTaskCounts at or below
     * subTaskCounts, or updates either when other tasks change.
     */
    private Integer commentCounts;
    private Integer subTaskCounts;
    private Integer finishedSubTaskCounts;
    private Integer filterType;
    private Integer taskVersion;
    /**
     * Boolean rather than boolean, as are haveNewComment and isRead, so null is a third state that
     * a caller must handle before using the value as a condition.
     */
    private Boolean isRemind;
    private Integer commentVersion;
    private Boolean haveNewComment;
    private Boolean isRead;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    /**
     * Only the columns a caller sets afterwards get values; the rest stay null.
     */
    public TaskEntity() {
    }

    /**
     * Arguments are positional and follow the field order. Several neighbours share a type (Long
     * deadline, createTime, modifyTime, parentId and firstId; String creator, charger, members and
     * notifiers), so swapping two of them compiles and silently stores values in the wrong fields.
     */
    public TaskEntity(Long taskId, String content, Integer status, Integer level, Integer progress,
            Long deadline, Long createTime, Long modifyTime, Long parentId, Long firstId,
            String creator, String charger, String members, String notifiers, Integer remindType,
            Integer remindFrequency, String remindTime, Integer commentCounts,
            Integer subTaskCounts, Integer finishedSubTaskCounts, Integer filterType,
            Integer taskVersion, Boolean isRemind, Integer commentVersion, Boolean haveNewComment,
            Boolean isRead) {
        this.taskId = taskId;
        this.content = content;
        this.status = status;
        this.level = level;
        this.progress = progress;
        this.deadline = deadline;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.parentId = parentId;
        this.firstId = firstId;
        this.creator = creator;
        this.charger = charger;
        this.members = members;
        this.notifiers = notifiers;
        this.remindType = remindType;
        this.remindFrequency = remindFrequency;
        this.remindTime = remindTime;
        this.commentCounts = commentCounts;
        this.subTaskCounts = subTaskCounts;
        this.finishedSubTaskCounts = finishedSubTaskCounts;
        this.filterType = filterType;
        this.taskVersion = taskVersion;
        this.isRemind = isRemind;
        this.commentVersion = commentVersion;
        this.haveNewComment = haveNewComment;
        this.isRead = isRead;
    }

    public Long getTaskId() {
        return taskId;
    }

    /**
     * Replaces the id on this object only; the setter itself writes nothing anywhere else.
     */
    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Accepts any Integer, including null or a value no status uses; no check happens here.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getFirstId() {
        return firstId;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCharger() {
        return charger;
    }

    public void setCharger(String charger) {
        this.charger = charger;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getNotifiers() {
        return notifiers;
    }

    public void setNotifiers(String notifiers) {
        this.notifiers = notifiers;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public Integer getRemindFrequency() {
        return remindFrequency;
    }

    public void setRemindFrequency(Integer remindFrequency) {
        this.remindFrequency = remindFrequency;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public Integer getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(Integer commentCounts) {
        this.commentCounts = commentCounts;
    }

    public Integer getSubTaskCounts() {
        return subTaskCounts;
    }

    public void setSubTaskCounts(Integer subTaskCounts) {
        this.subTaskCounts = subTaskCounts;
    }

    public Integer getFinishedSubTaskCounts() {
        return finishedSubTaskCounts;
    }

    public void setFinishedSubTaskCounts(Integer finishedSubTaskCounts) {
        this.finishedSubTaskCounts = finishedSubTaskCounts;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public Integer getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(Integer taskVersion) {
        this.taskVersion = taskVersion;
    }

    public Boolean getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(Boolean isRemind) {
        this.isRemind = isRemind;
    }

    public Integer getCommentVersion() {
        return commentVersion;
    }

    public void setCommentVersion(Integer commentVersion) {
        this.commentVersion = commentVersion;
    }

    public Boolean getHaveNewComment() {
        return haveNewComment;
    }

    public void setHaveNewComment(Boolean haveNewComment) {
        this.haveNewComment = haveNewComment;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Because the field is transient, a copy made through Java serialization holds null here
        // until this is called again.
        this.daoSession = daoSession;
    }
}
