package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.i_2;

/**
 * Reactive repository for team reminds; the single-value streams return the remind or its new id.
 */
public interface TeamRemindRepository {
    io.reactivex.a_2 clearRemindsInRange(long start, long end);

    i_2<TeamRemindVo> getTeamRemind(long id);

    i_2<Long> saveTeamRemind(TeamRemindVo vo);

    io.reactivex.a_2 updateTeamRemind(TeamRemindVo vo);

    io.reactivex.a_2 deleteTeamRemind(TeamRemindVo teamRemindVo);

    io.reactivex.a_2 finishTeamRemind(TeamRemindVo teamRemindVo);

    io.reactivex.a_2 cancelTeamRemind(TeamRemindVo teamRemindVo);

    io.reactivex.a_2 remindTeamRemind(TeamRemindVo teamRemindVo);
}
