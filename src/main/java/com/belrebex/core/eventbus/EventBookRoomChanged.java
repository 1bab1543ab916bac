/*
 * Wraps the BookRoomVo given to its constructor, held in a public field.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;

public class EventBookRoomChanged {
    public BookRoomVo bookRoomVo;

    public EventBookRoomChanged(BookRoomVo bookRoomVo) {
        this.bookRoomVo = bookRoomVo;
    }

}
