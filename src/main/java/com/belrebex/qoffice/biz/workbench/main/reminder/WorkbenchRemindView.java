/*
 * Callbacks the workbench presenter drives: per-day entries, rosters, action prompts, tips and
 * delete results, plus the inherited loading state.
 */
package com.belrebex.qoffice.biz.workbench.main.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public interface WorkbenchRemindView extends LoadingView {

    /**
     * detailMap's day lists arrive already sorted, and the shown presenter always passes null for
     * remarks.
     */
    void showWorkbench(TreeMap<Long, ArrayList<WorkbenchDetailVo>> detailMap, TreeMap<Long, Boolean> eventMap, List<TeamRemarkVo> remarks);

    void showRemindAction(int workbenchType, long sid, long time);

    void showRoster(TreeMap<Long, UserRosterInfo> rosterMap);

    void showToastMessage(String message);

    void onDeleteSuccess();
}
