/*
 * Carries a room change whose kind is one of the TYPE_ constants 1 to 8, together with the room
 * object, its id and extra fields.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

/**
 * 会议室信息发生变化
 */
public class EventRoom {
    public static final int TYPE_MODIFY = 1;  //修改会议室
    public static final int TYPE_DEL = 2;     //删除会议室(收藏)
    public static final int TYPE_ADD = 3;     //添加会议室(收藏)
    public static final int TYPE_REFRESH = 4; //刷新列表
    public static final int TYPE_ADD_BOOK = 5;
    public static final int TYPE_DETAIL_DEL = 6; //会议室详情删除
    public static final int TYPE_DETAIL_REFRESH = 7; //会议室详情刷新
    public static final int TYPE_DETAIL_CANCEL = 8; //会议室详情取消收藏
    public int type;

    public boolean setAdmin;
    public long roomId;
    public RoomVo roomVo;
    public long bId;

    public EventRoom() {
    }

    public EventRoom(int type, RoomVo roomVo) {
        this.type = type;
        // roomVo must not be null, because its id is read here and copied into roomId; for a
        // change with no room, use the empty constructor.
        this.roomId = roomVo.getRoomId();
        this.roomVo = roomVo;
    }
}
