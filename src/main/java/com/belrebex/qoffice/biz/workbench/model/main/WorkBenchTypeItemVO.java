/*
 * One row of a list that shows one detail per row. The row type comes from the detail's travel
 * source or from a placeholder code. These codes renumber WorkBenchDayVO's: content is split into
 * hotel, air and train (1–3), and the header, footer and empty-month codes move to 5–8, so the two
 * sets must not be mixed.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

public class WorkBenchTypeItemVO {

    /**
     * 空
     */
    public static final int TYPE_EMPTY = 0;
    /**
     * 酒店内容
     */
    public static final int TYPE_CONTENT_HOTEL = 1;
    /**
     * 飞机内容
     */
    public static final int TYPE_CONTENT_AIR = 2;
    /**
     * 火车内容
     */
    public static final int TYPE_CONTENT_TRAIN = 3;

    /**
     * 没有更多内容
     */
    public static final int TYPE_CONTENT_NO_MORE = 4;
    /**
     * header查看历史
     */
    public static final int TYPE_HEADER_SEE_HISTORY = 5;
    /**
     * foot看历史
     */
    public static final int TYPE_FOOTER_SHOW_HALF_YEAR = 6;
    /**
     * foot查看上月
     */
    public static final int TYPE_FOOTER_SEE_PREVIOUS_MONTH = 7;

    /**
     * 这个月没有数据
     */
    public static final int TYPE_MONTH_NO_DATA = 8;

    private int type;
    private long time;
    private WorkbenchDetailVo detail;

    /**
     * For placeholder rows such as empty, no-more, header or footer: detail stays null and time
     * stays 0.
     */
    public WorkBenchTypeItemVO(int type) {
        this.type = type;
    }

    /**
     * A row built from a time alone is always TYPE_MONTH_NO_DATA. For another type with a date,
     * call setType afterwards.
     */
    public WorkBenchTypeItemVO(long time) {
        this.type = TYPE_MONTH_NO_DATA;
        this.time = time;
    }

    /**
     * Maps the detail's fromSource to a row type: 8 gives air, 7 gives hotel, 6 gives train. Any
     * other source, including SYSTEM_CALENDAR (999), also becomes an air row. A null argument
     * throws NullPointerException, and time stays 0.
     */
    public WorkBenchTypeItemVO(WorkbenchDetailVo workbenchDetailVo) {
        switch (workbenchDetailVo.getFromSource()) {
            case WorkbenchDetailVo.FROM_SOURCE_AIR:
                type = TYPE_CONTENT_AIR;
                break;
            case WorkbenchDetailVo.FROM_SOURCE_HOTEL:
                type = TYPE_CONTENT_HOTEL;
                break;
            case WorkbenchDetailVo.FROM_SOURCE_TRAIN:
                type = TYPE_CONTENT_TRAIN;
                break;

            default:
                type = TYPE_CONTENT_AIR;
                break;
        }
        this.detail = workbenchDetailVo;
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

    public WorkbenchDetailVo getDetail() {
        return detail;
    }

    public void setDetail(WorkbenchDetailVo detail) {
        this.detail = detail;
    }
}
