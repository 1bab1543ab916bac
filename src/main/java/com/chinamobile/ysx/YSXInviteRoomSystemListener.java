/*
 * Callbacks that report room-system call-out status and pairing results as int codes.
 */
package com.chinamobile.ysx;

public interface YSXInviteRoomSystemListener {
    void onCallOutRoomSystemStatusChanged(int result);

    void onParingRoomSystemResult(int result);
}
