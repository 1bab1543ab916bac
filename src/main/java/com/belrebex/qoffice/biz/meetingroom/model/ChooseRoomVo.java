/*
 * Groups three public, initially null lists: free rooms, clashing rooms and MyBookRoomVo bookings.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.util.List;

public class ChooseRoomVo {
    public List<RoomVo> freeRooms;
    public List<RoomVo> clashRooms;
    public List<MyBookRoomVo> myBookRooms;
}
