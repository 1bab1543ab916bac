/*
 * Holds one holiday notice's id, name, time and description as plain serializable fields with no
 * checks between them. Each field stays 0 or null until its setter is called.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday;

import java.io.Serializable;

/**
 * A holiday notice shown on the agenda.
 */
public class HolidayVo implements Serializable {
    /**
     * Reads 0 when unset; nothing here marks an id as missing.
     */
    private long holidayId;
    private String holidayName;
    private long holidayTime;
    private String holidayDesc;

    public long getHolidayId() {
        return holidayId;
    }

    public void setHolidayId(long holidayId) {
        this.holidayId = holidayId;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public long getHolidayTime() {
        return holidayTime;
    }

    public void setHolidayTime(long holidayTime) {
        this.holidayTime = holidayTime;
    }

    public String getHolidayDesc() {
        return holidayDesc;
    }

    public void setHolidayDesc(String holidayDesc) {
        this.holidayDesc = holidayDesc;
    }
}
