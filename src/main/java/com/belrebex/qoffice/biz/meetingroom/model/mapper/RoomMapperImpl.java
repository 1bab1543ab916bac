/*
 * Implements every abstract conversion of RoomMapper as a direct field-by-field copy between
 * protocol messages, view objects and database entities. Each public method returns null for null
 * input and otherwise builds a new target object. Nested values go through sibling methods:
 * disable info through disableInfoAce2Vo or disableInfoVo2Ace, and a booked room's inner room
 * through roomAce2Vo or roomVo2Ace. The view-to-entity methods flatten the nested disable info
 * into three entity columns using private null-safe getters, while the entity-to-view methods
 * leave disable info unset so that RoomMapper can rebuild it. The class has no fields, so calls do
 * not affect one another.
 */
package com.belrebex.qoffice.biz.meetingroom.model.mapper;

import com.belrebex.base.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.base.core.db.entity.MeetingRoomEntity;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.DisableInfo;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.DisableInfoVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import java.util.ArrayList;
import java.util.List;

/**
 * RoomMapper.INSTANCE resolves to this class. It overrides only the abstract methods, so the list
 * helpers and disable-info handling in RoomMapper still run around these copies.
 */
public class RoomMapperImpl extends RoomMapper {

    @Override
    public MeetingRoom roomVo2Ace(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }

        MeetingRoom meetingRoom = new MeetingRoom();

        // orgId is not among the copied fields, so a protocol room built here carries no
        // organization.
        meetingRoom.setRoomId( roomVo.getRoomId() );
        meetingRoom.setName( roomVo.getName() );
        meetingRoom.setLocation( roomVo.getLocation() );
        meetingRoom.setHoldCounts( roomVo.getHoldCounts() );
        meetingRoom.setEquipments( roomVo.getEquipments() );
        meetingRoom.setRemark( roomVo.getRemark() );
        meetingRoom.setIsDisabled( roomVo.getIsDisabled() );
        // A null disable info stays null.
        meetingRoom.setDisableInfo( disableInfoVo2Ace( roomVo.getDisableInfo() ) );
        meetingRoom.setIfNeedApprove( roomVo.isIfNeedApprove() );

