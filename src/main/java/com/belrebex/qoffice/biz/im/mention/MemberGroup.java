/*
 * Holds a list of group members together with an admin flag.
 */
package com.belrebex.qoffice.biz.im.mention;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.List;

public class MemberGroup {
    public boolean admin;
    public List<GroupMemberVo> members;
}
