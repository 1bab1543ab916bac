/*
 * Declares team reminder operations: fetching one by id, saving one to get a Long back, and
 * deleting, turning on, turning off, finishing, cancelling or updating, each as a Completable
 * signalling only success or failure.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.Observable;

public interface TeamRemindRepository {
    io.reactivex.Completable deleteRemind(long remindId, long detailId);

    Observable<TeamRemindVo> getTeamRemind(long id);

    Observable<Long> saveTeamRemind(TeamRemindVo vo);

    io.reactivex.Completable turnOnTeamRemind(TeamRemindVo vo);

    io.reactivex.Completable turnOffTeamRemind(TeamRemindVo teamRemindVo);

    io.reactivex.Completable finishTeamRemind(TeamRemindVo teamRemindVo);

    io.reactivex.Completable cancelTeamRemind(TeamRemindVo teamRemindVo);

    io.reactivex.Completable updateTeamRemind(TeamRemindVo teamRemindVo);
}
