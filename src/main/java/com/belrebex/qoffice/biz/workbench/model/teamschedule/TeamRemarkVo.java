/*
 * Serializable record of one remark tied to a team: its id, the team id, text, a display
 * timestamp, the creator, a leader list and a visible-to-all flag. Unlike TeamScheduleVo, whose
 * lists start empty, creator and leaders here start null and stay null until their setters run, so
 * readers must check them first.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.io.Serializable;
import java.util.List;

public class TeamRemarkVo implements Serializable {

    private long remarkId;
    private long teamId;
    private String content;
    private long showTime; //时间戳
    private MemberVo creator;
    /**
     * Null until setLeaders is called; getLeaders returns the caller's list itself, not a copy.
     */
    private List<MemberVo> leaders;
    private boolean isAllIn; //是否全员可见

    public long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(long remarkId) {
        this.remarkId = remarkId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public MemberVo getCreator() {
        return creator;
    }

    public void setCreator(MemberVo creator) {
        this.creator = creator;
    }

    public List<MemberVo> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<MemberVo> leaders) {
        this.leaders = leaders;
    }

    public boolean isAllIn() {
        return isAllIn;
    }

    /**
     * The boolean property is exposed as isAllIn and setAllIn, without a second "is" prefix on the
     * accessors.
     */
    public void setAllIn(boolean allIn) {
        isAllIn = allIn;
    }

}
