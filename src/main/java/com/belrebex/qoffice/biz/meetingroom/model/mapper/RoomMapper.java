/*
 * Converts meeting-room and booking data between three shapes: protocol messages (MeetingRoom,
 * MeetingRoomEle, BookingInfo, MyBookedRoom), view objects (RoomVo, BookRoomVo, MyBookRoomVo) and
 * database entities. The abstract methods copy a single object field by field and are implemented
 * by RoomMapperImpl, which the INSTANCE field obtains. The concrete methods here loop over lists,
 * call those single-object methods, and then add what the single copy leaves out. That extra work
 * is stamping a caller-supplied orgId onto each result, copying booking time slots, and moving
 * disable information between the nested DisableInfoVo of a view and the flat disable_uid,
 * disable_name and disable_reason columns of an entity.
 */
package com.belrebex.qoffice.biz.meetingroom.model.mapper;

import com.belrebex.base.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.base.core.db.entity.MeetingRoomEntity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.BookingTime;
import com.belrebex.protocol.meetingroom.DisableInfo;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.BookingTimeVo;
import com.belrebex.qoffice.biz.meetingroom.model.DisableInfoVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class RoomMapper {

    /**
     * Mappers.getMapper creates the implementation class RoomMapperImpl from this package once,
     * when this class loads, and every caller shares that instance.
     */
    public static RoomMapper INSTANCE = Mappers.getMapper(RoomMapper.class);

    /**
     * Copies only the plain entity columns; b2Vo wraps this call to rebuild the nested disable
     * info.
     */
    public abstract RoomVo roomDb2Vo(MeetingRoomEntity meetingRoomEntity);

    /**
     * The protocol rooms carry no organization, so each converted view gets orgId set here. For
     * example, three rooms with orgId 7 give three RoomVo objects, each with orgId 7. Each element
     * must be non-null, because the single-room mapper returns null for a null room and setOrgId
     * is then called on that result. When CollectionUtils.isEmpty reports the list empty, a new
     * mutable list is returned.
     */
    public List<RoomVo> roomAce2Vo(long orgId, List<MeetingRoom> meetingRooms) {
        if (CollectionUtils.isEmpty(meetingRooms)) {
            return new ArrayList<>();
        }
        List<RoomVo> roomVoList = new ArrayList<>();
        for (MeetingRoom room : meetingRooms) {
            RoomVo vo = this.roomAce2Vo(room);
            vo.setOrgId(orgId);
            roomVoList.add(vo);
        }

        return roomVoList;
    }

    /**
     * Works like roomAce2Vo(long, List), but also rebuilds each room's booking slots as
     * BookingTimeVo objects.
     */
    public List<RoomVo> roomEleAce2Vo(long orgId, List<MeetingRoomEle> meetingRooms) {
        if (CollectionUtils.isEmpty(meetingRooms)) {
            return new ArrayList<>();
        }
        List<RoomVo> roomVoList = new ArrayList<>();
        for (MeetingRoomEle room : meetingRooms) {
            RoomVo vo = this.roomEleAce2Vo(room);
            // The single-room mapper does not copy booking times, so this loop builds them. A room
            // without booking times still gets an empty list rather than null.
            ArrayList<BookingTimeVo> times = new ArrayList<>();

            // copy the room's booked time slots
            if (CollectionUtils.isNotEmpty(room.getBookingTimes())) {
                for (BookingTime time : room.getBookingTimes()) {
                    BookingTimeVo timeVo = new BookingTimeVo();
                    timeVo.setBeginTime(time.getBeginTime());
                    timeVo.setEndTime(time.getEndTime());
                    times.add(timeVo);
                }
            }
            vo.setBookingTimes(times);
            vo.setOrgId(orgId);
            roomVoList.add(vo);
        }

        return roomVoList;
    }

    /**
     * Converts rooms to db entities, flattening the disable info into the entity.
     */
    public List<MeetingRoomEntity> roomVo2Db(List<RoomVo> MeetingRoomEntities) {
        if (CollectionUtils.isEmpty(MeetingRoomEntities)) {
            return new ArrayList<>();
        }
        List<MeetingRoomEntity> roomVoList = new ArrayList<>();
        for (RoomVo vo : MeetingRoomEntities) {
            MeetingRoomEntity roomDb = this.roomVo2Db(vo);

            // When disable info is present, its three values are copied even if they are null.
            // When it is absent, the entity keeps whatever the single mapper left. For example,
            // uid "u1", name null and reason "r" give disable_uid "u1", disable_name null and
            // disable_reason "r".
            if (vo.getDisableInfo() != null) {
                roomDb.setDisable_uid(vo.getDisableInfo().getUid());
                roomDb.setDisable_name(vo.getDisableInfo().getName());
                roomDb.setDisable_reason(vo.getDisableInfo().getReason());
            }
            roomVoList.add(roomDb);
        }
        return roomVoList;
    }

    /**
     * Always attaches a DisableInfoVo, even when all three disable columns are null, so a room
     * read from the database never has a null getDisableInfo(). The entity must be non-null, since
     * its disable getters are called directly.
     */
    public RoomVo b2Vo(MeetingRoomEntity entity) {
        RoomVo vo = this.roomDb2Vo(entity);
        DisableInfoVo disableInfo = new DisableInfoVo();
        disableInfo.setUid(entity.getDisable_uid());
        disableInfo.setName(entity.getDisable_name());
        disableInfo.setReason(entity.getDisable_reason());
        vo.setDisableInfo(disableInfo);
        return vo;
    }

    /**
     * Each entity goes through b2Vo, so every resulting view carries a non-null DisableInfoVo.
     */
    public List<RoomVo> roomDb2Vo(List<MeetingRoomEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return new ArrayList<>();
        }
        List<RoomVo> roomVoList = new ArrayList<>();
        for (MeetingRoomEntity entity : entities) {
            RoomVo vo = this.b2Vo(entity);
            roomVoList.add(vo);
        }
        return roomVoList;
    }

    /**
     * Single-object copies implemented in RoomMapperImpl. Each returns null for null input, and
     * none of the protocol-to-view copies sets orgId; the list overloads in this class add it.
     */
    public abstract MeetingRoom roomVo2Ace(RoomVo roomVo);
    public abstract RoomVo roomAce2Vo(MeetingRoom room);
    public abstract RoomVo roomEleAce2Vo(MeetingRoomEle room);
    public abstract List<RoomVo> roomAce2Vo(List<MeetingRoom> meetingRooms);
    public abstract MeetingRoomEntity roomVo2Db(RoomVo roomVo);

    public abstract BookingInfo bookVo2Ace(BookRoomVo bookRoomVo);

    public abstract DisableInfoVo disableInfoAce2Vo(DisableInfo disableInfo);

    public abstract DisableInfo disableInfoVo2Ace(DisableInfoVo disableInfoVo);


    public abstract BookRoomVo bookAce2Vo(BookingInfo bookingInfo);


    /**
     * Unlike the room overloads, a null list returns null here, while an empty list returns an
     * empty list. Each booking gets the caller's orgId, and elements must be non-null for the same
     * reason as in roomAce2Vo(long, List).
     */
    public List<BookRoomVo> bookAce2Vo(long orgId, List<BookingInfo> bookingInfos) {
        if (bookingInfos == null) {
            return null;
        }
        List<BookRoomVo> bookRoomVos = new ArrayList<>();
        for (BookingInfo info : bookingInfos) {
            BookRoomVo vo = this.bookAce2Vo(info);
            vo.setOrgId(orgId);
            bookRoomVos.add(vo);
        }
        return bookRoomVos;
    }

    public abstract List<BookRoomVo> bookAce2Vo(List<BookingInfo> bookingInfos);

    /**
     * Converts bookings to db entities, flattening the disable info into the entity.
     */
    public List<BookMeetingRoomEntity> bookVo2Db(List<BookRoomVo> bookRoomVos) {
        if (CollectionUtils.isEmpty(bookRoomVos)) {
            return new ArrayList<>();
        }
        List<BookMeetingRoomEntity> entities = new ArrayList<>();
        for (BookRoomVo info : bookRoomVos) {
            BookMeetingRoomEntity entity = this.bookVo2Db(info);
            // Same flattening as in roomVo2Db(List): present disable info overwrites all three
            // columns, including with null values.
            if (info.getDisableInfo() != null) {
                entity.setDisable_uid(info.getDisableInfo().getUid());
                entity.setDisable_name(info.getDisableInfo().getName());
                entity.setDisable_reason(info.getDisableInfo().getReason());
            }
            entities.add(entity);
        }
        return entities;
    }

    public abstract BookMeetingRoomEntity bookVo2Db(BookRoomVo bookRoomVo);

    /**
     * Booking counterpart of b2Vo. The flat copy from bookDb2VoTemp gets a DisableInfoVo built
     * from the three disable columns, and that object is always non-null.
     */
    public BookRoomVo bookDb2Vo(BookMeetingRoomEntity entity) {
        BookRoomVo vo = this.bookDb2VoTemp(entity);
        DisableInfoVo disableInfoVo = new DisableInfoVo();
        disableInfoVo.setUid(entity.getDisable_uid());
        disableInfoVo.setName(entity.getDisable_name());
        disableInfoVo.setReason(entity.getDisable_reason());
        vo.setDisableInfo(disableInfoVo);
        return vo;
    }

    /**
     * Copies only the flat booking columns; callers wanting disable info should use bookDb2Vo
     * instead.
     */
    public abstract BookRoomVo bookDb2VoTemp(BookMeetingRoomEntity entity);

    public List<BookRoomVo> bookDb2Vo(List<BookMeetingRoomEntity> bookingList) {
        if (CollectionUtils.isEmpty(bookingList)) {
            return new ArrayList<>();
        }
        List<BookRoomVo> bookVoList = new ArrayList<>();
        for (BookMeetingRoomEntity entity : bookingList) {
            BookRoomVo vo = this.bookDb2Vo(entity);
            bookVoList.add(vo);
        }
        return bookVoList;
    }

    public abstract MyBookedRoom mybookVo2Ace(MyBookRoomVo myBookRoomVo);
    public abstract MyBookRoomVo mybookAce2Vo(MyBookedRoom myBookedRoom);
    public abstract List<MyBookRoomVo> mybookAce2Vo(List<MyBookedRoom> myBookedRoomList);

    /**
     * A null list gives null; otherwise each entry gets orgId. The room nested inside each entry
     * is converted by roomAce2Vo and does not receive the orgId.
     */
    public List<MyBookRoomVo> mybookAce2Vo(long orgId, List<MyBookedRoom> list) {
        if (list == null) {
            return null;
        }
        List<MyBookRoomVo> myBookRoomVos = new ArrayList<>();
        for (MyBookedRoom room : list) {
            MyBookRoomVo vo = this.mybookAce2Vo(room);
            vo.setOrgId(orgId);
            myBookRoomVos.add(vo);
        }
        return myBookRoomVos;
    }
}
