/*
 * Serializable model of one team schedule entry: text, place, department, a time-type code with
 * begin and end times, reminder settings, creator and last-editor ids and names, three member
 * lists and visibility flags. Most members are plain accessors; includeAllLeader alone has logic,
 * and it reads the current team detail from the shared DataManagerHub, so its answer depends on
 * that state as well as on this object's isAllIn and leaders. Most fields are protected so
 * subclasses can reach them directly; remark, isAllIn and isShow are private and reached only
 * through their accessors.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TeamScheduleVo implements Serializable {

    /**
     * The six codes 0 to 5 are the values meant for timeType.
     */
    public static final int TIME_TYPE_ACCURACY = 0;
    public static final int TIME_TYPE_BLUR = 1;
    public static final int TIME_TYPE_MORNING = 2;
    public static final int TIME_TYPE_AFTERNOON = 3;
    public static final int TIME_TYPE_NIGHT = 4;
    public static final int TIME_TYPE_WHOLEDAY = 5;

    protected long scheduleId;
    protected long teamId;
    protected String content;
    protected String address;
    protected String department;
    /**
     * Holds one of the TIME_TYPE_ codes above; the setter accepts any int without checking.
     */
    protected int timeType;
    protected long beginTime; //毫秒
    protected long endTime;  //毫秒
    protected int remindMin;
    protected int remindType;
    protected String creatorUid;
    protected String creatorName;
    protected String lastEditorUid;
    protected String lastEditorName;
    protected long createTime;  //毫秒
    protected long updateTime;  //毫秒
    /**
     * The three member lists start empty, not null, but their setters accept null, and
     * includeAllLeader checks leaders for null or empty.
     */
    protected List<MemberVo> forCreators = new ArrayList<>();
    protected List<MemberVo> leaders = new ArrayList<>();
    protected List<MemberVo> members = new ArrayList<>();
    protected long remindTime;  //毫秒
    private String remark;
    /**
     * When true, includeAllLeader returns true at once without looking at leaders or team members.
     */
    private boolean isAllIn;
    /**
     * Exposed as getIsShow and setIsShow rather than an is-prefixed getter.
     */
    private boolean isShow;

    // true when visible to all, or when every current team member is among the leaders
    public boolean includeAllLeader() {
        if (isAllIn) {
            return isAllIn;
        }
        // The member list comes from whatever team the shared provider currently holds, not from
        // this object's teamId.
        TeamMemberDetailVo detailVo = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        if (detailVo == null) {
            return false;
        }
        ArrayList<MemberVo> memberVoList = detailVo.getMembers();
        // No known team members means nobody is left out, so the answer is true even with no
        // leaders.
        if (CollectionUtils.isEmpty((Collection) memberVoList)) {
            return true;
        }
        // Members exist but no leaders are set, so the team cannot be covered.
        if (CollectionUtils.isEmpty((Collection) leaders)) {
            return false;
        }
        // A shortcut: fewer leaders than members cannot cover every member, so the set difference
        // below is skipped.
        if (leaders.size() < memberVoList.size()) {
            return false;
        }
        // Working on a copy keeps removeAll from changing the provider's list; matching relies on
        // MemberVo.equals. Example: members [A, B, C] and leaders [A, B, C, D] leaves an empty
        // copy, giving true; leaders [A, B, D] leaves [C], giving false.
        List<MemberVo> copyList = new ArrayList<>(memberVoList);
        copyList.removeAll(leaders);
        return CollectionUtils.isEmpty((Collection) copyList);
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getRemindMin() {
        return remindMin;
    }

    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getLastEditorName() {
        return lastEditorName;
    }

    public void setLastEditorName(String lastEditorName) {
        this.lastEditorName = lastEditorName;
    }

    public String getLastEditorUid() {
        return lastEditorUid;
    }

    public void setLastEditorUid(String lastEditorUid) {
        this.lastEditorUid = lastEditorUid;
    }

    public List<MemberVo> getForCreators() {
        return forCreators;
    }

    public void setForCreators(List<MemberVo> forCreators) {
        this.forCreators = forCreators;
    }

    public List<MemberVo> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<MemberVo> leaders) {
        this.leaders = leaders;
    }

    public List<MemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<MemberVo> members) {
        this.members = members;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isAllIn() {
        return isAllIn;
    }

    public void setAllIn(boolean allIn) {
        isAllIn = allIn;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

}
