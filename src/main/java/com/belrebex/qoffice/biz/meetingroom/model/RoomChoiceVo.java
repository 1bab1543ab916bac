/*
 * Entry for a room-choice list: an int type code, normally one of the five constants, plus an
 * optional RoomVo. Title entries are made with the one-argument constructor and so have a null
 * room. Equality and hashing combine the type with the room's own equals and hashCode.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

public class RoomChoiceVo implements Serializable {
    /**
     * Codes are not checked; any int passed to a constructor or to setType is kept.
     */
    public static final int ITEM_ROOM_CUSTOM = 0;
    public static final int ITEM_TITLE_FREE = 1;
    public static final int ITEM_TITLE_CLASH = 2;
    public static final int ITEM_ROOM_FREE = 3;
    public static final int ITEM_ROOM_CLASH = 4;

    private int type;
    private RoomVo roomVo;


    public RoomChoiceVo(int type) {
        this.type = type;
    }

    public RoomChoiceVo(int type, RoomVo roomVo) {
        this.type = type;
        this.roomVo = roomVo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RoomVo getRoomVo() {
        return roomVo;
    }

    public void setRoomVo(RoomVo roomVo) {
        this.roomVo = roomVo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomChoiceVo that = (RoomChoiceVo) o;

        if (type != that.type) return false;
        return roomVo != null ? roomVo.equals(that.roomVo) : that.roomVo == null;

    }

    @Override
    public int hashCode() {
        int result = type;
        // Standard 31-multiplier mix: two ITEM_TITLE_FREE entries with null rooms both hash to 31
        // and are equal.
        result = 31 * result + (roomVo != null ? roomVo.hashCode() : 0);
        return result;
    }
}
