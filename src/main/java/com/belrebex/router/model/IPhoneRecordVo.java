/*
 * Describes a call record by its p2p member, its meeting member list, meeting id and time, with
 * flags for the call kind.
 */
package com.belrebex.router.model;

import java.util.ArrayList;

public interface IPhoneRecordVo {

    ArrayList<IPhoneMemberVo> getUmeetMembers();

    IPhoneMemberVo getP2pMember();

    String getMeetId();

    long getTime();

    boolean isSingleMeeting();

    boolean hasMember();

    boolean isNormalCall();

    boolean isGroupCall();
}
