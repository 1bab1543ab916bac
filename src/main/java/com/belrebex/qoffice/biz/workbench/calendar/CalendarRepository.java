package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Operations on calendars the user created, plus cancelling them, the user's own reminder and
 * remark; each write returns a completion-only stream and each read a single-value stream.
 */
public interface CalendarRepository {

    /**
     * 增加 我创建的日历
     */
    Completable addCalendar(CalendarVo calendarVo);

    /**
     * 删除 我创建的日历
     */
    Completable deleteCalendar(long calId);

    /**
     * 更新 我创建的日历
     */
    Completable updateCalendar(CalendarVo calendarVo);

    /**
     * 拉取我创建的日历详情
     */
    Observable<CalendarVo> getCalendar(long calId);

    Completable turnOffCalendarRemind(CalendarVo calendarVo);

    Completable saveCalendarRemark(CalendarVo calendarVo);

    Completable cancelCalendar(CalendarVo calendarVo);

    Completable turnOnCalendarRemind(CalendarVo calendarVo);
}
