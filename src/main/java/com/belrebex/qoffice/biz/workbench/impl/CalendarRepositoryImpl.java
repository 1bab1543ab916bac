/*
 * Implements CalendarRepository by pairing each ScheduleShareService call with a write to the
 * local calendar table through CoreManager's DB calendar manager. Writes go to the server first
 * and touch the local row only once the remote call succeeds, so a server error leaves the
 * database unchanged and reaches the subscriber. getCalendar concatenates the stored row with a
 * fresh server copy that is also written back, letting a subscriber see the cached value before
 * the remote one. CalendarMapper converts between the view object, the server struct and the
 * database entity.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.db.entity.CalendarEntity;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.calendar.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.ScheduleShareService;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.mapper.CalendarMapper;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;

public class CalendarRepositoryImpl implements CalendarRepository {
    @Override
    public io.reactivex.Completable addCalendar(CalendarVo vo) {
        // createShare yields the new server id, which saveCreatedCalendar writes into the caller's
        // vo together with the current user's name and id before saving it locally.
        return ScheduleShareService.getInstance().createShare(CalendarMapper.INSTANCE.vo2Ace(vo)).flatMapCompletable(calendarId -> {
            return saveCreatedCalendar(vo, calendarId);
        });
    }

    /**
     * Returns an already completed Completable; an exception from the database save instead
     * surfaces as an error of addCalendar.
     */
    private static CompletableSource saveCreatedCalendar(CalendarVo vo, Long calendarId) throws Exception {
        vo.setCalendarId(calendarId);
        vo.setCreatorName(AccountManager.getInstance().getUserName());
        vo.setCreatorUid(AccountManager.getInstance().getUserId());
        CoreManager.getInstance().getDbCalendarManager().saveCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
        return io.reactivex.Completable.complete();
    }

    @Override
    public io.reactivex.Completable updateCalendar(CalendarVo vo) {
        // The local row is updated only after the server modify succeeds.
        return ScheduleShareService.getInstance().modifyShare(vo.getCalendarId(), CalendarMapper.INSTANCE.vo2Ace(vo)).doOnComplete(() -> updateLocalCalendar(vo));
    }

    private static void updateLocalCalendar(CalendarVo vo) throws Exception {
        CoreManager.getInstance().getDbCalendarManager().updateCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public io.reactivex.Completable cancelCalendar(CalendarVo vo) {
        // Cancelling the share on the server is followed by setting the local status to cancelled.
        return ScheduleShareService.getInstance().cancelShare(vo.getCalendarId()).doOnComplete(() -> cancelLocalCalendar(vo));
    }

    /**
     * Changes the caller's vo status to cancelled as well, then writes the whole vo to the local
     * row.
     */
    private static void cancelLocalCalendar(CalendarVo vo) throws Exception {
        vo.setStatus(CalendarVo.CALENDAR_STATUS_CANCEL);
        CoreManager.getInstance().getDbCalendarManager().updateCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public io.reactivex.Completable deleteCalendar(long calendarId) {
        // The local row is removed by id only after the server delete completes.
        return ScheduleShareService.getInstance().deleteShare(calendarId).doOnComplete(() -> deleteLocalCalendarById(calendarId));
    }

    private static void deleteLocalCalendarById(long calendarId) throws Exception {
        CoreManager.getInstance().getDbCalendarManager().deleteCalendar(calendarId);
    }

    @Override
    public io.reactivex.Completable turnOnCalendarRemind(CalendarVo vo) {
        return ScheduleShareService.getInstance().openWarn(vo.getCalendarId()).doOnComplete(() -> setPersonRemindOn(vo));
    }

    /**
     * Sets the flag on the caller's vo and persists the entire vo, not only the flag.
     */
    private static void setPersonRemindOn(CalendarVo vo) throws Exception {
        vo.setPersonRemind(true);
        CoreManager.getInstance().getDbCalendarManager().updateCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public io.reactivex.Completable turnOffCalendarRemind(CalendarVo vo) {
        return ScheduleShareService.getInstance().closeWarn(vo.getCalendarId()).doOnComplete(() -> setPersonRemindOff(vo));
    }

    private static void setPersonRemindOff(CalendarVo vo) throws Exception {
        vo.setPersonRemind(false);
        CoreManager.getInstance().getDbCalendarManager().updateCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public io.reactivex.Completable saveCalendarRemark(CalendarVo vo) {
        // The server receives only the person mark, while the local update writes the whole vo, so
        // any other unsaved edits in vo reach the database too.
        return ScheduleShareService.getInstance().writeRemark2(vo.getCalendarId(), vo.getPersonMark()).doOnComplete(() -> saveLocalPersonMark(vo));
    }

    private static void saveLocalPersonMark(CalendarVo vo) throws Exception {
        CoreManager.getInstance().getDbCalendarManager().updateCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public Observable<CalendarVo> getCalendar(long calendarId) {
        // concat subscribes to the server only after the local load completes; an error from the
        // local load ends the stream before the server is asked.
        return Observable.concat(loadLocalCalendar(calendarId), loadRemoteCalendar(calendarId));
    }

    private Observable<CalendarVo> loadRemoteCalendar(long calendarId) {
        return ScheduleShareService.getInstance().getShareInfo(calendarId).map(shareInfo -> {
            return cacheRemoteCalendar(calendarId, shareInfo);
        }).compose(RxTransformers.ioToMainDelayError());
    }

    /**
     * The calendarId argument is set on the mapped copy before saving, and that same object is
     * emitted.
     */
    private static CalendarVo cacheRemoteCalendar(long calendarId, ScheduleShareInfo shareInfo) throws Exception {
        CalendarVo vo = CalendarMapper.INSTANCE.ace2Vo(shareInfo);
        vo.setCalendarId(calendarId);
        CoreManager.getInstance().getDbCalendarManager().saveCalendar(CalendarMapper.INSTANCE.vo2Db(vo));
        return vo;
    }

    private Observable<CalendarVo> loadLocalCalendar(long calendarId) {
        return CoreManager.getInstance().getDbCalendarManager().loadCalendar(calendarId).map(CalendarRepositoryImpl::entityToCalendarVo).compose(RxTransformers.ioToMainDelayError());
    }

    private static CalendarVo entityToCalendarVo(CalendarEntity entity) throws Exception {
        return CalendarMapper.INSTANCE.db2Vo(entity);
    }
}
