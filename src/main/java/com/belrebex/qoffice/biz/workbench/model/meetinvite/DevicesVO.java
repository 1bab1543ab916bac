/*
 * Holds meeting-room devices with a remark and copies itself so the copy's device list can be
 * edited apart from the original's.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.meetingroom.model.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevicesVO implements Serializable, Cloneable {
    private List<Device> devices;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

    @Override
    public DevicesVO clone() {
        DevicesVO object = null;
        try {
            object = (DevicesVO) super.clone();
            if (!CollectionUtils.isEmpty(devices)) {
                // Only a non-empty list is copied, and it must be an ArrayList or the cast throws;
                // Device elements stay shared, and a null or empty list is shared as is.
                object.devices = (List<Device>) ((ArrayList<Device>) devices).clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }


}
