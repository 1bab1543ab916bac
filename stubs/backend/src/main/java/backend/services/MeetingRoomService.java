// Stand-in for the app's backend server (see README): meeting rooms (MeetingRoom). Rooms, meeting
// types and the device names of the room filter come from the data file's "agenda" section and are
// administered by the organisation's admins; bookings are made by meeting notices with a room
// (MeetingInviteService), checked for clashes in time, and wait for approval where the room needs
// it (the approval itself is the outside approval page's; an admin may refuse or cancel here).
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.protocol.meetingroom.BookingElem;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.BookingParam;
import com.belrebex.protocol.meetingroom.BookingTime;
import com.belrebex.protocol.meetingroom.DisableInfo;
import com.belrebex.protocol.meetingroom.FilterCondition;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MeetingTypeInfo;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.protocol.meetingroom.PersonRegion;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Keeps each organisation's rooms, meeting types, approval-exempt users and device names in
 * memory, filled once by register from the data's "agenda" section before it wires every
 * "MeetingRoom" handler. All handlers share the bookings map and one nextId counter, which numbers
 * rooms, types and bookings alike. book creates or moves a booking and release gives it up;
 * bookings hold their room unless waiting, and waiting ones clash only with bookings that hold it.
 * Admin rights come from roles 0, 5 or 9 in the organisation's admin table. Cancellations are
 * passed to MeetingInviteService.roomGone, and notices to admins are only printed.
 */
public class MeetingRoomService implements Service {

    /** Codes the app's meeting-room messages know. */
    static final int NO_PERMISSION = 910, NO_ROOM = 1302, NO_BOOKING = 1303, TIME_CLASH = 1305,
            BAD_TIME = 1306, APPROVING = 1310;
    /** Booking approval states: none needed, waiting, passed, refused, withdrawn. */
    static final int NO_APPROVAL = -1, APPROVAL_WAITING = 0, REFUSED = 2, WITHDRAWN = 3;

    /** A refused booking, with the code the app shows. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    static class Booking {
        long id;
        long orgId;
        MeetingRoom room;
        Person user;
        long begin, end;
        long meetingId = -1;
        String purpose = "";
        boolean canceled;
        int approveStatus = NO_APPROVAL;
        String approveId = "";
    }

    private Core core;
    private Data data;
    /** Rooms, meeting types, users exempted from approval and device names, per organisation. */
    private final Map<Long, LinkedHashMap<Long, MeetingRoom>> rooms = new HashMap<>();
    private final Map<Long, LinkedHashMap<Long, String>> types = new HashMap<>();
    private final Map<Long, ArrayList<String>> exempted = new HashMap<>();
    private final Map<Long, String> equipment = new HashMap<>();
    private final Map<Long, Booking> bookings = new LinkedHashMap<>();
    private long nextId = 300;
    private long typesVersion;

