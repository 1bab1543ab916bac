package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InviteRoomSystemListener: told the room-system call-out and pairing results.
 */
public interface InviteRoomSystemListener extends IListener {
    void onCallOutRoomSystemStatusChanged(int result);

    void onParingRoomSystemResult(int result);
}