        return meetingRoom;
    }

    @Override
    public RoomVo roomAce2Vo(MeetingRoom room) {
        if ( room == null ) {
            return null;
        }

        RoomVo roomVo = new RoomVo();

        // Mirror of roomVo2Ace. The view's orgId stays unset for the caller to fill in.
        roomVo.setRoomId( room.getRoomId() );
        roomVo.setName( room.getName() );
        roomVo.setLocation( room.getLocation() );
        roomVo.setHoldCounts( room.getHoldCounts() );
        roomVo.setEquipments( room.getEquipments() );
        roomVo.setRemark( room.getRemark() );
        roomVo.setIsDisabled( room.getIsDisabled() );
        roomVo.setDisableInfo( disableInfoAce2Vo( room.getDisableInfo() ) );
        roomVo.setIfNeedApprove( room.getIfNeedApprove() );

        return roomVo;
    }

    @Override
    public RoomVo roomEleAce2Vo(MeetingRoomEle room) {
        if ( room == null ) {
            return null;
        }

        RoomVo roomVo = new RoomVo();

        // Copies the same fields as roomAce2Vo. Booking times on MeetingRoomEle are not copied
        // here; RoomMapper.roomEleAce2Vo(long, List) adds them.
        roomVo.setRoomId( room.getRoomId() );
        roomVo.setName( room.getName() );
        roomVo.setLocation( room.getLocation() );
        roomVo.setHoldCounts( room.getHoldCounts() );
        roomVo.setEquipments( room.getEquipments() );
        roomVo.setRemark( room.getRemark() );
        roomVo.setIsDisabled( room.getIsDisabled() );
        roomVo.setDisableInfo( disableInfoAce2Vo( room.getDisableInfo() ) );
        roomVo.setIfNeedApprove( room.getIfNeedApprove() );

        return roomVo;
    }

    @Override
    public List<RoomVo> roomAce2Vo(List<MeetingRoom> meetingRooms) {
        if ( meetingRooms == null ) {
            return null;
        }

        // The list is presized to the input size and keeps the input order. A null element becomes
        // a null entry, because roomAce2Vo returns null for it.
        List<RoomVo> list = new ArrayList<RoomVo>( meetingRooms.size() );
        for ( MeetingRoom meetingRoom : meetingRooms ) {
            list.add( roomAce2Vo( meetingRoom ) );
        }

        return list;
    }

    @Override
    public MeetingRoomEntity roomVo2Db(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }

        MeetingRoomEntity meetingRoomEntity = new MeetingRoomEntity();

        // Disable columns come from the nested DisableInfoVo through null-safe getters. A missing
        // info object or a null value leaves that entity field as constructed. For example,
        // disable info with uid "u1", name null and reason "r" sets only disable_uid and
        // disable_reason.
        String disable_name = voDisableInfoName( roomVo );
        if ( disable_name != null ) {
            meetingRoomEntity.setDisable_name( disable_name );
        }
        String disable_uid = voDisableInfoUid( roomVo );
        if ( disable_uid != null ) {
            meetingRoomEntity.setDisable_uid( disable_uid );
        }
        String disable_reason = voDisableInfoReason( roomVo );
        if ( disable_reason != null ) {
            meetingRoomEntity.setDisable_reason( disable_reason );
        }
        // Only these fields plus the three disable columns are written; ifNeedApprove has no
        // counterpart in this copy, so roomDb2Vo cannot return it.
        meetingRoomEntity.setRoomId( roomVo.getRoomId() );
        meetingRoomEntity.setName( roomVo.getName() );
        meetingRoomEntity.setLocation( roomVo.getLocation() );
        meetingRoomEntity.setHoldCounts( roomVo.getHoldCounts() );
        meetingRoomEntity.setEquipments( roomVo.getEquipments() );
        meetingRoomEntity.setRemark( roomVo.getRemark() );
        meetingRoomEntity.setOrgId( roomVo.getOrgId() );
        meetingRoomEntity.setIsDisabled( roomVo.getIsDisabled() );

        return meetingRoomEntity;
    }

    @Override
    public RoomVo roomDb2Vo(MeetingRoomEntity meetingRoomEntity) {
        if ( meetingRoomEntity == null ) {
            return null;
        }

        RoomVo roomVo = new RoomVo();

        // Only flat columns are read. The disable columns are left for RoomMapper.b2Vo, which adds
        // them as a nested DisableInfoVo.
        roomVo.setRoomId( meetingRoomEntity.getRoomId() );
        roomVo.setName( meetingRoomEntity.getName() );
        roomVo.setLocation( meetingRoomEntity.getLocation() );
        roomVo.setHoldCounts( meetingRoomEntity.getHoldCounts() );
        roomVo.setEquipments( meetingRoomEntity.getEquipments() );
        roomVo.setRemark( meetingRoomEntity.getRemark() );
        roomVo.setOrgId( meetingRoomEntity.getOrgId() );
        roomVo.setIsDisabled( meetingRoomEntity.getIsDisabled() );

        return roomVo;
    }

    @Override
    public BookingInfo bookVo2Ace(BookRoomVo bookRoomVo) {
        if ( bookRoomVo == null ) {
            return null;
        }

        BookingInfo bookingInfo = new BookingInfo();

        // Every booking field except orgId is copied, including the approval fields.
        bookingInfo.setBid( bookRoomVo.getBid() );
        bookingInfo.setRoomId( bookRoomVo.getRoomId() );
        bookingInfo.setRoomName( bookRoomVo.getRoomName() );
        bookingInfo.setUid( bookRoomVo.getUid() );
        bookingInfo.setUserName( bookRoomVo.getUserName() );
        bookingInfo.setBeginTime( bookRoomVo.getBeginTime() );
        bookingInfo.setEndTime( bookRoomVo.getEndTime() );
        bookingInfo.setIsOver( bookRoomVo.getIsOver() );
        bookingInfo.setIsPushed( bookRoomVo.getIsPushed() );
        bookingInfo.setIsCanceled( bookRoomVo.getIsCanceled() );
        bookingInfo.setIsDisabled( bookRoomVo.getIsDisabled() );
        // Converts the nested DisableInfoVo to the protocol DisableInfo.
        bookingInfo.setDisableInfo( disableInfoVo2Ace( bookRoomVo.getDisableInfo() ) );
        bookingInfo.setMeetingInviteId( bookRoomVo.getMeetingInviteId() );
        bookingInfo.setPurpose( bookRoomVo.getPurpose() );
        bookingInfo.setApproveId( bookRoomVo.getApproveId() );
        bookingInfo.setApproveStatus( bookRoomVo.getApproveStatus() );

        return bookingInfo;
    }

    @Override
    public DisableInfoVo disableInfoAce2Vo(DisableInfo disableInfo) {
        if ( disableInfo == null ) {
            return null;
        }

        DisableInfoVo disableInfoVo = new DisableInfoVo();

        // Every protocol-to-view method with disable info uses this. Null in gives null out, so a
        // protocol room without disable info gets a null DisableInfoVo, unlike the database path
        // in RoomMapper.b2Vo, which always builds one.
        disableInfoVo.setUid( disableInfo.getUid() );
        disableInfoVo.setName( disableInfo.getName() );
        disableInfoVo.setReason( disableInfo.getReason() );

        return disableInfoVo;
    }

    @Override
    public DisableInfo disableInfoVo2Ace(DisableInfoVo disableInfoVo) {
        if ( disableInfoVo == null ) {
            return null;
        }

        DisableInfo disableInfo = new DisableInfo();

        // Reverse of disableInfoAce2Vo, used by roomVo2Ace and bookVo2Ace; a null view gives a
        // null protocol value.
        disableInfo.setUid( disableInfoVo.getUid() );
        disableInfo.setName( disableInfoVo.getName() );
        disableInfo.setReason( disableInfoVo.getReason() );

        return disableInfo;
    }

    @Override
    public BookRoomVo bookAce2Vo(BookingInfo bookingInfo) {
        if ( bookingInfo == null ) {
            return null;
        }

        BookRoomVo bookRoomVo = new BookRoomVo();

        // The view's orgId stays unset here; RoomMapper.bookAce2Vo(long, List) stamps it.
        bookRoomVo.setBid( bookingInfo.getBid() );
        bookRoomVo.setRoomId( bookingInfo.getRoomId() );
        bookRoomVo.setRoomName( bookingInfo.getRoomName() );
        bookRoomVo.setUid( bookingInfo.getUid() );
        bookRoomVo.setUserName( bookingInfo.getUserName() );
        bookRoomVo.setBeginTime( bookingInfo.getBeginTime() );
        bookRoomVo.setEndTime( bookingInfo.getEndTime() );
        bookRoomVo.setIsOver( bookingInfo.getIsOver() );
        bookRoomVo.setIsPushed( bookingInfo.getIsPushed() );
        bookRoomVo.setIsCanceled( bookingInfo.getIsCanceled() );
        bookRoomVo.setIsDisabled( bookingInfo.getIsDisabled() );
        bookRoomVo.setDisableInfo( disableInfoAce2Vo( bookingInfo.getDisableInfo() ) );
        bookRoomVo.setPurpose( bookingInfo.getPurpose() );
        bookRoomVo.setMeetingInviteId( bookingInfo.getMeetingInviteId() );
        bookRoomVo.setApproveId( bookingInfo.getApproveId() );
        bookRoomVo.setApproveStatus( bookingInfo.getApproveStatus() );

        return bookRoomVo;
    }

    @Override
    public List<BookRoomVo> bookAce2Vo(List<BookingInfo> bookingInfos) {
        if ( bookingInfos == null ) {
            return null;
        }

        // Presized and order-preserving. A null booking becomes a null entry, and orgId is not
        // set.
        List<BookRoomVo> list = new ArrayList<BookRoomVo>( bookingInfos.size() );
        for ( BookingInfo bookingInfo : bookingInfos ) {
            list.add( bookAce2Vo( bookingInfo ) );
        }

        return list;
    }

    @Override
    public BookMeetingRoomEntity bookVo2Db(BookRoomVo bookRoomVo) {
        if ( bookRoomVo == null ) {
            return null;
        }

        BookMeetingRoomEntity bookMeetingRoomEntity = new BookMeetingRoomEntity();

        // Flattens disable info the same way as roomVo2Db, using the BookRoomVo variants of the
        // null-safe getters.
        String disable_name = voDisableInfoName1( bookRoomVo );
        if ( disable_name != null ) {
            bookMeetingRoomEntity.setDisable_name( disable_name );
        }
        String disable_uid = voDisableInfoUid1( bookRoomVo );
        if ( disable_uid != null ) {
            bookMeetingRoomEntity.setDisable_uid( disable_uid );
        }
        String disable_reason = voDisableInfoReason1( bookRoomVo );
        if ( disable_reason != null ) {
            bookMeetingRoomEntity.setDisable_reason( disable_reason );
        }
        // orgId is written, but approveId and approveStatus are not among the copied fields, so
        // they do not reach the entity.
        bookMeetingRoomEntity.setBid( bookRoomVo.getBid() );
        bookMeetingRoomEntity.setRoomId( bookRoomVo.getRoomId() );
        bookMeetingRoomEntity.setRoomName( bookRoomVo.getRoomName() );
        bookMeetingRoomEntity.setUid( bookRoomVo.getUid() );
        bookMeetingRoomEntity.setUserName( bookRoomVo.getUserName() );
        bookMeetingRoomEntity.setBeginTime( bookRoomVo.getBeginTime() );
        bookMeetingRoomEntity.setEndTime( bookRoomVo.getEndTime() );
        bookMeetingRoomEntity.setIsOver( bookRoomVo.getIsOver() );
        bookMeetingRoomEntity.setIsPushed( bookRoomVo.getIsPushed() );
        bookMeetingRoomEntity.setIsCanceled( bookRoomVo.getIsCanceled() );
        bookMeetingRoomEntity.setOrgId( bookRoomVo.getOrgId() );
        bookMeetingRoomEntity.setIsDisabled( bookRoomVo.getIsDisabled() );
        bookMeetingRoomEntity.setPurpose( bookRoomVo.getPurpose() );
        bookMeetingRoomEntity.setMeetingInviteId( bookRoomVo.getMeetingInviteId() );

        return bookMeetingRoomEntity;
    }

    @Override
    public BookRoomVo bookDb2VoTemp(BookMeetingRoomEntity entity) {
        if ( entity == null ) {
            return null;
        }

        BookRoomVo bookRoomVo = new BookRoomVo();

        // Copies orgId but neither the disable columns nor the approval fields.
        // RoomMapper.bookDb2Vo adds disable info afterwards.
        bookRoomVo.setBid( entity.getBid() );
        bookRoomVo.setRoomId( entity.getRoomId() );
        bookRoomVo.setRoomName( entity.getRoomName() );
        bookRoomVo.setUid( entity.getUid() );
        bookRoomVo.setUserName( entity.getUserName() );
        bookRoomVo.setBeginTime( entity.getBeginTime() );
        bookRoomVo.setEndTime( entity.getEndTime() );
        bookRoomVo.setIsOver( entity.getIsOver() );
        bookRoomVo.setIsPushed( entity.getIsPushed() );
        bookRoomVo.setIsCanceled( entity.getIsCanceled() );
        bookRoomVo.setIsDisabled( entity.getIsDisabled() );
        bookRoomVo.setOrgId( entity.getOrgId() );
        bookRoomVo.setPurpose( entity.getPurpose() );
        bookRoomVo.setMeetingInviteId( entity.getMeetingInviteId() );

        return bookRoomVo;
    }

    @Override
    public MyBookedRoom mybookVo2Ace(MyBookRoomVo myBookRoomVo) {
        if ( myBookRoomVo == null ) {
            return null;
        }

        MyBookedRoom myBookedRoom = new MyBookedRoom();

        myBookedRoom.setBid( myBookRoomVo.getBid() );
        // The inner room goes through roomVo2Ace, so a null room stays null and the inner room's
        // orgId is not carried.
        myBookedRoom.setRoom( roomVo2Ace( myBookRoomVo.getRoom() ) );
        myBookedRoom.setBeginTime( myBookRoomVo.getBeginTime() );
        myBookedRoom.setEndTime( myBookRoomVo.getEndTime() );

        return myBookedRoom;
    }

    @Override
    public MyBookRoomVo mybookAce2Vo(MyBookedRoom myBookedRoom) {
        if ( myBookedRoom == null ) {
            return null;
        }

        MyBookRoomVo myBookRoomVo = new MyBookRoomVo();

        myBookRoomVo.setBid( myBookedRoom.getBid() );
        // The inner room goes through roomAce2Vo, so its orgId stays unset even when the outer
        // view later receives one.
        myBookRoomVo.setRoom( roomAce2Vo( myBookedRoom.getRoom() ) );
        myBookRoomVo.setBeginTime( myBookedRoom.getBeginTime() );
        myBookRoomVo.setEndTime( myBookedRoom.getEndTime() );

        return myBookRoomVo;
    }

    @Override
    public List<MyBookRoomVo> mybookAce2Vo(List<MyBookedRoom> myBookedRoomList) {
        if ( myBookedRoomList == null ) {
            return null;
        }

        // Presized and order-preserving. A null entry stays null, and no orgId is set on any
        // element.
        List<MyBookRoomVo> list = new ArrayList<MyBookRoomVo>( myBookedRoomList.size() );
        for ( MyBookedRoom myBookedRoom : myBookedRoomList ) {
            list.add( mybookAce2Vo( myBookedRoom ) );
        }

        return list;
    }

    /**
     * Walks from the room to its disable info to the name, returning null at the first missing
     * link so that roomVo2Db can skip that setter.
     */
    private String voDisableInfoName(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }
        DisableInfoVo disableInfo = roomVo.getDisableInfo();
        if ( disableInfo == null ) {
            return null;
        }
        String name = disableInfo.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Same null-safe walk as voDisableInfoName, ending at the uid.
     */
    private String voDisableInfoUid(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }
        DisableInfoVo disableInfo = roomVo.getDisableInfo();
        if ( disableInfo == null ) {
            return null;
        }
        String uid = disableInfo.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    /**
     * Same null-safe walk, ending at the reason.
     */
    private String voDisableInfoReason(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }
        DisableInfoVo disableInfo = roomVo.getDisableInfo();
        if ( disableInfo == null ) {
            return null;
        }
        String reason = disableInfo.getReason();
        if ( reason == null ) {
            return null;
        }
        return reason;
    }

    /**
     * BookRoomVo counterpart of voDisableInfoName, used by bookVo2Db.
     */
    private String voDisableInfoName1(BookRoomVo bookRoomVo) {
        if ( bookRoomVo == null ) {
            return null;
        }
        DisableInfoVo disableInfo = bookRoomVo.getDisableInfo();
        if ( disableInfo == null ) {
            return null;
        }
        String name = disableInfo.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * BookRoomVo counterpart of voDisableInfoUid, used by bookVo2Db.
     */
    private String voDisableInfoUid1(BookRoomVo bookRoomVo) {
        if ( bookRoomVo == null ) {
            return null;
        }
        DisableInfoVo disableInfo = bookRoomVo.getDisableInfo();
        if ( disableInfo == null ) {
            return null;
        }
        String uid = disableInfo.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    /**
     * BookRoomVo counterpart of voDisableInfoReason, used by bookVo2Db.
     */
    private String voDisableInfoReason1(BookRoomVo bookRoomVo) {
        if ( bookRoomVo == null ) {
            return null;
        }
        DisableInfoVo disableInfo = bookRoomVo.getDisableInfo();
        if ( disableInfo == null ) {
            return null;
        }
        String reason = disableInfo.getReason();
        if ( reason == null ) {
            return null;
        }
        return reason;
    }
}
