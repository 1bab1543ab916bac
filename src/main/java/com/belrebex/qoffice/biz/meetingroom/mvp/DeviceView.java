/*
 * View callbacks for the device list: show the loaded devices and apply a confirmed edit.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.Device;

import java.util.List;

public interface DeviceView extends LoadingView {
    void showDevices(List<Device> devices);

    void onDeviceUpdated(int menuId, int position, Device data);
}
