package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.TeamRemindEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

/**
 * Local cache of team reminders. It follows the same null-session rules as the other stores.
 */
public class TeamRemindLocalStore {

    public void saveRemind(TeamRemindEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Plain insert, not insertOrReplace, so saving a reminder that is already stored is
            // left to the DAO. insertRemind replaces instead.
            session.getTeamRemindEntityDao().insert(entity);
        }
    }

    /**
     * The query runs when the stream is subscribed. A missing reminder completes the stream
     * without a value.
     */
    public i_2<TeamRemindEntity> loadRemind(long remindId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return i_2.a((k<TeamRemindEntity>) emitter -> {
                queryRemind(session, remindId, emitter);
            });
        }
        return i_2.b(new RuntimeException());
    }

    private static void queryRemind(DaoSession session, long remindId, j<TeamRemindEntity> emitter) throws Exception {
        TeamRemindEntity memoEntity = session.getTeamRemindEntityDao().queryBuilder().where(TeamRemindEntityDao.Properties.RemindId.a(remindId)).e();
        if (memoEntity!=null){
            emitter.a(memoEntity);
        }
        emitter.v_();
    }

    public void updateRemind(TeamRemindEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Only rows that already exist are changed.
            session.getTeamRemindEntityDao().update(entity);
        }
    }

    public void insertRemind(TeamRemindEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Replaces any stored reminder with the same key.
            session.getTeamRemindEntityDao().insertOrReplace(entity);
        }
    }

    public void deleteRemind(long remindId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getTeamRemindEntityDao().deleteByKey(remindId);
        }
    }
}
