/*
 * One row of a list grouped by day: type picks the kind of row, time anchors the row to a date,
 * and details holds that day's items for content rows. The TYPE_ constants are this class's own
 * codes and differ from those in WorkBenchTypeItemVO.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

import java.util.List;

public class WorkBenchDayVO {
    /**
     * 空
     */
    public static final int TYPE_EMPTY = 0;
    /**
     * 内容
     */
    public static final int TYPE_CONTENT = 1;
    /**
     * header查看历史
     */
    public static final int TYPE_HEADER_SEE_HISTORY = 2;
    /**
     * foot看历史
     */
    public static final int TYPE_FOOTER_SHOW_HALF_YEAR = 3;
    /**
     * foot查看上月
     */
    public static final int TYPE_FOOTER_SEE_PREVIOUS_MONTH = 4;

    /**
     * 这个月没有数据
     */
    public static final int TYPE_MONTH_NO_DATA = 5;

    private int type;
    private long time;
    private List<WorkbenchDetailVo> details;

    /**
     * For rows that carry no date or items: time stays 0 and details stays null.
     */
    public WorkBenchDayVO(int type) {
        this.type = type;
    }

    /**
     * For non-content rows that still need a date, such as TYPE_MONTH_NO_DATA marking a month with
     * no data.
     */
    public WorkBenchDayVO(int type, long time) {
        this.type = type;
        this.time = time;
    }

    /**
     * Always builds a TYPE_CONTENT row. The list is stored by reference, so later changes the
     * caller makes to it show up in this row.
     */
    public WorkBenchDayVO(long time, List<WorkbenchDetailVo> details) {
        this.type = TYPE_CONTENT;
        this.time = time;
        this.details = details;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<WorkbenchDetailVo> getDetails() {
        return details;
    }

    public void setDetails(List<WorkbenchDetailVo> details) {
        this.details = details;
    }
}
