/*
 * Pairs a department display name with its collection info struct for use as a list item. The
 * constructor sets only the name and the struct, so deptId stays 0 until setDeptId is called.
 */
package com.belrebex.qoffice.biz.issue.model;

import com.belrebex.protocol.meetingtopicstruct.MeetingTopicForCollectDeptInfo;

public class MeetingTopicDept {

    private String deptName;
    private MeetingTopicForCollectDeptInfo mDeptInfo;
    /**
     * Not derived from mDeptInfo; it has to be set explicitly.
     */
    private long deptId;
    public MeetingTopicDept(String deptName, MeetingTopicForCollectDeptInfo deptInfo){
        this.deptName = deptName;
        this.mDeptInfo = deptInfo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public MeetingTopicForCollectDeptInfo getDeptInfo() {
        return mDeptInfo;
    }

    public void setDeptInfo(MeetingTopicForCollectDeptInfo deptInfo) {
        this.mDeptInfo = deptInfo;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }
}
