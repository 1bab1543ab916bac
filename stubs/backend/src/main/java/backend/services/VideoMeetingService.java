// Stand-in for the app's backend server (see README): video meetings. YunshixunStorage keeps the
// organisations that have the video service, each user's video account (video id and password,
// from the data file's "video" section), the conference rooms of an organisation and the
// conferences held in them. Over HTTP it serves the meeting REST service (scheduled meetings kept
// per owner and participant: create, update, get, list by dates and status, delete) and a plain
// stand-in for the video SDK's sign-in (a session token for the video account's login token,
// always as a trial user: the trial limit stays in force). Meeting status changes and instant
// meetings are recorded per user, and getJoinMeetingCount answers how many meetings the user has
// had from those records, the count the app's trial check holds to its limit.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.HttpCall;
import backend.HttpReply;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.yunshixunstorage.CYUserInfo;
import com.belrebex.protocol.yunshixunstorage.ConferenceRoom;
import com.belrebex.protocol.yunshixunstorage.ConferenceRoomListEle;
import com.belrebex.protocol.yunshixunstorage.RegisterInfo;
import com.belrebex.protocol.yunshixunstorage.YSXLoginInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class VideoMeetingService implements Service {

    /** The app's codes (ysx ErrorHandler). */
    static final int NOT_OPENED = 2503, UNREGISTERED = 2505, DEVICE_BOUND = 2506, NO_ROOM = 2507, ROOM_IN_USE = 2508,
            NO_CONFERENCE = 2509, CONFERENCE_OVER = 2510, MEMBER_EXISTS = 2511;
    /** checkIfRegister: the organisation has the service (2) or may apply for it (1). */
    static final int REGISTERED = 2, MAY_APPLY = 1;
    /** MeetingInfo.Status: not started, in progress, over. */
    static final int NOT_STARTED = 0, IN_PROGRESS = 1, OVER = 2;
    /** meetingStatusChange's Status: in the meeting, failed, left. */
    static final int ENTERED = 3, LEFT = 7;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A user's video account. */
    static class Account {
        Person person;
        String yid;
        String password;
        /** The login token getPasswordByMobile hands out and the SDK sign-in takes. */
        String loginToken;
        /** What the user did in meetings: "instant:<no>" or "status:<status>:<meeting id>". */
        final List<String> records = new ArrayList<>();
    }

    static class Room {
        long id;
        long orgId;
        String name;
        String deviceAccount;
        String devicePassword;
        /** The conference being held in it, 0 when none. */
        long conferenceId;
    }

    static class Conference {
        long id;
        long orgId;
        long roomId;
        final Map<String, String> members = new LinkedHashMap<>();
        boolean muted;
        boolean closed;
    }

    private Core core;
    /** Organisations with the service: the admin who opened it and when. */
    private final Map<Long, RegisterInfo> registered = new HashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byYid = new HashMap<>();
    /** SDK session tokens (the REST calls' Token) to their account. */
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<Long, Conference> conferences = new HashMap<>();
    /** Scheduled meetings by id, as the REST service answers them (MeetingInfo JSON). */
    private final Map<String, JsonObject> meetings = new LinkedHashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        JsonObject section = core.data.section("video").getAsJsonObject();
        for (JsonElement e : section.getAsJsonArray("orgs")) {
            JsonObject o = e.getAsJsonObject();
            Person admin = core.data.byUid(o.get("admin").getAsLong());
            RegisterInfo info = new RegisterInfo();
            info.setUid(admin.uidText());
            info.setName(admin.name);
            info.setApprovedTime(LocalDate.parse(o.get("approved").getAsString()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            registered.put(o.get("org").getAsLong(), info);
        }
        for (JsonElement e : section.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.person = core.data.byUid(a.get("uid").getAsLong());
            account.yid = a.get("yid").getAsString();
            account.password = a.get("password").getAsString();
            accounts.put(account.person.uid, account);
            byYid.put(account.yid, account);
        }
        String s = "YunshixunStorage";
        core.serve(s, "checkIfRegister", this::checkIfRegister);
        core.serve(s, "getPasswordByMobile", this::getPasswordByMobile);
        core.serve(s, "getYidByUidBatch", this::getYidByUidBatch);
        core.serve(s, "getUserInfoByYidBatch", this::getUserInfoByYidBatch);
        core.serve(s, "addConferenceRoom", this::addConferenceRoom);
        core.serve(s, "getConferenceRoomList", this::getConferenceRoomList);
        core.serve(s, "delConferenceRoom", this::delConferenceRoom);
        core.serve(s, "createConference", this::createConference);
        core.serve(s, "addConferenceMember", this::addConferenceMember);
        core.serve(s, "muteConference", call -> mute(call, true));
        core.serve(s, "cancelMuteConference", call -> mute(call, false));
        core.serve(s, "closeConference", this::closeConference);
        // The meeting REST service and the video SDK's server share one prefix: their paths differ.
        core.http.serve("ysx/meeting/createScheduledMeeting", call -> rest(call, this::create));
        core.http.serve("ysx/meeting/update", call -> rest(call, this::update));
        core.http.serve("ysx/meeting/get", call -> rest(call, this::get));
        core.http.serve("ysx/meeting/list", call -> rest(call, this::list));
        core.http.serve("ysx/meeting/delete", call -> rest(call, this::delete));
        core.http.serve("ysx/config/getConfig", call -> answer(0, "ok", null));
        core.http.serve("ysx/user/loginByToken", call -> signIn(account(call.param("Token"), a -> a.loginToken)));
        core.http.serve("ysx/user/loginByPwd", this::loginByPassword);
        core.http.serve("ysx/user/offline", this::offline);
        core.http.serve("ysx/message/meetingStatusChange", this::statusChange);
        core.http.serve("ysx/meeting/createInstantMeeting", this::instantMeeting);
        core.http.serve("ysx/message/inviteAnswer", this::inviteAnswer);
        core.http.serve("ysx/meeting/getJoinMeetingCount", this::joinCount);
    }

    // ---- YunshixunStorage ----

    /** checkIfRegister(orgId) → 2 and who opened the service, or 1 (may apply) and no one. */
    private Reply checkIfRegister(Call call) throws Exception {
        RegisterInfo info = registered.get(call.lng());
        if (info == null) {
            RegisterInfo none = new RegisterInfo();
            none.setUid("");
            none.setName("");
            return Reply.ok().lng(MAY_APPLY).struct(none);
        }
        return Reply.ok().lng(REGISTERED).struct(info);
    }

    /** getPasswordByMobile(orgId, phone or video id) → the caller's own video account. */
    private Reply getPasswordByMobile(Call call) throws Exception {
        long orgId = call.lng();
        String mobile = call.str();
        Account account = accounts.get(call.user().uid);
        if (!registered.containsKey(orgId) || call.user().orgId != orgId) {
            return Reply.code(UNREGISTERED);
        }
        if (account == null || !(mobile.equals(account.person.phone) || mobile.equals(account.yid))) {
            return Reply.code(NOT_OPENED);
        }
        if (account.loginToken == null) {
            account.loginToken = UUID.randomUUID().toString().replace("-", "");
        }
        YSXLoginInfo info = new YSXLoginInfo();
        info.setVirtualNumber(account.yid);
        info.setPassword(account.password);
        info.setToken(account.loginToken);
        info.setIsFullMember(false);
        return Reply.ok().struct(info);
    }

    /** getYidByUidBatch(orgId, [uid]) → {uid: video id} for the members of the organisation who have one. */
    private Reply getYidByUidBatch(Call call) throws Exception {
        long orgId = call.lng();
        Map<String, String> yids = new LinkedHashMap<>();
        for (String uid : call.strs()) {
            Person p = uid == null ? null : core.data.byUid(uid);
            Account account = p == null ? null : accounts.get(p.uid);
            if (account != null && p.orgId == orgId) {
                yids.put(uid, account.yid);
            }
        }
        return Reply.ok().strMap(yids);
    }

    /** getUserInfoByYidBatch(orgId, [video id]) → {video id: CYUserInfo(uid, name, mobile)}. */
    private Reply getUserInfoByYidBatch(Call call) throws Exception {
        call.lng();
        Map<String, CYUserInfo> infos = new LinkedHashMap<>();
        for (String yid : call.strs()) {
            Account account = yid == null ? null : byYid.get(yid);
            if (account != null) {
                CYUserInfo info = new CYUserInfo();
                info.setUid(account.person.uidText());
                info.setName(account.person.name);
                info.setMobile(account.person.phone);
                infos.put(yid, info);
            }
        }
        // A map of strings to structs, written field by field (Reply has no such writer).
        Reply reply = Reply.ok();
        MessagePacker out = reply.field(5);
        out.putByte(3);
        out.putByte(6);
        out.putInt(infos.size());
        for (Map.Entry<String, CYUserInfo> e : infos.entrySet()) {
            out.putString(e.getKey());
            e.getValue().packData(out);
        }
        return reply;
    }

    private Reply addConferenceRoom(Call call) throws Exception {
        long orgId = call.lng();
        ConferenceRoom info = call.struct(new ConferenceRoom());
        if (!registered.containsKey(orgId) || call.user().orgId != orgId) {
            return Reply.code(UNREGISTERED);
        }
        for (Room r : rooms.values()) {
            if (r.deviceAccount != null && !r.deviceAccount.isEmpty() && r.deviceAccount.equals(info.getDeviceAccount())) {
                return Reply.code(DEVICE_BOUND);
            }
        }
        Room room = new Room();
        room.id = core.data.tick();
        room.orgId = orgId;
        room.name = info.getRoomName();
        room.deviceAccount = info.getDeviceAccount();
        room.devicePassword = info.getDevicePassword();
        rooms.put(room.id, room);
        return Reply.ok().lng(room.id);
    }

    /** getConferenceRoomList(orgId) → the rooms, status 1 while a conference is held in one. */
    private Reply getConferenceRoomList(Call call) throws Exception {
        long orgId = call.lng();
        List<ConferenceRoomListEle> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.orgId == orgId) {
                ConferenceRoomListEle e = new ConferenceRoomListEle();
                e.setRoomId(r.id);
                e.setRoomName(r.name);
                e.setStatus(r.conferenceId != 0 ? 1 : 0);
                list.add(e);
            }
        }
        return Reply.ok().list(list);
    }

    private Reply delConferenceRoom(Call call) throws Exception {
        long orgId = call.lng();
        Room room = rooms.get(call.lng());
        if (room == null || room.orgId != orgId) {
            return Reply.code(NO_ROOM);
        }
        if (room.conferenceId != 0) {
            return Reply.code(ROOM_IN_USE);
        }
        rooms.remove(room.id);
        return Reply.ok();
    }

    /** createConference(orgId, roomId, {uid: name}) → the conference id; the room is in use until it closes. */
    private Reply createConference(Call call) throws Exception {
        long orgId = call.lng();
        Room room = rooms.get(call.lng());
        Map<String, String> members = call.strMap();
        if (room == null || room.orgId != orgId) {
            return Reply.code(NO_ROOM);
        }
        if (room.conferenceId != 0) {
            return Reply.code(ROOM_IN_USE);
        }
        Conference c = new Conference();
        c.id = core.data.tick();
        c.orgId = orgId;
        c.roomId = room.id;
        c.members.putAll(members);
        conferences.put(c.id, c);
        room.conferenceId = c.id;
        return Reply.ok().lng(c.id);
    }

    /** The open conference of the organisation, or the code why there is none. */
    private Object conference(long orgId, long id) {
        Conference c = conferences.get(id);
        if (c == null || c.orgId != orgId) {
            return NO_CONFERENCE;
        }
        return c.closed ? (Object) CONFERENCE_OVER : c;
    }

    private Reply addConferenceMember(Call call) throws Exception {
        Object found = conference(call.lng(), call.lng());
        if (!(found instanceof Conference)) {
            return Reply.code((Integer) found);
        }
        Conference c = (Conference) found;
        Map<String, String> members = call.strMap();
        for (String uid : members.keySet()) {
            if (c.members.containsKey(uid)) {
                return Reply.code(MEMBER_EXISTS);
            }
        }
        c.members.putAll(members);
        return Reply.ok();
    }

    private Reply mute(Call call, boolean muted) throws Exception {
        Object found = conference(call.lng(), call.lng());
        if (!(found instanceof Conference)) {
            return Reply.code((Integer) found);
        }
        ((Conference) found).muted = muted;
        return Reply.ok();
    }

    private Reply closeConference(Call call) throws Exception {
        Object found = conference(call.lng(), call.lng());
        if (!(found instanceof Conference)) {
            return Reply.code((Integer) found);
        }
        Conference c = (Conference) found;
        c.closed = true;
        Room room = rooms.get(c.roomId);
        if (room != null && room.conferenceId == c.id) {
            room.conferenceId = 0;
        }
        return Reply.ok();
    }

    // ---- HTTP: the REST service's and the SDK's answers ----

    /** {Code, Message, Data}: the answer both the REST service and the SDK's server give. */
    private static HttpReply answer(int code, String message, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("Code", code);
        json.addProperty("Message", message);
        if (data != null) {
            json.add("Data", data);
        }
        return HttpReply.json(200, json);
    }

    private Account account(String token, Function<Account, String> tokenOf) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(tokenOf.apply(a))) {
                return a;
            }
        }
        return null;
    }

    /** A new SDK session for the account: the user's data, always as a trial user. */
    private HttpReply signIn(Account account) {
        if (account == null) {
            return answer(401, "Invalid token or password", null);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, account);
        JsonObject data = new JsonObject();
        data.addProperty("UserId", account.yid);
        data.addProperty("Email", account.person.email == null || account.person.email.isEmpty()
                ? account.yid + "@video.invalid" : account.person.email);
        data.addProperty("IMId", account.yid);
        data.addProperty("EnterpriseId", String.valueOf(account.person.orgId));
        data.addProperty("UserName", account.person.name);
        data.addProperty("Token", session);
        data.addProperty("Expires", 24 * 60 * 60);
        data.addProperty("IsTrial", true);
        return answer(0, "ok", data);
    }

    /** loginByPwd(Mobile = phone or video id, Password = the video password). */
    private HttpReply loginByPassword(HttpCall call) {
        String mobile = String.valueOf(call.param("Mobile"));
        for (Account a : accounts.values()) {
            if ((mobile.equals(a.person.phone) || mobile.equals(a.yid)) && a.password.equals(call.param("Password"))) {
                return signIn(a);
            }
        }
        return signIn(null);
    }

    /** offline(Ticket = the session token): ends the session. */
    private HttpReply offline(HttpCall call) {
        return sessions.remove(String.valueOf(call.param("Ticket"))) != null ? answer(0, "ok", null) : answer(401, "Invalid token", null);
    }

    /** meetingStatusChange(Status, Token, MeetingId, MeetingNo): recorded; a scheduled meeting starts and ends with it. */
    private HttpReply statusChange(HttpCall call) {
        Account account = sessions.get(String.valueOf(call.param("Token")));
        if (account == null) {
            return answer(401, "Invalid token", null);
        }
        int status;
        try {
            status = Integer.parseInt(call.param("Status"));
        } catch (NumberFormatException e) {
            return answer(400, "Bad status", null);
        }
        String id = call.param("MeetingId") == null ? "" : call.param("MeetingId");
        account.records.add("status:" + status + ":" + id);
        JsonObject meeting = meetings.get(id);
        if (meeting != null) {
            if (status == ENTERED && meeting.get("Status").getAsInt() == NOT_STARTED) {
                meeting.addProperty("Status", IN_PROGRESS);
            } else if (status == LEFT && account.yid.equals(meeting.get("OwnerId").getAsString())) {
                meeting.addProperty("Status", OVER);
            }
        }
        System.out.println("video: " + account.person.phone + " meeting " + (id.isEmpty() ? call.param("MeetingNo") : id)
                + " status " + status);
        return answer(0, "ok", null);
    }

    /** createInstantMeeting(MeetingId, Topic, Participants, MeetingNo, OpenHostVideo, Token): recorded. */
    private HttpReply instantMeeting(HttpCall call) {
        Account account = sessions.get(String.valueOf(call.param("Token")));
        if (account == null) {
            return answer(401, "Invalid token", null);
        }
        account.records.add("instant:" + call.param("MeetingNo"));
        System.out.println("video: " + account.person.phone + " instant meeting \"" + call.param("Topic") + "\" with "
                + call.param("Participants"));
        return answer(0, "ok", null);
    }

    /** inviteAnswer(Ticket, MeetingId, MeetingNo, Action, Token): the answer to an invitation, recorded. */
    private HttpReply inviteAnswer(HttpCall call) {
        Account account = sessions.get(String.valueOf(call.param("Token")));
        if (account == null) {
            return answer(401, "Invalid token", null);
        }
        account.records.add("invite:" + call.param("Action") + ":" + call.param("MeetingId"));
        return answer(0, "ok", null);
    }

    /**
     * getJoinMeetingCount(Token, UserId) → how many meetings the user has had: each instant
     * meeting created, and each other meeting entered, once.
     */
    private HttpReply joinCount(HttpCall call) {
        Account account = sessions.get(String.valueOf(call.param("Token")));
        if (account == null) {
            return answer(401, "Invalid token", null);
        }
        int count = 0;
        Set<String> entered = new HashSet<>();
        for (String record : account.records) {
            if (record.startsWith("instant:")) {
                count++;
            } else if (record.startsWith("status:" + ENTERED + ":") && record.length() > ("status:" + ENTERED + ":").length()) {
                entered.add(record);
            }
        }
        count += entered.size();
        System.out.println("video: " + account.person.phone + " has had " + count + " meeting(s)");
        return answer(0, "ok", new JsonPrimitive(count));
    }

    // ---- the meeting REST service ----

    interface RestHandler {
        HttpReply handle(Account account, JsonObject request);
    }

    /** Reads the JSON request, finds the session of its Token and runs the handler. */
    private HttpReply rest(HttpCall call, RestHandler handler) {
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(400, "Bad request", null);
        }
        Account account = sessions.get(Data.text(request, "Token"));
        if (account == null) {
            return answer(401, "Invalid token", null);
        }
        return handler.handle(account, request);
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    /** The participants of "yid,yid,..." who have a video account. */
    private JsonArray participants(String yids) {
        JsonArray list = new JsonArray();
        for (String yid : yids == null ? new String[0] : yids.split(",")) {
            Account a = byYid.get(yid.trim());
            if (a != null) {
                JsonObject p = new JsonObject();
                p.addProperty("Id", a.yid);
                p.addProperty("uid", a.person.uidText());
                p.addProperty("Name", a.person.name);
                p.addProperty("MobileNo", a.person.phone);
                p.addProperty("Email", a.person.email);
                list.add(p);
            }
        }
        return list;
    }

    /** Sets the fields an OrderMeetingRequest carries; an error answer when one is bad, else null. */
    private HttpReply fill(JsonObject meeting, JsonObject request) {
        String topic = Data.text(request, "Topic");
        if (topic.isEmpty()) {
            return answer(1, "The meeting needs a topic", null);
        }
        long start;
        try {
            start = millis(Data.text(request, "StartTime"));
        } catch (RuntimeException e) {
            return answer(1, "Bad start time", null);
        }
        int duration = request.has("Duration") ? request.get("Duration").getAsInt() : 0;
        if (duration <= 0) {
            return answer(1, "Bad duration", null);
        }
        meeting.addProperty("Topic", topic);
        meeting.addProperty("StartTime", time(start));
        meeting.addProperty("EndTime", time(start + duration * 60_000L));
        meeting.addProperty("Duration", duration);
        meeting.addProperty("OpenHostVideo", request.has("OpenHostVideo") && request.get("OpenHostVideo").getAsBoolean());
        meeting.add("Participants", participants(Data.text(request, "Participants")));
        return null;
    }

    /** createScheduledMeeting: a new meeting owned by the caller, with a meeting number. */
    private HttpReply create(Account account, JsonObject request) {
        JsonObject meeting = new JsonObject();
        String id = String.valueOf(core.data.tick());
        meeting.addProperty("Id", id);
        meeting.addProperty("OwnerId", account.yid);
        meeting.addProperty("OwnerUId", account.person.uidText());
        meeting.addProperty("HostName", account.person.name);
        meeting.addProperty("MobileNo", account.person.phone);
        meeting.addProperty("MeetingNo", String.valueOf(800_000_000L + core.data.tick()));
        meeting.addProperty("MeetingType", 0);
        meeting.addProperty("Status", NOT_STARTED);
        HttpReply bad = fill(meeting, request);
        if (bad != null) {
            return bad;
        }
        meetings.put(id, meeting);
        System.out.println("video: " + account.person.phone + " scheduled \"" + meeting.get("Topic").getAsString() + "\" at "
                + meeting.get("StartTime").getAsString() + " (" + meeting.get("Participants").getAsJsonArray().size() + " participants)");
        return answer(0, "ok", meeting);
    }

    /** The meeting of the request's Id as the caller, its owner or a participant, may see it; else null. */
    private JsonObject visible(Account account, JsonObject request) {
        JsonObject meeting = meetings.get(Data.text(request, "Id"));
        return meeting != null && (owns(account, meeting) || takesPart(account, meeting)) ? meeting : null;
    }

    private static boolean owns(Account account, JsonObject meeting) {
        return account.yid.equals(meeting.get("OwnerId").getAsString());
    }

    private static boolean takesPart(Account account, JsonObject meeting) {
        for (JsonElement p : meeting.getAsJsonArray("Participants")) {
            if (account.yid.equals(p.getAsJsonObject().get("Id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The status at this time: over once it ended or its owner left it, in progress once entered. */
    private static int status(JsonObject meeting) {
        int status = meeting.get("Status").getAsInt();
        if (status == OVER || millis(meeting.get("EndTime").getAsString()) <= System.currentTimeMillis()) {
            return OVER;
        }
        return status;
    }

    private static JsonObject current(JsonObject meeting) {
        JsonObject copy = meeting.deepCopy();
        copy.addProperty("Status", status(meeting));
        return copy;
    }

    /** update: the owner changes a meeting that has not started. */
    private HttpReply update(Account account, JsonObject request) {
        JsonObject meeting = visible(account, request);
        if (meeting == null) {
            return answer(404, "No such meeting", null);
        }
        if (!owns(account, meeting)) {
            return answer(403, "Only the host may change the meeting", null);
        }
        if (status(meeting) != NOT_STARTED) {
            return answer(1, "The meeting has started", null);
        }
        JsonObject changed = meeting.deepCopy();
        HttpReply bad = fill(changed, request);
        if (bad != null) {
            return bad;
        }
        meetings.put(changed.get("Id").getAsString(), changed);
        return answer(0, "ok", current(changed));
    }

    private HttpReply get(Account account, JsonObject request) {
        JsonObject meeting = visible(account, request);
        return meeting == null ? answer(404, "No such meeting", null) : answer(0, "ok", current(meeting));
    }

    /** delete: the owner removes the meeting. */
    private HttpReply delete(Account account, JsonObject request) {
        JsonObject meeting = visible(account, request);
        if (meeting == null) {
            return answer(404, "No such meeting", null);
        }
        if (!owns(account, meeting)) {
            return answer(403, "Only the host may delete the meeting", null);
        }
        meetings.remove(meeting.get("Id").getAsString());
        return answer(0, "ok", null);
    }

    /**
     * list(StartDate, EndDate, Status, PageIndex, PageSize): the caller's meetings (owned or
     * taken part in) starting in the dates, with that status, by start time, one page.
     */
    private HttpReply list(Account account, JsonObject request) {
        long from, to;
        try {
            from = millis(Data.text(request, "StartDate"));
            to = millis(Data.text(request, "EndDate"));
        } catch (RuntimeException e) {
            return answer(1, "Bad dates", null);
        }
        int wanted = request.has("Status") ? request.get("Status").getAsInt() : NOT_STARTED;
        int page = Math.max(1, request.has("PageIndex") ? request.get("PageIndex").getAsInt() : 1);
        int size = Math.max(1, request.has("PageSize") ? request.get("PageSize").getAsInt() : 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject meeting : meetings.values()) {
            long start = millis(meeting.get("StartTime").getAsString());
            if ((owns(account, meeting) || takesPart(account, meeting)) && start >= from && start <= to
                    && status(meeting) == wanted) {
                found.add(current(meeting));
            }
        }
        found.sort((a, b) -> a.get("StartTime").getAsString().compareTo(b.get("StartTime").getAsString()));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            data.add(found.get(i));
        }
        return answer(0, "ok", data);
    }
}
