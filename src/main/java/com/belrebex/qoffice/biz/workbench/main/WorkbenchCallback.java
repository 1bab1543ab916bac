/*
 * Declares what the agenda page may ask of its host: read the team detail, id, mode, selected
 * member uid and no-team state, set the view mode, title, today-button visibility and switch
 * state, open the add dialog, and report team changes or clearing.
 */
package com.belrebex.qoffice.biz.workbench.main;

import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;

/**
 * What the agenda page (WorkbenchFragment) asks of the container that hosts it
 * (SdContainerFragment): the team scope, the title bar and the add button.
 */
public interface WorkbenchCallback {

    void setViewMode(int viewMode);

    void updateSwitchType(boolean noScroll, int resId);

    TeamMemberDetailVo getTeamDetail();

    boolean isNoTeam();

    long getTeamId();

    void setTitle(String title);

    int getTeamMode();

    void onTeamChanged();

    String getSelectedMemberUid();

    void setTodayVisibility(int visibility);

    void onTeamCleared();

    void showAddDialog();
}
