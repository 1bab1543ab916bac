/*
 * Holds a conference id and its member list in public, mutable fields; the constructor stores the
 * given list reference itself, not a copy.
 */
package com.belrebex.base.core.model2;

import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;

import java.util.List;

public class ConferenceMemberGroup {

    public ConferenceMemberGroup (long conferenceId, List<ConferenceMemberVO> members) {
        this.conferenceId = conferenceId;
        this.members = members;
    }

    public long conferenceId;
    public List<ConferenceMemberVO> members;
}
