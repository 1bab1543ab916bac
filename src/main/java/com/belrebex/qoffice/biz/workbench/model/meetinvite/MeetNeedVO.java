/*
 * Holds a meeting's extra needs: a device/remark holder and a staff list, plus a page-only updated
 * flag. The remark and device accessors go through devicesVO, and the setters create it on first
 * use while the getters return null until then. Staff lookups compare AccountManager's current
 * user id against staffList. clone copies the staff list and devicesVO so that a copy can be
 * edited apart from the original.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetNeedVO implements Serializable, Cloneable {
    private DevicesVO devicesVO;
    private List<MeetInviteMemberVo> staffList;
    // 修改标志，只用与页面的使用标记，不参与持久化
    private transient boolean updated;

    /**
     * Creates the holder on first write, so setting a remark before any devices leaves the devices
     * at whatever DevicesVO starts with.
     */
    public void setRemark(String remark) {
        if (null == devicesVO) {
            devicesVO = new DevicesVO();
        }

        devicesVO.setRemark(remark);
    }

    /**
     * Returns null when nothing has been set yet, which is not the same as an empty remark.
     */
    public String getRemark() {
        return null == devicesVO ? null : devicesVO.getRemark();
    }

    public List<Device> getDevices() {
        return null == devicesVO ? null : devicesVO.getDevices();
    }

    public void setDevices(List<Device> devices) {
        if (null == devicesVO) {
            devicesVO = new DevicesVO();
        }

        devicesVO.setDevices(devices);
    }

    /**
     * 当前用户是否是会务人员
     */
    public boolean isStaff() {
        // A null or empty staff list gives false, and the scan stops at the first uid match.
        if (CollectionUtils.isNotEmpty(this.staffList)) {
            for (MeetInviteMemberVo memberVo : this.staffList) {
                if (AccountManager.getInstance().getUserId()
                        .equals(memberVo.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前用户是否是会务人员
     */
    public MeetInviteMemberVo isStaffWithInfo() {
        // Returns the first entry matching the current user, or null; MeetInviteVo.showDeleteOp
        // reads its delete flag.
        if (CollectionUtils.isNotEmpty(this.staffList)) {
            for (MeetInviteMemberVo memberVo : this.staffList) {
                if (AccountManager.getInstance().getUserId()
                        .equals(memberVo.getUid())) {
                    return memberVo;
                }
            }
        }
        return null;
    }

    @Override
    public MeetNeedVO clone() {
        MeetNeedVO vo = null;
        try {
            vo = (MeetNeedVO) super.clone();//Object类的的方法
            // Only a non-empty ArrayList is copied, and shallowly, so staff entries stay shared
            // while an empty list stays the same object.
            if (!CollectionUtils.isEmpty(this.staffList)) {
                vo.staffList = (List<MeetInviteMemberVo>) ((ArrayList<MeetInviteMemberVo>) (this.staffList)).clone();
            }

            if (null != devicesVO) {
                vo.devicesVO = devicesVO.clone();
            }
        } catch (CloneNotSupportedException e) {
            // The error is printed and null is returned, which MeetInviteVo.clone then stores as
            // the copy's meetNeedVO.
            e.printStackTrace();
        }
        return vo;
    }

    public List<MeetInviteMemberVo> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<MeetInviteMemberVo> staffList) {
        this.staffList = staffList;
    }

    public DevicesVO getDevicesVO() {
        return devicesVO;
    }

    public void setDevicesVO(DevicesVO devicesVO) {
        this.devicesVO = devicesVO;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
