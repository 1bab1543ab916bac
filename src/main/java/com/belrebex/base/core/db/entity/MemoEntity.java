/*
 * Holds one memo row for greenDAO and lets the object act on its own database row: getters and
 * setters carry the data, while delete, refresh and update forward to the MemoEntityDao stored by
 * __setDaoSession. An object stays detached until __setDaoSession receives a non-null session, and
 * while detached all three of those methods throw DaoException; passing null detaches it again.
 * The session and DAO references are transient, so Java serialization drops them and a
 * deserialized copy comes back detached.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.MemoEntityDao;

import org.greenrobot.greendao.DaoException;

public class MemoEntity {

    private Long memoId;
    private int remindType;
    private boolean isVoiceRemind;
    /**
     * A nullable Long, so code that unboxes getRemindTime() for arithmetic throws
     * NullPointerException when no time was set.
     */
    private Long remindTime;
    private int fromSource;
    private String content;
    private String voiceUrl;
    private int duration;
    private String voiceBand;
    private String extra;
    private int frequencyType;
    private String frequencyTime;
    private int dayInterval;

    /**
     * transient keeps this reference out of Java serialization; it is assigned only in
     * __setDaoSession, together with myDao.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MemoEntityDao myDao;

    /**
     * Copies its 13 arguments into the fields of the same names in declaration order, without
     * checks. Neither constructor attaches a session, so a memo built either way cannot use
     * delete, refresh or update until __setDaoSession is called.
     */
    public MemoEntity(Long memoId, int remindType, boolean isVoiceRemind, Long remindTime,
            int fromSource, String content, String voiceUrl, int duration, String voiceBand,
            String extra, int frequencyType, String frequencyTime, int dayInterval) {
        this.memoId = memoId;
        this.remindType = remindType;
        this.isVoiceRemind = isVoiceRemind;
        this.remindTime = remindTime;
        this.fromSource = fromSource;
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.duration = duration;
        this.voiceBand = voiceBand;
        this.extra = extra;
        this.frequencyType = frequencyType;
        this.frequencyTime = frequencyTime;
        this.dayInterval = dayInterval;
    }

    public MemoEntity() {
    }

    public Long getMemoId() {
        return memoId;
    }

    public void setMemoId(Long memoId) {
        this.memoId = memoId;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVoiceBand() {
        return voiceBand;
    }

    public void setVoiceBand(String voiceBand) {
        this.voiceBand = voiceBand;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must
     * attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // greenDAO removes the row matching this entity's key; the Java object itself remains in
        // memory with its field values unchanged.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must
     * attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the columns from the row with this key into the object, overwriting any changes
        // made through setters and not yet written back.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must
     * attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every current field value to the row with this key; it issues an update, not an
        // insert, so a memo without an existing row is not created here.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Fetches the DAO once from the session and caches it, so later active calls skip the
        // lookup; a null session clears the cache and leaves the entity detached.
        myDao = daoSession != null ? daoSession.getMemoEntityDao() : null;
    }
}
