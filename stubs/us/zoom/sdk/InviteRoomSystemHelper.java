package us.zoom.sdk;

import java.util.List;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InviteRoomSystemHelper: calling room systems (H.323/SIP); the stand-in has none, so MeetingService offers no helper.
 */
public interface InviteRoomSystemHelper {
    void addEventListener(InviteRoomSystemListener listener);

    void removeEventListener(InviteRoomSystemListener listener);

    String[] getH323Address();

    String getH323Password();

    boolean sendMeetingPairingCode(long meetingNumber, String roomSystemAddress);

    boolean callOutRoomSystem(RoomSystemDevice device);

    boolean cancelCallOutRoomSystem();

    List<RoomSystemDevice> getRoomDevices();
}
