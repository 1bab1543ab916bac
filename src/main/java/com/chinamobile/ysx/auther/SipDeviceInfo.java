/*
 * Serializable holder for a meeting number, a send time, a device type code and an IP address,
 * each with a setter and getter. Every field starts at zero or the empty string, so an unset value
 * is never null.
 */
package com.chinamobile.ysx.auther;

import java.io.Serializable;

public class SipDeviceInfo implements Serializable{
    private long meetingNo = 0;
    private String sendTime = "";
    /**
     * Plain int code with no range check; it stays 0 until setDeviceType is called.
     */
    private int deviceType = 0;
    private String ip = "";

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return this.ip;
    }

    public void setDeviceType(int type) {
        this.deviceType = type;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setMeetingNo(long meetingNo) {
        this.meetingNo = meetingNo;
    }

    public long getMeetingNo() {return this.meetingNo;}
}
