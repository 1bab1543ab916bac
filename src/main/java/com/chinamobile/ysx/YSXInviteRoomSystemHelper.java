/*
 * Contract for bringing room systems into a meeting: a result listener, H.323 dial-in details,
 * pairing by code, and placing or cancelling a call-out.
 */
package com.chinamobile.ysx;

import java.util.List;

public interface YSXInviteRoomSystemHelper {

    /**
     * Device-type codes that tell H.323 room systems apart from SIP ones.
     */
    public final static int ROOMDEVICE_H323 = 1;
    public final static int ROOMDEVICE_SIP = 2;

    public void addEventListener(YSXInviteRoomSystemListener listener);

    public void removeEventListener(YSXInviteRoomSystemListener listener);

    String[] getH323Address();

    String getH323Password();

    boolean sendMeetingPairingCode(long meetingNumber, String roomSystemAddress);

    boolean callOutRoomSystem(YSXRoomSystemDevice callCenter);

    boolean cancelCallOutRoomSystem();

    List<YSXRoomSystemDevice> getRoomDevices();
}
