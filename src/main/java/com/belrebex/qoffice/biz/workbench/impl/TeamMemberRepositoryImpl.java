/*
 * Returns one team member's detail from the shared member cache, which it reads through
 * getMemberMap on every call.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.qoffice.biz.workbench.calendar.TeamMemberDetailProvider;
import com.belrebex.qoffice.biz.workbench.meetinvite.TeamMemberCache;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamMemberRepositoryImpl implements TeamMemberDetailProvider {


    @Override
    public TeamMemberDetailVo getMemberDetail() {
        Map<Long, TeamMemberDetailVo> memberMap = getMemberMap();
        if (memberMap != null) {
            List<TeamMemberDetailVo> values = new ArrayList<>(memberMap.values());
            if (values.size() > 0) {
                // The first value in the map's iteration order is returned; a null or empty map
                // falls through to null.
                return values.get(0);
            }
        }

        return null;
    }

    public Map<Long, TeamMemberDetailVo> getMemberMap() {
        return TeamMemberCache.getInstance().getTeamMemberMap();
    }

}
