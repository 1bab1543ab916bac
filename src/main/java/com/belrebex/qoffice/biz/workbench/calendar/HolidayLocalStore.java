/*
 * Stores and looks up holiday rows in the local database held by CoreManager. saveHoliday writes
 * at once and replaces any row with the same key, while loadHoliday runs its query only when
 * subscribed.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.HolidayEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.HolidayEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class HolidayLocalStore {

    public void saveHoliday(HolidayEntity holidayEntity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getHolidayEntityDao().insertOrReplace(holidayEntity);
        }
    }

    public Observable<HolidayEntity> loadHoliday(long holidayId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<HolidayEntity>) emitter -> {
                queryHoliday(session, holidayId, emitter);
            });
        }
        // Without a session the stream fails with a RuntimeException that has no message, instead
        // of completing empty.
        return Observable.error(new RuntimeException());
    }

    private static void queryHoliday(DaoSession session, long holidayId, ObservableEmitter<HolidayEntity> emitter) throws Exception {
        HolidayEntity holidayEntity = session.getHolidayEntityDao().queryBuilder().where(HolidayEntityDao.Properties.HolidayId.eq(holidayId)).unique();
        // A missing holiday ends the stream with completion and no item.
        if (holidayEntity!=null){
            emitter.onNext(holidayEntity);
        }
        emitter.onComplete();
    }
}
