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

    // The names the agenda page uses.
    default void onViewTypeChanged(int viewType) { setViewMode(viewType); }
    default boolean isTeamEmpty() { return isNoTeam(); }
    default int getScopeType() { return getTeamMode(); }
    default void refreshAll() { onTeamChanged(); }
    default void onCalendarLongPress() { showAddDialog(); }
    default void onViewModeChanged(boolean noScroll, int resId) { updateSwitchType(noScroll, resId); }
    default String getSelectedUid() { return getSelectedMemberUid(); }
    default TeamMemberDetailVo getScopeInfo() { return getTeamDetail(); }
    default void onAssistantViewSelected() { onTeamCleared(); }
}
