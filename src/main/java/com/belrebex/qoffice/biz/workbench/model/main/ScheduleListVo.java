/*
 * Pairs an int type tag with an untyped data payload for one agenda row. Readers must check type
 * before casting data, since nothing here ties the two together.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

/**
 * A row of the agenda list. type 1 is a date header whose data is a Pair of label and day time,
 * type 2 a schedule whose data is a WorkbenchDetailVo, type 4 an empty month whose data is its start time.
 */
public class ScheduleListVo {
    /**
     * Is 0 after the no-arg constructor.
     */
    private int type;
    private Object data;

    public ScheduleListVo() {
    }

    public ScheduleListVo(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
