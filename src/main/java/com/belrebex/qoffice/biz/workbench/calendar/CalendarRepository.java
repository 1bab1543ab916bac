package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

import io.reactivex.a_2;
import io.reactivex.i_2;

/**
 * Operations on calendars the user created, plus subscribing to and publishing calendars; each
 * write returns a completion-only stream and each read a single-value stream.
 */
public interface CalendarRepository {

    /**
     * 增加 我创建的日历
     */
    a_2 addCalendar(CalendarVo calendarVo);

    /**
     * 删除 我创建的日历
     */
    a_2 deleteCalendar(long calId);

    /**
     * 更新 我创建的日历
     */
    a_2 updateCalendar(CalendarVo calendarVo);

    /**
     * 拉取我创建的日历详情
     */
    i_2<CalendarVo> getCalendar(long calId);

    //订阅
    a_2 followCalendar(CalendarVo calendarVo);

    //取消订阅
    a_2 unfollowCalendar(CalendarVo calendarVo);

    //发布日历
    a_2 publishCalendar(CalendarVo calendarVo);

    //取消发布日历
    a_2 unpublishCalendar(CalendarVo calendarVo);
}
