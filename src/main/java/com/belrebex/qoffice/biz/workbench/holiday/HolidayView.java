/*
 * Adds showHoliday to LoadingView's callbacks so that HolidayPresenter can deliver the loaded
 * holiday.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

public interface HolidayView extends LoadingView {

    void showHoliday(HolidayVo holiday);

}