    @Override
    public void register(Core core) {
        this.core = core;
        this.data = core.data;
        JsonObject section = data.object("agenda");
        if (section.has("rooms")) {
            for (JsonElement e : section.getAsJsonArray("rooms")) {
                JsonObject r = e.getAsJsonObject();
                MeetingRoom room = new MeetingRoom();
                room.setRoomId(r.get("id").getAsLong());
                room.setName(r.get("name").getAsString());
                room.setLocation(Data.text(r, "location"));
                room.setHoldCounts(r.get("capacity").getAsInt());
                room.setEquipments(Data.text(r, "equipments"));
                room.setIfNeedApprove(r.has("approval") && r.get("approval").getAsBoolean());
                rooms.computeIfAbsent(r.get("org").getAsLong(), o -> new LinkedHashMap<>()).put(room.getRoomId(), room);
                nextId = Math.max(nextId, room.getRoomId());
            }
        }
        if (section.has("meetingTypes")) {
            for (JsonElement e : section.getAsJsonArray("meetingTypes")) {
                JsonObject t = e.getAsJsonObject();
                types.computeIfAbsent(t.get("org").getAsLong(), o -> new LinkedHashMap<>())
                        .put(t.get("id").getAsLong(), t.get("name").getAsString());
                nextId = Math.max(nextId, t.get("id").getAsLong());
            }
        }
        if (section.has("equipment")) {
            for (Map.Entry<String, JsonElement> e : section.getAsJsonObject("equipment").entrySet()) {
                equipment.put(Long.parseLong(e.getKey()), e.getValue().getAsString());
            }
        }
        typesVersion = data.tick();
        core.serve("MeetingRoom", "addMeetingRoom", this::addMeetingRoom);
        core.serve("MeetingRoom", "ModifyMeetingRoom", this::modifyMeetingRoom);
        core.serve("MeetingRoom", "deleteMeetingRoom", this::deleteMeetingRoom);
        core.serve("MeetingRoom", "disableMeetingRoom", this::disableMeetingRoom);
        core.serve("MeetingRoom", "enableMeetingRoom", this::enableMeetingRoom);
        core.serve("MeetingRoom", "getRoomListNew", call -> roomList(call, false));
        core.serve("MeetingRoom", "getRoomListAfterFiltration", call -> roomList(call, true));
        core.serve("MeetingRoom", "getRoomDetail", this::getRoomDetail);
        core.serve("MeetingRoom", "selectMeetingRoom", this::selectMeetingRoom);
        core.serve("MeetingRoom", "checkIsApplicationConflicting", this::checkIsApplicationConflicting);
        core.serve("MeetingRoom", "getBookingDetail", this::getBookingDetail);
        core.serve("MeetingRoom", "cancelBooking", this::cancelBooking);
        core.serve("MeetingRoom", "cancelBookingByAdmin", this::cancelBookingByAdmin);
        core.serve("MeetingRoom", "getBookingListInProgress", this::getBookingListInProgress);
        core.serve("MeetingRoom", "getBookingListInHistory", this::getBookingListInHistory);
        core.serve("MeetingRoom", "getApproveListInProgress", this::getApproveListInProgress);
        core.serve("MeetingRoom", "getApproveListInHistory", this::getApproveListInHistory);
        core.serve("MeetingRoom", "getUsersExemptedFromApprove", this::getUsersExemptedFromApprove);
        core.serve("MeetingRoom", "modifyUsersExemptedFromApprove", this::modifyUsersExemptedFromApprove);
        core.serve("MeetingRoom", "getMeetingTypeList", this::getMeetingTypeList);
        core.serve("MeetingRoom", "getMeetingTypeListByClient", this::getMeetingTypeList);
        core.serve("MeetingRoom", "addMeetingType", this::addMeetingType);
        core.serve("MeetingRoom", "modMeetingType", this::modMeetingType);
        core.serve("MeetingRoom", "delMeetingType", this::delMeetingType);
        core.serve("MeetingRoom", "noticeAdmin", this::noticeAdmin);
        core.serve("MeetingRoom", "noticeAdmin2AddRoom", this::noticeAdmin2AddRoom);
    }

    // ---- for the meeting part ----

    /**
     * Books the room for a meeting, or moves the booking given (bid > 0, the user's own) to it:
     * refused when the room is missing or disabled, the time is empty or it clashes with another
     * booking.
     */
    Booking book(Person user, long orgId, long roomId, long bid, long begin, long end, long meetingId, String purpose) throws Refused {
        MeetingRoom room = rooms(orgId).get(roomId);
        if (room == null || room.getIsDisabled() || user.orgId != orgId) {
            throw new Refused(NO_ROOM, "The room cannot be booked");
        }
        if (end <= begin) {
            throw new Refused(BAD_TIME, "The booking ends before it begins");
        }
        Booking own = bookings.get(bid);
        if (own != null && (own.user != user || !active(own))) {
            own = null;
        }
        boolean moving = own != null && own.room == room;
        boolean waits = moving ? own.approveStatus == APPROVAL_WAITING
                : room.getIfNeedApprove() && !admin(user, orgId) && !exempted(orgId).contains(user.uidText());
        // applications waiting for approval may overlap one another; nothing overlaps a booking that holds the room
        if (clashes(orgId, roomId, own == null ? 0 : own.id, begin, end, waits)) {
            throw new Refused(TIME_CLASH, room.getName() + " is booked at that time");
        }
        Booking b = own;
        if (!moving) {
            if (b != null) {
                release(b.id);
            }
            b = new Booking();
            b.id = ++nextId;
            b.orgId = orgId;
            b.room = room;
            b.user = user;
            bookings.put(b.id, b);
            if (waits) {
                b.approveStatus = APPROVAL_WAITING;
                b.approveId = "room-" + b.id;
            }
        }
        b.begin = begin;
        b.end = end;
        b.meetingId = meetingId;
        b.purpose = purpose;
        return b;
    }

