/*
 * Keeps meeting rows in the local database behind CoreManager's session, and most lookups match on
 * the MeetingId column. setBigSignUped, mergeSignMembers and syncSignMembers read the stored row
 * first and copy chosen sign-in fields between it and the given entity before writing back.
 * Without a session every method does nothing, getMeeting returns null and loadMeeting yields an
 * error stream.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.MeetingEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.MeetingEntityDao;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MeetingLocalStore {

    public void saveMeeting(MeetingEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // This is a plain insert rather than insertOrReplace, so an entity whose key is
            // already stored makes the insert fail instead of overwriting the row.
            session.getMeetingEntityDao().insert(entity);
        }
    }

    public Observable<MeetingEntity> loadMeeting(long meetingId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<MeetingEntity>) emitter -> {
                queryMeeting(session, meetingId, emitter);
            });
        }
        return Observable.error(new RuntimeException());
    }

    private static void queryMeeting(DaoSession session, long meetingId, ObservableEmitter<MeetingEntity> emitter) throws Exception {
        MeetingEntity meetingEntity = session.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.MeetingId.eq(meetingId)).unique();
        if (meetingEntity!=null){
            emitter.onNext(meetingEntity);
        }
        emitter.onComplete();
    }

    /**
     * Synchronous counterpart of loadMeeting: returns null both when there is no session and when
     * no row matches.
     */
    public MeetingEntity getMeeting(long meetingId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return session.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.MeetingId.eq(meetingId)).unique();
        }
        return null;
    }

    public void updateMinutes(long meetingId, MeetingMinutesVo meetingMinutesVo) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            try {
                // Writes only the MINUTES column, storing the minutes as JSON and matching on the
                // _id key rather than the MeetingId column. Any failure is printed and swallowed,
                // so callers get no sign that nothing was saved.
                session.getDatabase().execSQL("UPDATE MEETING_ENTITY SET MINUTES = ? WHERE _id = ?", new Object[]{AppUtils.toJsonNoEscape(meetingMinutesVo), meetingId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBigSignUped(long meetingId, boolean signUpedBig) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            MeetingEntity entity = session.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.MeetingId.eq(meetingId)).unique();
            // If the meeting is not stored yet, the flag is dropped and no row is created.
            if (entity != null) {
                entity.setBigSignUped(signUpedBig);
                session.getMeetingEntityDao().insertOrReplace(entity);
            }
        }
    }

    public void mergeSignMembers(MeetingEntity entity) {
        if (entity == null) {
            return;
        }
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            MeetingEntity meetingEntity = session.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.MeetingId.eq(entity.getMeetingId())).unique();
            // The stored sign-in state wins here: the incoming entity takes the stored lists and
            // flag, so saving a new copy of the meeting keeps the sign-in state already stored.
            // With no stored row, the entity is saved as given.
            if (meetingEntity != null) {
                entity.setSignMemberList(meetingEntity.getSignMemberList());
                entity.setUnsignMemberList(meetingEntity.getUnsignMemberList());
                entity.setBigSignUped(meetingEntity.getBigSignUped());
            }
            session.getMeetingEntityDao().insertOrReplace(entity);
        }
    }

    public void syncSignMembers(MeetingEntity entity) {
        if (entity == null) {
            return;
        }
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            MeetingEntity meetingEntity = session.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.MeetingId.eq(entity.getMeetingId())).unique();
            // Here the incoming lists win: the stored row keeps its other fields, including the
            // big sign-in flag, and takes only the new sign and unsign lists.
            if (meetingEntity != null) {
                meetingEntity.setSignMemberList(entity.getSignMemberList());
                meetingEntity.setUnsignMemberList(entity.getUnsignMemberList());
                session.getMeetingEntityDao().insertOrReplace(meetingEntity);
            } else {
                session.getMeetingEntityDao().insertOrReplace(entity);
            }
        }
    }

    public void deleteMeeting(long meetingId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Removes the row whose primary key equals meetingId, while the lookups above match
            // the MeetingId column.
            session.getMeetingEntityDao().deleteByKey(meetingId);
        }
    }
}
