/*
 * Pairs one meeting invitation with its comments object in two public fields, holding the
 * references as passed.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

public class MeetInviteVoAndCommentsVo {
    public MeetInviteVo meetInviteVo;
    public MeetCommentsVo meetCommentsVo;

    public MeetInviteVoAndCommentsVo(MeetInviteVo meetInviteVo, MeetCommentsVo meetCommentsVo) {
        this.meetInviteVo = meetInviteVo;
        this.meetCommentsVo = meetCommentsVo;
    }
}