    /** The meeting gave up its booking (cancelled, or no room any more). */
    void release(long bid) {
        Booking b = bookings.get(bid);
        if (b != null) {
            b.canceled = true;
            if (b.approveStatus == APPROVAL_WAITING) {
                b.approveStatus = WITHDRAWN;
            }
        }
    }

    Booking booking(long bid) {
        return bookings.get(bid);
    }

    // ---- rooms ----

    private LinkedHashMap<Long, MeetingRoom> rooms(long orgId) {
        return rooms.computeIfAbsent(orgId, o -> new LinkedHashMap<>());
    }

    private ArrayList<String> exempted(long orgId) {
        return exempted.computeIfAbsent(orgId, o -> new ArrayList<>());
    }

    /** The organisation's own admins (main or super admin) and its room admins administer its rooms. */
    private boolean admin(Person user, long orgId) {
        Org org = data.orgs.get(orgId);
        List<Integer> roles = org == null || user.orgId != orgId ? null : org.admins.get(user.uid);
        return roles != null && (roles.contains(0) || roles.contains(5) || roles.contains(9));
    }

    /** A booking that holds its room: not cancelled, not refused or withdrawn. */
    private static boolean active(Booking b) {
        return !b.canceled && b.approveStatus != REFUSED && b.approveStatus != WITHDRAWN;
    }

    /** Whether another booking of the room overlaps the time (with holding: only one that holds it, not waiting for approval). */
    private boolean clashes(long orgId, long roomId, long except, long begin, long end, boolean holding) {
        for (Booking b : bookings.values()) {
            if (b.orgId == orgId && b.room.getRoomId() == roomId && b.id != except && active(b)
                    && (!holding || b.approveStatus != APPROVAL_WAITING) && b.begin < end && begin < b.end) {
                return true;
            }
        }
        return false;
    }

    private boolean clashes(long orgId, long roomId, long except, long begin, long end) {
        return clashes(orgId, roomId, except, begin, end, false);
    }

    /** Gives the room the name, place, size, devices, remark and approval of from. */
    private static MeetingRoom describe(MeetingRoom room, MeetingRoom from) {
        room.setName(from.getName());
        room.setLocation(from.getLocation());
        room.setHoldCounts(from.getHoldCounts());
        room.setEquipments(from.getEquipments());
        room.setRemark(from.getRemark());
        room.setIfNeedApprove(from.getIfNeedApprove());
        return room;
    }

    /** Makes an admin's change to a room: NO_PERMISSION for others, NO_ROOM when the organisation has no such room. */
    private Reply change(Call call, long orgId, long roomId, Function<MeetingRoom, Reply> changing) {
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        MeetingRoom room = rooms(orgId).get(roomId);
        return room == null ? Reply.code(NO_ROOM) : changing.apply(room);
    }

    /** (org, admin's name, room): the new room's id. */
    private Reply addMeetingRoom(Call call) throws Exception {
        long orgId = call.lng();
        call.str();
        MeetingRoom sent = call.struct(new MeetingRoom());
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        MeetingRoom room = describe(new MeetingRoom(), sent);
        room.setRoomId(++nextId);
        rooms(orgId).put(room.getRoomId(), room);
        return Reply.ok().lng(room.getRoomId());
    }

    /** (org, room, admin's name, room): its name, place, size, devices, remark and approval change. */
    private Reply modifyMeetingRoom(Call call) throws Exception {
        long orgId = call.lng();
        long roomId = call.lng();
        call.str();
        MeetingRoom sent = call.struct(new MeetingRoom());
        return change(call, orgId, roomId, room -> {
            describe(room, sent);
            return Reply.ok();
        });
    }

    /** (org, room, admin's name): not while bookings of it wait for approval; its coming bookings end. */
    private Reply deleteMeetingRoom(Call call) throws Exception {
        long orgId = call.lng();
        long roomId = call.lng();
        return change(call, orgId, roomId, room -> {
            for (Booking b : bookings.values()) {
                if (b.room == room && !b.canceled && b.approveStatus == APPROVAL_WAITING) {
                    return Reply.code(APPROVING);
                }
            }
            for (Booking b : bookings.values()) {
                if (b.room == room && b.end > System.currentTimeMillis()) {
                    b.canceled = true;
                }
            }
            rooms(orgId).remove(roomId);
            return Reply.ok();
        });
    }

