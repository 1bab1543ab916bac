/*
 * Holds the meeting-room approval state of one workbench item, with its approval id and
 * organization id, as a cloneable value object. WorkbenchDetailVo parses it from its extended JSON
 * data, caches it, and gives each of its own clones a separate copy. The integer constants below
 * are the codes that meetRoomApproveStatus can carry.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

public class ApproveStatusVO implements Cloneable {
    /**
     * Starts at -1, the same value as APPROVE_STATUS_NOT_ATTACH, so an instance whose status is
     * never assigned reads as not bound to an approval process.
     */
    private int meetRoomApproveStatus = -1;
    private String approveId;
    private long orgId;
    /**
     * 等待审批
     */
    public static final int APPROVE_STATUS_ING = 0;
    /**
     * 已同意
     */
    public static final int APPROVE_STATUS_AGREE = 1;
    /**
     * 不同意
     */
    public static final int APPROVE_STATUS_REFUSE = 2;
    /**
     * 撤销
     */
    public static final int APPROVE_STATUS_REVOCATION = 3;

    /**
     * 未提交（绑流程，但是流程还没创建成功还未提交的）
     */
    public static final int APPROVE_STATUS_NOT_COMMIT = -2;

    /**
     * 未绑流程
     */
    public static final int APPROVE_STATUS_NOT_ATTACH = -1;

    @Override
    public ApproveStatusVO clone() {
        try {
            return (ApproveStatusVO) super.clone();
        } catch (Exception e) {
        }
        return null;
    }

    public int getMeetRoomApproveStatus() {
        return meetRoomApproveStatus;
    }

    public void setMeetRoomApproveStatus(int meetRoomApproveStatus) {
        this.meetRoomApproveStatus = meetRoomApproveStatus;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
}
