/*
 * Holds one TEAM_REMIND_ENTITY row as a plain bean: one field per column, a no-argument
 * constructor for filling by setters, an all-fields constructor whose parameters follow column
 * order, and a get/set pair per field. Many columns use boxed types (Long, Integer, Boolean) that
 * may be null, while the rest use primitives that default to 0 or false, so check which kind a
 * getter returns before unboxing it. The DaoSession reference is kept apart from the column fields
 * and is assigned only through __setDaoSession.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;

/**
 * Row of table "TEAM_REMIND_ENTITY"; the fields follow TeamRemindEntityDao.Properties in column order.
 */
public class TeamRemindEntity {

    /**
     * Boxed, so it may be null, for example on an instance made with the no-argument constructor
     * before any setter runs.
     */
    private Long remindId;
    private String content;
    private String voiceUrl;
    private Integer voiceLength;
    private String voiceWave;
    private Long remindTime;
    private Long createTime;
    private Integer remindType;
    /**
     * Primitive boolean, false by default; unlike personRemind and personDelete it can never be
     * null.
     */
    private boolean isVoiceRemind;
    private Integer type;
    private Integer fromSource;
    private String extra;
    private String creatorName;
    private String creatorUid;
    private String members;
    private Integer status;
    private Integer personStatus;
    /**
     * Boolean with three states, true, false or null; writing if (getPersonRemind()) throws
     * NullPointerException when it is null.
     */
    private Boolean personRemind;
    private Boolean personDelete;
    private boolean isPushMail;
    private boolean isTimingSend;
    /**
     * Primitive, so an unset send time reads as 0 rather than null; the same holds for
     * frequencyType and dayInterval.
     */
    private long sendTime;
    private int frequencyType;
    /**
     * Held as an opaque String; this class neither parses nor validates it, and the same goes for
     * members, extra, voiceWave and attachments.
     */
    private String frequencyTime;
    private int dayInterval;
    private String attachments;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public TeamRemindEntity() {
    }

    /**
     * Parameters follow column order, and several neighbours share a type, such as remindTime and
     * createTime (both Long) or status and personStatus (both Integer); swapping two of them still
     * compiles but stores each value under the other field.
     */
    public TeamRemindEntity(Long remindId, String content, String voiceUrl, Integer voiceLength,
            String voiceWave, Long remindTime, Long createTime, Integer remindType,
            boolean isVoiceRemind, Integer type, Integer fromSource, String extra,
            String creatorName, String creatorUid, String members, Integer status,
            Integer personStatus, Boolean personRemind, Boolean personDelete, boolean isPushMail,
            boolean isTimingSend, long sendTime, int frequencyType, String frequencyTime,
            int dayInterval, String attachments) {
        // Each argument is stored as passed, with no check or default, so null boxed arguments
        // stay null.
        this.remindId = remindId;
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.voiceLength = voiceLength;
        this.voiceWave = voiceWave;
        this.remindTime = remindTime;
        this.createTime = createTime;
        this.remindType = remindType;
        this.isVoiceRemind = isVoiceRemind;
        this.type = type;
        this.fromSource = fromSource;
        this.extra = extra;
        this.creatorName = creatorName;
        this.creatorUid = creatorUid;
        this.members = members;
        this.status = status;
        this.personStatus = personStatus;
        this.personRemind = personRemind;
        this.personDelete = personDelete;
        this.isPushMail = isPushMail;
        this.isTimingSend = isTimingSend;
        this.sendTime = sendTime;
        this.frequencyType = frequencyType;
        this.frequencyTime = frequencyTime;
        this.dayInterval = dayInterval;
        this.attachments = attachments;
    }

    public Long getRemindId() {
        return remindId;
    }

    public void setRemindId(Long remindId) {
        this.remindId = remindId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public Integer getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(Integer voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getVoiceWave() {
        return voiceWave;
    }

    public void setVoiceWave(String voiceWave) {
        this.voiceWave = voiceWave;
    }

    /**
     * Returns the boxed Long; compare two such values with equals, since == compares references
     * and only matches reliably for small cached values.
     */
    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    /**
     * The boolean getter keeps the get prefix together with the is in the field name, giving
     * getIsVoiceRemind rather than isVoiceRemind, so callers must use this exact name.
     */
    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getFromSource() {
        return fromSource;
    }

    public void setFromSource(Integer fromSource) {
        this.fromSource = fromSource;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * Returns the boxed value as stored, possibly null; assigning it to an int unboxes it and
     * throws NullPointerException on null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(Integer personStatus) {
        this.personStatus = personStatus;
    }

    public Boolean getPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(Boolean personRemind) {
        this.personRemind = personRemind;
    }

    public Boolean getPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(Boolean personDelete) {
        this.personDelete = personDelete;
    }

    public boolean getIsPushMail() {
        return isPushMail;
    }

    public void setIsPushMail(boolean isPushMail) {
        this.isPushMail = isPushMail;
    }

    public boolean getIsTimingSend() {
        return isTimingSend;
    }

    public void setIsTimingSend(boolean isTimingSend) {
        this.isTimingSend = isTimingSend;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getFrequencyTime() {
        return frequencyTime;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession is transient, so Java serialization leaves it out and a deserialized copy
        // holds null until this setter runs again.
        this.daoSession = daoSession;
    }
}
