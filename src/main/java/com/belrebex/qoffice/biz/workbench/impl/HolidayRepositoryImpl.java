/*
 * Serves a holiday by id from the local database first, then from HolidayService, caching each
 * server result locally. getHoliday concatenates both sources, so a subscriber may get the stored
 * value, if an entity loads, followed by the server value. Both streams pass through
 * RxTransformers.ioToMainDelayError.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.db.entity.HolidayEntity;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.holidaystruct.HolidayDetail;
import com.belrebex.qoffice.biz.workbench.calendar.HolidayRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.HolidayService;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.holiday.mapper.HolidayMapper;

import io.reactivex.Observable;

public class HolidayRepositoryImpl implements HolidayRepository {
    @Override
    public Observable<HolidayVo> getHoliday(long holidayId) {
        return Observable.concat(loadLocalHolidays(holidayId),loadRemoteHolidays(holidayId));
    }

    private Observable<HolidayVo> loadLocalHolidays(long holidayId) {
        return CoreManager.getInstance().getDbHolidayManager().loadHoliday(holidayId).filter(HolidayRepositoryImpl::isEntityPresent).map(HolidayRepositoryImpl::entityToVo).compose(RxTransformers.ioToMainDelayError());
    }

    private static HolidayVo entityToVo(HolidayEntity entity) throws Exception {
        return HolidayMapper.INSTANCE.db2Vo(entity);
    }

    private Observable<HolidayVo> loadRemoteHolidays(long holidayId) {
        // doOnNext saves each value before it moves downstream, so the database already holds it
        // when the subscriber receives it.
        return HolidayService.getInstance().getHoliday(holidayId).map(HolidayRepositoryImpl::detailToVo).doOnNext(HolidayRepositoryImpl::saveHoliday).compose(RxTransformers.ioToMainDelayError());
    }

    private static HolidayVo detailToVo(HolidayDetail detail) throws Exception {
        return HolidayMapper.INSTANCE.ace2Vo(detail);
    }

    private static void saveHoliday(HolidayVo holidayVo) throws Exception {
        CoreManager.getInstance().getDbHolidayManager().saveHoliday(HolidayMapper.INSTANCE.vo2Db(holidayVo));
    }

    /**
     * Keeps entityToVo from being called with a null entity.
     */
    private static boolean isEntityPresent(HolidayEntity entity) throws Exception {
        return entity != null;
    }
}
