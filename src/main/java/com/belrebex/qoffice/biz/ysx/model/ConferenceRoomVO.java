/*
 * Builds a room either from the add form's three strings or from a server list element. Only the
 * form path fills the device account and password, and only the list path fills roomId and status.
 * toConferenceRoom copies the name and device account and password into the request object and
 * leaves the id out.
 */
package com.belrebex.qoffice.biz.ysx.model;

import com.belrebex.protocol.yunshixunstorage.ConferenceRoom;
import com.belrebex.protocol.yunshixunstorage.ConferenceRoomListEle;

/**
 * A conference room (a hardware conference device): built from the add form (device number,
 * device password, room name) or from a server list entry (id, name, status; status 1 = a
 * conference is running in it). The server id is set once the room is added.
 */
public class ConferenceRoomVO {
    private long roomId;
    private String roomName;
    private int status;
    private String deviceAccount;
    private String devicePassword;

    public ConferenceRoomVO(String number, String pwd, String title) {
        this.deviceAccount = number;
        this.devicePassword = pwd;
        this.roomName = title;
    }

    /**
     * Only id, name and status come from e; deviceAccount and devicePassword stay null, so
     * toConferenceRoom on such a room carries null for both.
     */
    public ConferenceRoomVO(ConferenceRoomListEle e) {
        this.roomId = e.getRoomId();
        this.roomName = e.getRoomName();
        this.status = e.getStatus();
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The room as the server's addConferenceRoom takes it
     */
    public ConferenceRoom toConferenceRoom() {
        ConferenceRoom room = new ConferenceRoom();
        room.setRoomName(roomName);
        room.setDeviceAccount(deviceAccount);
        room.setDevicePassword(devicePassword);
        return room;
    }
}
