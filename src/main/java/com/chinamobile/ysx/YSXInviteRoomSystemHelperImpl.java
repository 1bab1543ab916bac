/*
 * Wraps the SDK's room-system invitation helper behind the YSX interface. Every call reaches the
 * helper through the meeting service, which is used only when ZoomSDK reports it is initialized.
 * If either is missing, the call returns false or null. Outgoing devices are copied field by field
 * into SDK RoomSystemDevice objects, and device lists coming back are rebuilt as
 * YSXRoomSystemDevice entries in one reused list. The object registers itself as the SDK's
 * listener and passes call-out status and pairing results on to the listener stored by
 * addEventListener.
 */
package com.chinamobile.ysx;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.RoomSystemDevice;
import us.zoom.sdk.ZoomSDK;

public class YSXInviteRoomSystemHelperImpl implements YSXInviteRoomSystemHelper, InviteRoomSystemListener {
    /**
     * The single target for SDK callbacks; both addEventListener and removeEventListener overwrite
     * it.
     */
    YSXInviteRoomSystemListener ysxInviteRoomSystemListener;
    /**
     * Created on the first non-null device list and then reused: each getRoomDevices call clears
     * and refills this same list, so a list a caller kept from an earlier call changes under it.
     */
    List<YSXRoomSystemDevice> YSXRoomSystemDeviceList;
    private MeetingService getMeetingService(){
        ZoomSDK zmSDK = ZoomSDK.getInstance();	
        // Before the SDK is initialized this yields null, and every method below treats that like
        // a missing helper.
        return zmSDK.isInitialized() ?  zmSDK.getMeetingService() : null;
    }

    private InviteRoomSystemHelper getInviteRoomSystemHelper(){
        MeetingService meetingService = getMeetingService();
        return meetingService != null ? meetingService.getInviteRoomSystemHelper() : null;
    }

    @Override
    public void addEventListener(YSXInviteRoomSystemListener listener) {
        ysxInviteRoomSystemListener = listener;
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            inviteRoomSystemHelper.addEventListener(this);
        }
    }

    @Override
    public void removeEventListener(YSXInviteRoomSystemListener listener) {
        ysxInviteRoomSystemListener = listener;
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            inviteRoomSystemHelper.removeEventListener(this);
        }
    }

    @Override
    public String[] getH323Address() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            return inviteRoomSystemHelper.getH323Address();
        }
        return null;
    }

    @Override
    public String getH323Password() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            return inviteRoomSystemHelper.getH323Password();
        }
        return null;
    }

    @Override
    public boolean sendMeetingPairingCode(long meetingNumber, String roomSystemAddress) {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            return inviteRoomSystemHelper.sendMeetingPairingCode(meetingNumber, roomSystemAddress);
        }
        return false;
    }

    @Override
    public boolean callOutRoomSystem(YSXRoomSystemDevice callCenter) {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            // Builds a new SDK device from the type, IP, E.164 number, name and encryption of the
            // given device; callCenter must be non-null, because its getters are called without a
            // check.
            RoomSystemDevice roomSystemDevice = new RoomSystemDevice();
            roomSystemDevice.setDeviceType(callCenter.getDeviceType());
            roomSystemDevice.setIp(callCenter.getIp());
            roomSystemDevice.setE164num(callCenter.getE164num());
            roomSystemDevice.setName(callCenter.getName());
            roomSystemDevice.setEncrypt(callCenter.getEncrypt());
            return inviteRoomSystemHelper.callOutRoomSystem(roomSystemDevice);
        }
        return false;
    }

    @Override
    public boolean cancelCallOutRoomSystem() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            return inviteRoomSystemHelper.cancelCallOutRoomSystem();
        }
        return false;
    }

    @Override
    public List<YSXRoomSystemDevice> getRoomDevices() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper();
        if(null != inviteRoomSystemHelper){
            List<RoomSystemDevice> roomSystemDevices=inviteRoomSystemHelper.getRoomDevices();
            return transferRoomSystemDeviceList(roomSystemDevices);
        }
        return null;
    }

    @Override
    public void onCallOutRoomSystemStatusChanged(int result) {
        // A listener must have been stored by addEventListener before the SDK reports;
        // onParingRoomSystemResult below has the same requirement.
        ysxInviteRoomSystemListener.onCallOutRoomSystemStatusChanged(result);
    }

    @Override
    public void onParingRoomSystemResult(int result) {
        ysxInviteRoomSystemListener.onParingRoomSystemResult(result);
    }

    private List<YSXRoomSystemDevice> transferRoomSystemDeviceList( List<RoomSystemDevice> roomSystemDevices){
        // A null SDK list is passed through as null and leaves any earlier YSX list untouched,
        // while an empty SDK list gives an empty list.
        if(roomSystemDevices==null){
            return null;
        }
        if(null == YSXRoomSystemDeviceList){
            YSXRoomSystemDeviceList = new ArrayList<>();
        }
        YSXRoomSystemDeviceList.clear();
        for (RoomSystemDevice roomSystemDevice : roomSystemDevices) {
            // The constructor takes name, IP, E.164 number, device type and encryption in that
            // order, which differs from the setter order used in callOutRoomSystem.
            YSXRoomSystemDevice roomSystemDeviceYSX = new YSXRoomSystemDevice(roomSystemDevice.getName(),roomSystemDevice.getIp(),roomSystemDevice.getE164num(),roomSystemDevice.getDeviceType(),roomSystemDevice.getEncrypt());
            YSXRoomSystemDeviceList.add(roomSystemDeviceYSX);
        }
        return YSXRoomSystemDeviceList;
    }
}
