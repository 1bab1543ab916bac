package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

import io.reactivex.i_2;

/**
 * Read access to holidays by id.
 */
public interface HolidayRepository {

    i_2<HolidayVo> getHoliday(long holidayId);
}