    /** (org, room, reason): the room takes no bookings until enabled again. */
    private Reply disableMeetingRoom(Call call) throws Exception {
        long orgId = call.lng();
        long roomId = call.lng();
        String reason = call.str();
        return change(call, orgId, roomId, room -> {
            DisableInfo info = new DisableInfo();
            info.setUid(call.user().uidText());
            info.setName(call.user().name);
            info.setReason(reason);
            room.setIsDisabled(true);
            room.setDisableInfo(info);
            return Reply.ok();
        });
    }

    private Reply enableMeetingRoom(Call call) throws Exception {
        long orgId = call.lng();
        long roomId = call.lng();
        return change(call, orgId, roomId, room -> {
            room.setIsDisabled(false);
            room.setDisableInfo(new DisableInfo());
            return Reply.ok();
        });
    }

    /**
     * (org, the last room of the page before or 0, page size, the day[, filter]): the rooms with
     * their bookings that day; the filter keeps rooms free in its time, of its sizes, with its
     * devices and of its approval kinds.
     */
    private Reply roomList(Call call, boolean filtered) throws Exception {
        long orgId = call.lng();
        long after = call.lng();
        int size = call.integer(20);
        long day = call.lng();
        FilterCondition filter = filtered ? call.struct(new FilterCondition()) : null;
        if (call.user().orgId != orgId) {
            return Reply.code(NO_PERMISSION);
        }
        long dayStart = AgendaService.dayStart(day > 0 ? day : System.currentTimeMillis());
        List<MeetingRoomEle> list = new ArrayList<>();
        boolean started = after == 0;
        for (MeetingRoom room : rooms(orgId).values()) {
            if (!started) {
                started = room.getRoomId() == after;
                continue;
            }
            if (list.size() >= Math.max(size, 1)) {
                break;
            }
            if (filter != null && !matches(orgId, room, filter, dayStart)) {
                continue;
            }
            ArrayList<BookingTime> times = new ArrayList<>();
            for (Booking b : bookings.values()) {
                if (b.room == room && active(b) && b.begin < dayStart + 24 * 3600_000L && b.end > dayStart) {
                    BookingTime t = new BookingTime();
                    t.setBeginTime(b.begin);
                    t.setEndTime(b.end);
                    times.add(t);
                }
            }
            MeetingRoomEle ele = new MeetingRoomEle();
            ele.setRoomId(room.getRoomId());
            ele.setName(room.getName());
            ele.setLocation(room.getLocation());
            ele.setHoldCounts(room.getHoldCounts());
            ele.setEquipments(room.getEquipments());
            ele.setRemark(room.getRemark());
            ele.setIsDisabled(room.getIsDisabled());
            ele.setDisableInfo(room.getDisableInfo());
            ele.setIfNeedApprove(room.getIfNeedApprove());
            ele.setBookingTimes(times);
            list.add(ele);
        }
        return Reply.ok().list(list);
    }

    private boolean matches(long orgId, MeetingRoom room, FilterCondition filter, long dayStart) {
        if (filter.getBeginTime() > 0 && filter.getEndTime() > 0) {
            long begin = filter.getBeginTime() < 24 * 3600_000L ? dayStart + filter.getBeginTime() : filter.getBeginTime();
            long end = filter.getEndTime() < 24 * 3600_000L ? dayStart + filter.getEndTime() : filter.getEndTime();
            if (room.getIsDisabled() || clashes(orgId, room.getRoomId(), 0, begin, end)) {
                return false;
            }
        }
        if (filter.getPersonRegions() != null && !filter.getPersonRegions().isEmpty()) {
            boolean fits = false;
            for (PersonRegion r : filter.getPersonRegions()) {
                fits |= room.getHoldCounts() >= r.getMinNum() && (r.getMaxNum() < 0 || room.getHoldCounts() <= r.getMaxNum());
            }
            if (!fits) {
                return false;
            }
        }
        if (filter.getEquipmentIds() != null) {
            List<String> has = List.of(room.getEquipments().split(","));
            for (int id : filter.getEquipmentIds()) {
                if (!has.contains(equipment.getOrDefault((long) id, ""))) {
                    return false;
                }
            }
        }
        return filter.getApprovalRequirements() == null || filter.getApprovalRequirements().isEmpty()
                || filter.getApprovalRequirements().contains(room.getIfNeedApprove() ? 1 : 0);
    }

