/*
 * Contract for a workbench screen: other code can read its calendar type, selected time, current
 * member and team state, and can drive its title, view mode, data refresh and team popup.
 */
package com.belrebex.qoffice.biz.workbench.main;

import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;

public interface WorkbenchView {
    TeamMemberDetailVo getCurrentMember();

    int getCalendarType();

    String getTeamName();

    void hideTeamPop();

    boolean isTeamMode();

    void refreshData();

    void setTitle(String title);

    void setViewMode(int mode);

    void showTeamMode(boolean isShow, int type);

    void setTeamMemberIndex(int index);

    void showTeamPop();

    long getSelectedTime();
}
