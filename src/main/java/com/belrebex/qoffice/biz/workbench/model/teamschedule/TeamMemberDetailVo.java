/*
 * Holds one team's id, name, creation time, creator, members, secretaries and department names
 * behind plain getters and setters that hand out the mutable lists by reference. The creator and
 * all three lists start non-null, so an unfilled object reads as empty rather than null until a
 * setter is given null. clone gives a copy whose members list can be reordered or resized without
 * touching the original, while the other references stay shared.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;

public class TeamMemberDetailVo implements Cloneable {

    private long teamId;
    private String teamName;
    private long createTime;
    private MemberVo creator = new MemberVo();
    private ArrayList<MemberVo> members = new ArrayList<>();
    private ArrayList<MemberVo> secretarys = new ArrayList<>();
    private ArrayList<String> departmentNames = new ArrayList<>();

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public MemberVo getCreator() {
        return creator;
    }

    public void setCreator(MemberVo creator) {
        this.creator = creator;
    }

    public ArrayList<MemberVo> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<MemberVo> members) {
        this.members = members;
    }

    public ArrayList<MemberVo> getSecretarys() {
        return secretarys;
    }

    public void setSecretarys(ArrayList<MemberVo> secretarys) {
        this.secretarys = secretarys;
    }

    public ArrayList<String> getDepartmentNames() {
        return departmentNames;
    }

    public void setDepartmentNames(ArrayList<String> departmentNames) {
        this.departmentNames = departmentNames;
    }

    @Override
    public TeamMemberDetailVo clone() {
        // Object.clone copies each field as it stands, so the copy's creator, secretarys and
        // departmentNames point at the same objects as the original's.
        try {
            TeamMemberDetailVo vo = (TeamMemberDetailVo) super.clone();
            // ArrayList.clone copies only the list structure: adding to or removing from the
            // copy's members leaves the original's list unchanged, but both lists hold the same
            // MemberVo instances, so editing a member shows up in both.
            vo.setMembers((ArrayList<MemberVo>) this.members.clone());
            return vo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