    private BookingInfo info(Booking b) {
        BookingInfo info = new BookingInfo();
        info.setBid(b.id);
        info.setRoomId(b.room.getRoomId());
        info.setRoomName(b.room.getName());
        info.setUid(b.user.uidText());
        info.setUserName(b.user.name);
        info.setBeginTime(b.begin);
        info.setEndTime(b.end);
        info.setIsOver(b.end <= System.currentTimeMillis());
        info.setIsPushed(b.meetingId > 0);
        info.setIsCanceled(b.canceled);
        info.setIsDisabled(b.room.getIsDisabled());
        info.setDisableInfo(b.room.getDisableInfo());
        info.setMeetingInviteId(b.meetingId);
        info.setPurpose(b.purpose);
        info.setApproveId(b.approveId);
        info.setApproveStatus(b.approveStatus);
        return info;
    }

    /** (org, room, from, to): the room's bookings in that time. */
    private Reply getRoomDetail(Call call) throws Exception {
        long orgId = call.lng();
        long roomId = call.lng();
        long from = call.lng();
        long to = call.lng();
        if (call.user().orgId != orgId || !rooms(orgId).containsKey(roomId)) {
            return Reply.code(NO_ROOM);
        }
        List<BookingInfo> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.orgId == orgId && b.room.getRoomId() == roomId && active(b) && b.begin < to && b.end > from) {
                list.add(info(b));
            }
        }
        list.sort((a, b) -> Long.compare(a.getBeginTime(), b.getBeginTime()));
        return Reply.ok().list(list);
    }

    /**
     * (org, from, to): the caller's bookings in that time, the rooms free then and those booked
     * then (the app's chooser reads the second list as free, the third as clashing).
     */
    private Reply selectMeetingRoom(Call call) throws Exception {
        long orgId = call.lng();
        long from = call.lng();
        long to = call.lng();
        List<MyBookedRoom> mine = new ArrayList<>();
        List<MeetingRoom> free = new ArrayList<>();
        List<MeetingRoom> clash = new ArrayList<>();
        if (call.user().orgId == orgId) {
            for (Booking b : bookings.values()) {
                if (b.orgId == orgId && b.user == call.user() && active(b) && b.begin < to && b.end > from) {
                    MyBookedRoom my = new MyBookedRoom();
                    my.setBid(b.id);
                    my.setRoom(b.room);
                    my.setBeginTime(b.begin);
                    my.setEndTime(b.end);
                    mine.add(my);
                }
            }
            for (MeetingRoom room : rooms(orgId).values()) {
                if (!room.getIsDisabled()) {
                    (clashes(orgId, room.getRoomId(), 0, from, to) ? clash : free).add(room);
                }
            }
        }
        return Reply.ok().list(mine).list(free).list(clash);
    }

    /**
     * (org, {booking being changed or 0, room, from, to}): whether other applications for the room
     * then wait for approval (the app asks before applying too; a booking holding it refuses later).
     */
    private Reply checkIsApplicationConflicting(Call call) throws Exception {
        long orgId = call.lng();
        BookingParam param = call.struct(new BookingParam());
        for (Booking b : bookings.values()) {
            if (b.orgId == orgId && b.room.getRoomId() == param.getRoomId() && b.id != param.getBid() && active(b)
                    && b.approveStatus == APPROVAL_WAITING && b.begin < param.getEndTime() && param.getBeginTime() < b.end) {
                return Reply.ok().bool(true);
            }
        }
        return Reply.ok().bool(false);
    }

    private Booking visible(Call call, long orgId, long bid) {
        Booking b = bookings.get(bid);
        return b != null && b.orgId == orgId && (b.user == call.user() || admin(call.user(), orgId)) ? b : null;
    }

    private Reply getBookingDetail(Call call) throws Exception {
        long orgId = call.lng();
        Booking b = visible(call, orgId, call.lng());
        if (b == null) {
            return Reply.code(NO_BOOKING);
        }
        return Reply.ok().struct(b.room).struct(info(b));
    }

    /** (org, booking): the booker gives it up; its meeting keeps no room. */
    private Reply cancelBooking(Call call) throws Exception {
        long orgId = call.lng();
        Booking b = visible(call, orgId, call.lng());
        if (b == null || b.user != call.user() || !active(b)) {
            return Reply.code(NO_BOOKING);
        }
        release(b.id);
        core.service(MeetingInviteService.class).roomGone(b);
        return Reply.ok();
    }

    /** (org, booking, reason): an admin refuses a booking waiting for approval, or cancels one. */
    private Reply cancelBookingByAdmin(Call call) throws Exception {
        long orgId = call.lng();
        long bid = call.lng();
        String reason = call.str();
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        Booking b = visible(call, orgId, bid);
        if (b == null || !active(b)) {
            return Reply.code(NO_BOOKING);
        }
        if (b.approveStatus == APPROVAL_WAITING) {
            b.approveStatus = REFUSED;
        } else {
            b.canceled = true;
        }
        System.out.println("booking " + b.id + " of " + b.user.phone + " in " + b.room.getName()
                + " ended by " + call.user().phone + ": " + reason);
        core.service(MeetingInviteService.class).roomGone(b);
        return Reply.ok();
    }

    /** (org): the caller's bookings still to come or running. */
    private Reply getBookingListInProgress(Call call) throws Exception {
        long orgId = call.lng();
        List<BookingInfo> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.orgId == orgId && b.user == call.user() && active(b) && b.end > System.currentTimeMillis()) {
                list.add(info(b));
            }
        }
        list.sort((a, b) -> Long.compare(a.getBeginTime(), b.getBeginTime()));
        return Reply.ok().list(list);
    }

    /** The page after the cursor (an id of the previous page, 0 for the first) of the list. */
    private static <T> List<T> page(List<T> all, List<Long> ids, long cursor, int size) {
        int from = cursor == 0 ? 0 : ids.indexOf(cursor) + 1;
        return from <= 0 && cursor != 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    /** (org, last booking of the page before or 0, page size): the caller's past, cancelled and refused bookings. */
    private Reply getBookingListInHistory(Call call) throws Exception {
        long orgId = call.lng();
        long cursor = call.lng();
        int size = call.integer(20);
        List<Booking> past = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.orgId == orgId && b.user == call.user() && (!active(b) || b.end <= System.currentTimeMillis())) {
                past.add(b);
            }
        }
        past.sort((a, b) -> Long.compare(b.begin, a.begin));
        List<Long> ids = new ArrayList<>();
        List<BookingInfo> infos = new ArrayList<>();
        for (Booking b : past) {
            ids.add(b.id);
            infos.add(info(b));
        }
        return Reply.ok().list(page(infos, ids, cursor, size));
    }

    /** (org): for its admins, the bookings waiting for approval, by room. */
    private Reply getApproveListInProgress(Call call) throws Exception {
        long orgId = call.lng();
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        Map<MeetingRoom, BookingApproval> byRoom = new LinkedHashMap<>();
        for (Booking b : bookings.values()) {
            if (b.orgId == orgId && !b.canceled && b.approveStatus == APPROVAL_WAITING) {
                BookingApproval a = byRoom.computeIfAbsent(b.room, r -> {
                    BookingApproval n = new BookingApproval();
                    n.setRid(r.getRoomId());
                    n.setRoomName(r.getName());
                    n.setHoldCounts(r.getHoldCounts());
                    n.setEquipments(r.getEquipments());
                    n.setElems(new ArrayList<>());
                    return n;
                });
                BookingElem e = new BookingElem();
                e.setBid(b.id);
                e.setUid(b.user.uidText());
                e.setUserName(b.user.name);
                e.setBeginTime(b.begin);
                e.setEndTime(b.end);
                e.setPurpose(b.purpose);
                e.setApproveId(b.approveId);
                a.getElems().add(e);
            }
        }
        return Reply.ok().list(new ArrayList<>(byRoom.values()));
    }

    /** (org, last booking of the page before or 0, page size): for its admins, the approvals decided. */
    private Reply getApproveListInHistory(Call call) throws Exception {
        long orgId = call.lng();
        long cursor = call.lng();
        int size = call.integer(20);
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        List<Long> ids = new ArrayList<>();
        List<ApproveElem> list = new ArrayList<>();
        List<Booking> decided = new ArrayList<>(bookings.values());
        decided.sort((a, b) -> Long.compare(b.begin, a.begin));
        for (Booking b : decided) {
            if (b.orgId == orgId && !b.approveId.isEmpty() && b.approveStatus != APPROVAL_WAITING) {
                ApproveElem e = new ApproveElem();
                e.setBid(b.id);
                e.setRid((int) b.room.getRoomId());
                e.setRoomName(b.room.getName());
                e.setUid(b.user.uidText());
                e.setUserName(b.user.name);
                e.setBeginTime(b.begin);
                e.setEndTime(b.end);
                e.setPurpose(b.purpose);
                e.setApproveId(b.approveId);
                e.setApproveStatus(b.approveStatus);
                ids.add(b.id);
                list.add(e);
            }
        }
        return Reply.ok().list(page(list, ids, cursor, size));
    }

    private Reply getUsersExemptedFromApprove(Call call) throws Exception {
        long orgId = call.lng();
        return admin(call.user(), orgId) ? Reply.ok().strs(exempted(orgId)) : Reply.code(NO_PERMISSION);
    }

    private Reply modifyUsersExemptedFromApprove(Call call) throws Exception {
        long orgId = call.lng();
        List<String> uids = call.strs();
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        exempted(orgId).clear();
        for (String uid : uids) {
            Person p = data.byUid(uid);
            if (p != null && p.orgId == orgId) {
                exempted(orgId).add(p.uidText());
            }
        }
        return Reply.ok();
    }

    // ---- meeting types ----

    private LinkedHashMap<Long, String> types(long orgId) {
        return types.computeIfAbsent(orgId, o -> new LinkedHashMap<>());
    }

    /** (org): its meeting types, and the version of the list as its attachment id. */
    private Reply getMeetingTypeList(Call call) throws Exception {
        long orgId = call.lng();
        List<MeetingTypeInfo> list = new ArrayList<>();
        if (call.user().orgId == orgId) {
            for (Map.Entry<Long, String> t : types(orgId).entrySet()) {
                MeetingTypeInfo info = new MeetingTypeInfo();
                info.setId(t.getKey());
                info.setName(t.getValue());
                list.add(info);
            }
        }
        return Reply.ok().list(list).str(String.valueOf(typesVersion));
    }

    private Reply addMeetingType(Call call) throws Exception {
        long orgId = call.lng();
        MeetingTypeInfo type = call.struct(new MeetingTypeInfo());
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        long id = ++nextId;
        types(orgId).put(id, type.getName());
        typesVersion = data.tick();
        return Reply.ok().lng(id).str(String.valueOf(typesVersion));
    }

    private Reply modMeetingType(Call call) throws Exception {
        long orgId = call.lng();
        MeetingTypeInfo type = call.struct(new MeetingTypeInfo());
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        if (!types(orgId).containsKey(type.getId())) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        types(orgId).put(type.getId(), type.getName());
        typesVersion = data.tick();
        return Reply.ok().str(String.valueOf(typesVersion));
    }

    private Reply delMeetingType(Call call) throws Exception {
        long orgId = call.lng();
        long id = call.lng();
        if (!admin(call.user(), orgId)) {
            return Reply.code(NO_PERMISSION);
        }
        if (types(orgId).remove(id) == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        typesVersion = data.tick();
        return Reply.ok().str(String.valueOf(typesVersion));
    }

    // ---- notices to the admins (printed here, the stand-in for the message they get) ----

    private void tellAdmins(long orgId, String text) {
        Org org = data.orgs.get(orgId);
        if (org != null) {
            for (long uid : org.admins.keySet()) {
                Person admin = data.byUid(uid);
                if (admin != null && admin(admin, orgId)) {
                    System.out.println("notice to " + admin.phone + ": " + text);
                }
            }
        }
    }

    /** (org, sender's name, the user to remind): the admins are told. */
    private Reply noticeAdmin(Call call) throws Exception {
        long orgId = call.lng();
        call.str();
        String about = call.str();
        if (call.user().orgId != orgId) {
            return Reply.code(NO_PERMISSION);
        }
        Person p = data.byUid(about);
        tellAdmins(orgId, call.user().name + " asks about the meeting rooms of " + (p == null ? about : p.name));
        return Reply.ok();
    }

    /** (org, sender's name): the admins are asked to add meeting rooms. */
    private Reply noticeAdmin2AddRoom(Call call) throws Exception {
        long orgId = call.lng();
        if (call.user().orgId != orgId) {
            return Reply.code(NO_PERMISSION);
        }
        tellAdmins(orgId, call.user().name + " asks for meeting rooms to be added");
        return Reply.ok();
    }
}
