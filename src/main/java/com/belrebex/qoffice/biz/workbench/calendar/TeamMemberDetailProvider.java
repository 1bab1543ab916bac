/*
 * Supplies a TeamMemberDetailVo to code holding an implementation.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;

public interface TeamMemberDetailProvider {
    TeamMemberDetailVo getMemberDetail();
}
