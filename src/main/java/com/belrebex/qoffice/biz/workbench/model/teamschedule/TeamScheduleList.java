/*
 * Bundles a sorted map of schedule lists with a list of team remarks as one result. The
 * constructor and setters store the given references without copying, so later changes through the
 * caller's references are visible here.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TeamScheduleList {

    /**
     * TreeMap iterates its Long keys in ascending order, so schedule groups come out sorted by
     * key; each value is a list of WorkbenchDetailVo entries.
     */
    private TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules;
    private List<TeamRemarkVo> remarks;

    public TeamScheduleList(TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules, List<TeamRemarkVo> remarks) {
        this.schedules = schedules;
        this.remarks = remarks;
    }

    public TreeMap<Long, ArrayList<WorkbenchDetailVo>> getSchedules() {
        return schedules;
    }

    public void setSchedules(TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules) {
        this.schedules = schedules;
    }

    public List<TeamRemarkVo> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<TeamRemarkVo> remarks) {
        this.remarks = remarks;
    }

}
