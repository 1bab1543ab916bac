/*
 * Carries the signed and unsigned member lists together in public fields, holding the list
 * references passed to the constructor.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingSignMember;

import java.util.List;

/**
 * 包含有已签到成员的签到列表和未签到成员的签到列表的vo类
 */
public class MeetSignStatusVo {
    public List<MeetingSignMember> signMembers;
    public List<MeetingSignMember> unsignMembers;

    public MeetSignStatusVo(List<MeetingSignMember> signMembers, List<MeetingSignMember> unsignMembers) {
        this.signMembers = signMembers;
        this.unsignMembers = unsignMembers;
    }
}
