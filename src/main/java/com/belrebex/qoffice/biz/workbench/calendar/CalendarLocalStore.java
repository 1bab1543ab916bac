/*
 * Reads and writes calendar rows through the session CoreManager holds. Each method checks for
 * that session first: without it the writes do nothing and the read returns an error stream.
 * loadCalendar defers its lookup to subscription through queryCalendar, while the write methods
 * run at once on the caller's thread.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.CalendarEntity;
import com.belrebex.base.core.db.generator.CalendarEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CalendarLocalStore {

    /**
     * The session is fetched when this method is called, not at subscription, so the returned
     * stream keeps using that session.
     */
    public Observable<CalendarEntity> loadCalendar(long calId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<CalendarEntity>) emitter -> {
                queryCalendar(session, calId, emitter);
            });
        }
        return Observable.error(new RuntimeException());
    }

    private static void queryCalendar(DaoSession session, long calId, ObservableEmitter<CalendarEntity> emitter) throws Exception {
        CalendarEntity calendarEntity = session.getCalendarEntityDao().queryBuilder().where(CalendarEntityDao.Properties.CalendarId.eq(calId)).unique();
        // When no row has this CalendarId, the stream completes with no item, so subscribers must
        // handle an empty result rather than wait for an error.
        if (calendarEntity!=null){
            emitter.onNext(calendarEntity);
        }
        emitter.onComplete();
    }

    public void saveCalendar(CalendarEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getCalendarEntityDao().insertOrReplace(entity);
        }
    }

    public void updateCalendar(CalendarEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getCalendarEntityDao().update(entity);
        }
    }

    public void deleteCalendar(long calId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getCalendarEntityDao().deleteByKey(calId);
        }
    }
}
