/*
 * Pairs one long value with a list of MemberVo entries; the value is held in the teamId field but
 * is passed in as the constructor's errorCode and read and written only through getErrorCode and
 * setErrorCode.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;

public class CreateTeamResponse {

    private long teamId;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves
     * members null.
     */
    private ArrayList<MemberVo> members = new ArrayList<>();

    public CreateTeamResponse(long errorCode, ArrayList<MemberVo> members) {
        this.teamId = errorCode;
        this.members = members;
    }

    public long getErrorCode() {
        return teamId;
    }

    public void setErrorCode(long teamId) {
        this.teamId = teamId;
    }

    public ArrayList<MemberVo> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<MemberVo> members) {
        this.members = members;
    }

}
