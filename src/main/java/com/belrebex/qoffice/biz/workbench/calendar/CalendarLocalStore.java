package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.CalendarEntity;
import com.belrebex.base.core.db.generator.CalendarEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

/**
 * Local cache of calendar entities. Every method quietly does nothing, or fails the stream, when
 * the DAO session is null.
 */
public class CalendarLocalStore {

    /**
     * The lookup runs when the returned stream is subscribed, not when this method is called.
     */
    public i_2<CalendarEntity> loadCalendar(long calId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return i_2.a((k<CalendarEntity>) emitter -> {
                queryCalendar(session, calId, emitter);
            });
        }
        // Without a session the stream fails with an exception that carries no message, so callers
        // cannot tell this case apart by its text.
        return i_2.b(new RuntimeException());
    }

    /**
     * When there is no row with this calendar id, the stream completes without emitting a value.
     */
    private static void queryCalendar(DaoSession session, long calId, j<CalendarEntity> emitter) throws Exception {
        CalendarEntity calendarEntity = session.getCalendarEntityDao().queryBuilder().where(CalendarEntityDao.Properties.CalendarId.a(calId)).e();
        if (calendarEntity!=null){
            emitter.a(calendarEntity);
        }
        emitter.v_();
    }

    public void saveCalendar(CalendarEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // insertOrReplace overwrites any row that has the same key, so saving twice does not
            // add a duplicate row.
            session.getCalendarEntityDao().insertOrReplace(entity);
        }
    }

    public void updateCalendar(CalendarEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // update only changes a row that already exists; it does not insert a missing one.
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
