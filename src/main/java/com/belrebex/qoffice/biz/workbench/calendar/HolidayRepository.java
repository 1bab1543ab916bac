/*
 * Declares the read of one holiday, by id, as a stream of its view object.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

import io.reactivex.Observable;

public interface HolidayRepository {

    Observable<HolidayVo> getHoliday(long holidayId);
}
