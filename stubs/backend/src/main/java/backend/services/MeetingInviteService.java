// Stand-in for the app's backend server (see README): meeting notices (MeetingInvite). A notice
// keeps its members' replies (accept, decline), sign-in with or without a code, minutes, comments
// and the room it books through MeetingRoomService; members find it in their agenda and lists.
// The devices and service staff a meeting may ask for are kept per organisation, the devices seeded
// from the data file's "agenda" section. Reminders the organiser sends are printed here, the
// stand-in for the SMS and push gateway.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.meetinginvite.LocationInfo;
import com.belrebex.protocol.meetinginvite.MIReminder;
import com.belrebex.protocol.meetinginvite.MeetNeedSelectInfo;
import com.belrebex.protocol.meetinginvite.MeetingCancelInfo;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingInviteTopicInfo;
import com.belrebex.protocol.meetinginvite.MeetingListBasicItem;
import com.belrebex.protocol.meetinginvite.MeetingListFilter;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingNeedPersion;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MeetingInviteService implements Service {

    /** Sign-in codes the app's messages know. */
    static final int WRONG_CODE = 1011, ALREADY_SIGNED = 1013, SIGN_NOT_ALLOWED = 1014, SIGN_CLOSED = 1015;
    static final int PUSHED = 1, CANCELLED = 2;
    static final int ACCEPTED = 2, REFUSED = 3;
    static final int SIGN_OPEN = 1, SIGN_CLOSED_MODEL = 2, SIGN_WITH_CODE = 1, SIGN_WITH_QR = 2;

    /** The stored detail, whose signed members the server keeps. */
    static class Detail extends MeetingInviteDetail {
        void signed(ArrayList<MeetingSignMember> list) {
            signMembers_ = list;
        }
    }

    static class Meeting extends AgendaService.Entry {
        Detail detail;
        int signModel, signType;
        String signCode = "", qrCode = "";
        final ArrayList<MeetingSignMember> signed = new ArrayList<>();
        MeetingMinutes minutes = new MeetingMinutes();
        final List<MeetingComment> comments = new ArrayList<>();
        MeetingCancelInfo cancelInfo = new MeetingCancelInfo();
        long remindAgainTime;
    }

    private Core core;
    private Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Meeting> meetings = new LinkedHashMap<>();
    /** Per organisation: the devices (needs) a meeting may ask for, and the staff who see to them. */
    private final Map<Long, LinkedHashMap<Long, String>> needs = new HashMap<>();
    private final Map<Long, ArrayList<MemberUser>> staff = new HashMap<>();
    private long nextId = 800;

    @Override
    public void register(Core core) {
        this.core = core;
        this.data = core.data;
        JsonObject section = data.object("agenda");
        if (section.has("devices")) {
            for (JsonElement e : section.getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                long id = d.get("id").getAsLong();
                needs(d.get("org").getAsLong()).put(id, d.get("name").getAsString());
                nextId = Math.max(nextId, id);
            }
        }
        core.serve("MeetingInvite", "createNewMeetingInvite", this::createNewMeetingInvite);
        core.serve("MeetingInvite", "modNewMeetingInviteDetail", this::modNewMeetingInviteDetail);
        core.serve("MeetingInvite", "getMeetingInviteDetail", this::getMeetingInviteDetail);
        core.serve("MeetingInvite", "cancelMeetingInvite", this::cancelMeetingInvite);
        core.serve("MeetingInvite", "delMeetingInvite", this::delMeetingInvite);
        core.serve("MeetingInvite", "acceptMeetingInvite", call -> reply(call, ACCEPTED));
        core.serve("MeetingInvite", "refuseMeetingInvite", call -> reply(call, REFUSED));
        core.serve("MeetingInvite", "openRemind", call -> remindFlag(call, true));
        core.serve("MeetingInvite", "closeRemind", call -> remindFlag(call, false));
        core.serve("MeetingInvite", "openSignModel", this::openSignModel);
        core.serve("MeetingInvite", "closeSignModel", this::closeSignModel);
        core.serve("MeetingInvite", "refreshNumberCode", call -> refreshCode(call, SIGN_WITH_CODE));
        core.serve("MeetingInvite", "refreshQRCode", call -> refreshCode(call, SIGN_WITH_QR));
        core.serve("MeetingInvite", "signMeetingInvite", this::signMeetingInvite);
        core.serve("MeetingInvite", "signMeetingInviteByCode", this::signMeetingInviteByCode);
        core.serve("MeetingInvite", "getSignedUsers", this::getSignedUsers);
        core.serve("MeetingInvite", "setMeetingMinutes", this::setMeetingMinutes);
        core.serve("MeetingInvite", "addMeetingInviteComment", this::addMeetingInviteComment);
        core.serve("MeetingInvite", "getComments", this::getComments);
        core.serve("MeetingInvite", "delComment", this::delComment);
        core.serve("MeetingInvite", "sendPrompt", this::sendPrompt);
        core.serve("MeetingInvite", "immediateWarn", this::immediateWarn);
        core.serve("MeetingInvite", "getMyMeetingListByPage", this::getMyMeetingListByPage);
        core.serve("MeetingInvite", "getMeetNeedSelectList", this::getMeetNeedSelectList);
        core.serve("MeetingInvite", "addMeetingNeedSelect", this::addMeetingNeedSelect);
        core.serve("MeetingInvite", "modMeetingNeedSelect", this::modMeetingNeedSelect);
        core.serve("MeetingInvite", "delMeetingNeedSelect", this::delMeetingNeedSelect);
        core.serve("MeetingInvite", "getMeetingNeedPersions", this::getMeetingNeedPersions);
        core.serve("MeetingInvite", "setMeetingNeedPerson", this::setMeetingNeedPerson);
    }

    // ---- for the agenda, room and topic parts ----

    /** The meetings the user takes part in, as workbench items (type 3). */
    List<WorkBenchDetail> agenda(Person user) {
        List<WorkBenchDetail> list = new ArrayList<>();
        for (Meeting m : meetings.values()) {
            if (!AgendaService.sees(m, user)) {
                continue;
            }
            ContentDetail c = AgendaService.content(AgendaService.TYPE_MEETING, m.id, m.detail.getContent(),
                    m.detail.getBeginTime(), m.creator);
            c.setStartTime(m.detail.getBeginTime());
            c.setEndTime(m.detail.getEndTime());
            c.setCreateTime(m.detail.getCreateTime());
            c.setFileType(m.detail.getVoiceUrl() != null && !m.detail.getVoiceUrl().isEmpty() ? 1 : 0);
            c.setExtendedData(approval(m));
            MemberUser me = AgendaService.member(m.members, user);
            int cancel = m.status == CANCELLED ? 1 : me != null && me.getStatus() == REFUSED ? 2 : 0;
            list.add(AgendaService.item(m, user, c, cancel));
        }
        return list;
    }

    /** The room approval the workbench item carries, as the app's ApproveStatusVO JSON, or "". */
    private String approval(Meeting m) {
        MeetingRoomService.Booking b = core.service(MeetingRoomService.class).booking(m.detail.getMeetingRoomId());
        if (b == null || b.approveId.isEmpty()) {
            return "";
        }
        JsonObject o = new JsonObject();
        o.addProperty("meetRoomApproveStatus", b.approveStatus);
        o.addProperty("approveId", b.approveId);
        o.addProperty("orgId", b.orgId);
        return o.toString();
    }

    /** The meeting's booking ended on the room side: the meeting keeps no room. */
    void roomGone(MeetingRoomService.Booking b) {
        Meeting m = meetings.get(b.meetingId);
        if (m != null && m.detail.getMeetingRoomId() == b.id) {
            m.detail.setMeetingRoomId(0);
            m.detail.setRoomAddrId(0);
            m.detail.setRoomName("");
            AgendaService.changed(m);
        }
    }

    /** A meeting the user takes part in, as organiser, member or recorder, or null. */
    Meeting meeting(long id, Person user) {
        Meeting m = meetings.get(id);
        return m != null && (AgendaService.sees(m, user) || AgendaService.member(m.detail.getMeetrecoeders(), user) != null) ? m : null;
    }

    // ---- create, change, read ----

    private LinkedHashMap<Long, String> needs(long orgId) {
        return needs.computeIfAbsent(orgId, o -> new LinkedHashMap<>());
    }

    /** Books, moves or gives up the meeting's room as its detail now asks. */
    private void bookRoom(Meeting m, Detail detail, long oldBid) throws MeetingRoomService.Refused {
        MeetingRoomService rooms = core.service(MeetingRoomService.class);
        if (detail.getRoomAddrId() > 0) {
            long orgId = detail.getRoomOrgId() > 0 ? detail.getRoomOrgId() : m.creator.orgId;
            long bid = detail.getMeetingRoomId() > 0 ? detail.getMeetingRoomId() : oldBid;
            MeetingRoomService.Booking b = rooms.book(m.creator, orgId, detail.getRoomAddrId(), bid,
                    detail.getBeginTime(), detail.getEndTime(), m.id, detail.getContent());
            if (oldBid > 0 && oldBid != b.id) {
                rooms.release(oldBid);
            }
            detail.setMeetingRoomId(b.id);
            detail.setRoomOrgId(orgId);
            detail.setRoomName(b.room.getName());
        } else {
            if (oldBid > 0) {
                rooms.release(oldBid);
            }
            detail.setMeetingRoomId(0);
        }
    }

    /** The topics the notice takes into the meeting. */
    private static List<Long> topicIds(MeetingInviteDetail detail) {
        List<Long> ids = new ArrayList<>();
        if (detail.getExtData() != null && detail.getExtData().getTopicInfos() != null) {
            for (MeetingInviteTopicInfo t : detail.getExtData().getTopicInfos()) {
                ids.add(t.getMeetingTopicId());
            }
        }
        return ids;
    }

    private boolean needsApproval(Meeting m) {
        MeetingRoomService.Booking b = core.service(MeetingRoomService.class).booking(m.detail.getMeetingRoomId());
        return b != null && b.approveStatus == MeetingRoomService.APPROVAL_WAITING;
    }

    /**
     * (creator's name, org, platform, detail, first comments): the new meeting's id, its comments,
     * whether its room waits for approval, and on a refusal the reason.
     */
    private Reply createNewMeetingInvite(Call call) throws Exception {
        call.str();
        long orgId = call.lng();
        call.integer();
        Detail detail = call.struct(new Detail());
        List<MeetingComment> first = call.list(MeetingComment::new);
        Meeting m = new Meeting();
        m.id = ++nextId;
        m.creator = call.user();
        m.status = PUSHED;
        if (detail.getOrgId() == 0) {
            detail.setOrgId(orgId > 0 ? orgId : m.creator.orgId);
        }
        detail.setCreateTime(System.currentTimeMillis());
        try {
            bookRoom(m, detail, 0);
        } catch (MeetingRoomService.Refused e) {
            return Reply.code(e.code).lng(0).list(new ArrayList<MeetingComment>()).bool(false).str(e.getMessage());
        }
        m.members = AgendaService.merge(data, null, detail.getMembers(), m.creator, -1);
        detail.setMembers(m.members);
        detail.signed(m.signed);
        m.detail = detail;
        for (MeetingComment c : first) {
            addComment(m, call.user(), c);
        }
        meetings.put(m.id, m);
        core.service(MeetingTopicService.class).meetingCreated(m.id, topicIds(detail), detail.getBeginTime(), detail.getEndTime());
        return Reply.ok().lng(m.id).list(m.comments).bool(needsApproval(m)).str("");
    }

    /** (meeting, detail): the creator changes it; answered with the approval flag, its id and no reason. */
    private Reply modNewMeetingInviteDetail(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        Detail detail = call.struct(new Detail());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() || m.status == CANCELLED) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        try {
            bookRoom(m, detail, m.detail.getMeetingRoomId());
        } catch (MeetingRoomService.Refused e) {
            return Reply.code(e.code).bool(false).lng(m.id).str(e.getMessage());
        }
        m.members = AgendaService.merge(data, m.members, detail.getMembers(), m.creator, -1);
        detail.setMembers(m.members);
        detail.setOrgId(m.detail.getOrgId());
        detail.setCreateTime(m.detail.getCreateTime());
        detail.setComments(m.comments.size());
        detail.setSigns(m.signed.size());
        detail.signed(m.signed);
        m.detail = detail;
        AgendaService.changed(m);
        return Reply.ok().bool(needsApproval(m)).lng(m.id).str("");
    }

    /** (meeting): the notice as the caller sees it; a member's first look marks it read. */
    private Reply getMeetingInviteDetail(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        AgendaService.read(m, call.user());
        boolean creator = m.creator == call.user();
        MeetingInviteInfo info = new MeetingInviteInfo();
        info.setCreator(AgendaService.createUser(m.creator, m.creatorRemind, m.creatorDeleted));
        info.setStatus(m.status);
        info.setDetail(m.detail);
        info.setSignModel(m.signModel);
        info.setIsSign(signed(m, call.user()) != null);
        info.setRemindAgainTime(m.remindAgainTime);
        info.setSignType(m.signType);
        // the codes are the organiser's to show; others type them in
        info.setSignCode(creator && m.signType == SIGN_WITH_CODE ? m.signCode : "");
        info.setSignQRCode(creator && m.signType == SIGN_WITH_QR ? m.qrCode : "");
        info.setMinutes(m.minutes);
        info.setCancelInfo(m.cancelInfo);
        return Reply.ok().struct(info);
    }

    /** (meeting, reason): the creator cancels it; its room is given up. */
    private Reply cancelMeetingInvite(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        String reason = call.str();
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() || m.status == CANCELLED) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        m.status = CANCELLED;
        m.cancelInfo = new MeetingCancelInfo();
        m.cancelInfo.setUid(call.user().uidText());
        m.cancelInfo.setName(call.user().name);
        m.cancelInfo.setReason(reason);
        m.cancelInfo.setCancelTime(System.currentTimeMillis());
        if (m.detail.getMeetingRoomId() > 0) {
            core.service(MeetingRoomService.class).release(m.detail.getMeetingRoomId());
        }
        core.service(MeetingTopicService.class).meetingCancelled(m.id);
        AgendaService.changed(m);
        return Reply.ok();
    }

    /** (meeting): off the caller's lists (the creator's only once cancelled or begun). */
    private Reply delMeetingInvite(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator == call.user()) {
            if (m.status != CANCELLED && m.detail.getBeginTime() > System.currentTimeMillis()) {
                return Reply.code(AgendaService.NOT_ALLOWED);
            }
            m.creatorDeleted = true;
        } else {
            MemberUser me = AgendaService.member(m.members, call.user());
            if (me == null) {
                return Reply.code(AgendaService.NOT_ALLOWED);
            }
            me.setIsDelete(true);
        }
        return Reply.ok();
    }

    /** (meeting[, reason]): a member accepts or declines (with the reason and its time). */
    private Reply reply(Call call, int status) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        String reason = call.str();
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        MemberUser me = AgendaService.member(m.members, call.user());
        if (me == null || m.status == CANCELLED) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        me.setStatus(status);
        if (status == REFUSED) {
            me.setReply(reason);
            me.setGmtReply(AgendaService.protocolTime(System.currentTimeMillis()));
        }
        return Reply.ok();
    }

    private Reply remindFlag(Call call, boolean on) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator == call.user()) {
            m.creatorRemind = on;
        } else {
            MemberUser me = AgendaService.member(m.members, call.user());
            if (me == null) {
                return Reply.code(AgendaService.NOT_ALLOWED);
            }
            me.setIsRemind(on);
        }
        return Reply.ok();
    }

    // ---- sign-in ----

    private static MeetingSignMember signed(Meeting m, Person user) {
        for (MeetingSignMember s : m.signed) {
            if (user.uidText().equals(s.getUid())) {
                return s;
            }
        }
        return null;
    }

    private void sign(Meeting m, Person user, LocationInfo where) {
        MeetingSignMember s = new MeetingSignMember();
        s.setUid(user.uidText());
        s.setName(user.name);
        s.setSignTime(System.currentTimeMillis());
        s.setLInfo(where == null ? new LocationInfo() : where);
        m.signed.add(s);
        m.detail.setSigns(m.signed.size());
    }

    private String newCode(int type) {
        return type == SIGN_WITH_QR ? UUID.randomUUID().toString() : String.format("%04d", random.nextInt(10000));
    }

    /** (meeting, sign type: 0 none, 1 number code, 2 QR code): the creator opens sign-in, signed in first; the code. */
    private Reply openSignModel(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        int type = call.integer();
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() || m.status == CANCELLED) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        m.signModel = SIGN_OPEN;
        m.signType = type;
        m.signCode = type == SIGN_WITH_CODE ? newCode(type) : "";
        m.qrCode = type == SIGN_WITH_QR ? newCode(type) : "";
        if (signed(m, call.user()) == null) {
            sign(m, call.user(), null);
        }
        return Reply.ok().str(type == SIGN_WITH_QR ? m.qrCode : m.signCode);
    }

    private Reply closeSignModel(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user()) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        m.signModel = SIGN_CLOSED_MODEL;
        return Reply.ok();
    }

    /** (meeting): the creator gets a new number or QR code; the old one no longer signs in. */
    private Reply refreshCode(Call call, int type) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() || m.signModel != SIGN_OPEN) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        String code = newCode(type);
        if (type == SIGN_WITH_QR) {
            m.qrCode = code;
        } else {
            m.signCode = code;
        }
        return Reply.ok().str(code);
    }

    /** Whether the user may sign in: open, and a member, recorder or organiser unless others may too. */
    private int signCheck(Meeting m, Person user) {
        if (m.status == CANCELLED || m.signModel != SIGN_OPEN) {
            return SIGN_CLOSED;
        }
        boolean invited = m.creator == user || AgendaService.member(m.members, user) != null
                || AgendaService.member(m.detail.getMeetrecoeders(), user) != null;
        if (!invited && m.detail.getIsPermitOtherSign() == 0) {
            return SIGN_NOT_ALLOWED;
        }
        return signed(m, user) != null ? ALREADY_SIGNED : 0;
    }

    /** (meeting, signer's name): sign-in where the meeting asks for no code. */
    private Reply signMeetingInvite(Call call) throws Exception {
        Meeting m = meetings.get(call.lng());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        int check = signCheck(m, call.user());
        if (check != 0) {
            return Reply.code(check);
        }
        if (m.signType != 0) {
            return Reply.code(WRONG_CODE);
        }
        sign(m, call.user(), null);
        return Reply.ok();
    }

    /** (meeting, signer's name, code, place): sign-in with the number or QR code; the meeting's id. */
    private Reply signMeetingInviteByCode(Call call) throws Exception {
        Meeting m = meetings.get(call.lng());
        call.str();
        String code = call.str();
        LocationInfo where = call.struct(new LocationInfo());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        int check = signCheck(m, call.user());
        if (check != 0) {
            return Reply.code(check).lng(m.id);
        }
        boolean right = m.signType == SIGN_WITH_CODE ? m.signCode.equals(code)
                : m.signType != SIGN_WITH_QR || m.qrCode.equals(code);
        if (!right) {
            return Reply.code(WRONG_CODE);
        }
        sign(m, call.user(), where);
        return Reply.ok().lng(m.id);
    }

    /** (meeting): those signed in, then the members not yet signed in. */
    private Reply getSignedUsers(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        List<MeetingSignMember> not = new ArrayList<>();
        for (MemberUser member : m.members) {
            Person p = data.byUid(member.getUid());
            if (p != null && signed(m, p) == null && member.getStatus() != REFUSED) {
                MeetingSignMember s = new MeetingSignMember();
                s.setUid(member.getUid());
                s.setName(member.getName());
                not.add(s);
            }
        }
        return Reply.ok().list(m.signed).list(not);
    }

    // ---- minutes and comments ----

    /** (meeting, minutes): the organiser or a recorder writes them (an empty one clears them). */
    private Reply setMeetingMinutes(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        MeetingMinutes minutes = call.struct(new MeetingMinutes());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() && AgendaService.member(m.detail.getMeetrecoeders(), call.user()) == null) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        MemberUser recorder = new MemberUser();
        recorder.setUid(call.user().uidText());
        recorder.setName(call.user().name);
        minutes.setRecorder(recorder);
        minutes.setUpdateTime(System.currentTimeMillis());
        m.minutes = minutes;
        return Reply.ok();
    }

    private MeetingComment addComment(Meeting m, Person user, MeetingComment comment) {
        MeetingSignMember from = new MeetingSignMember();
        from.setUid(user.uidText());
        from.setName(user.name);
        comment.setFromUser(from);
        comment.setCommentId(++nextId);
        comment.setCommentTime(System.currentTimeMillis());
        m.comments.add(comment);
        m.detail.setComments(m.comments.size());
        return comment;
    }

    private Reply addMeetingInviteComment(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        MeetingComment comment = call.struct(new MeetingComment());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        return Reply.ok().lng(addComment(m, call.user(), comment).getCommentId());
    }

    /** (meeting, the last comment of the page before or 0, page size, flag): newest first, and whether more follow. */
    private Reply getComments(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        long before = call.lng();
        int size = Math.max(call.integer(20), 1);
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        List<MeetingComment> older = new ArrayList<>();
        for (int i = m.comments.size() - 1; i >= 0; i--) {
            if (before == 0 || m.comments.get(i).getCommentId() < before) {
                older.add(m.comments.get(i));
            }
        }
        return Reply.ok().list(older.subList(0, Math.min(size, older.size()))).bool(older.size() > size);
    }

    /** (meeting, comment): its writer or the organiser takes it away. */
    private Reply delComment(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        long id = call.lng();
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        for (MeetingComment c : m.comments) {
            if (c.getCommentId() == id) {
                if (m.creator != call.user() && !call.user().uidText().equals(c.getFromUser().getUid())) {
                    return Reply.code(AgendaService.NOT_ALLOWED);
                }
                m.comments.remove(c);
                m.detail.setComments(m.comments.size());
                return Reply.ok();
            }
        }
        return Reply.code(AgendaService.NOT_FOUND);
    }

    // ---- reminders (printed here, the stand-in for the SMS and push gateway) ----

    private void remind(Person to, String text) {
        System.out.println("meeting reminder to " + to.phone + ": " + text);
    }

    /** (meeting, skip those not yet active): the members who have not answered are reminded; no link. */
    private Reply sendPrompt(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() || m.status == CANCELLED) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        for (MemberUser member : m.members) {
            Person p = data.byUid(member.getUid());
            if (p != null && member.getStatus() < ACCEPTED) {
                remind(p, m.detail.getContent());
            }
        }
        m.remindAgainTime = System.currentTimeMillis();
        return Reply.ok().str("");
    }

    /** (meeting, {text, kind, uids}): the organiser reminds the members named at once. */
    private Reply immediateWarn(Call call) throws Exception {
        Meeting m = meeting(call.lng(), call.user());
        MIReminder reminder = call.struct(new MIReminder());
        if (m == null) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        if (m.creator != call.user() || m.status == CANCELLED) {
            return Reply.code(AgendaService.NOT_ALLOWED);
        }
        for (String uid : reminder.getWarnMembers() == null ? new ArrayList<String>() : reminder.getWarnMembers()) {
            Person p = data.byUid(uid);
            if (p != null && AgendaService.member(m.members, p) != null) {
                remind(p, reminder.getWarnContent());
            }
        }
        return Reply.ok();
    }

    // ---- lists ----

    /**
     * (kind, filter, the begin time the page before ended at or 0, page size): the caller's
     * meetings, latest first, matching the filter's time, types and keyword; the last begin time.
     */
    private Reply getMyMeetingListByPage(Call call) throws Exception {
        call.lng();
        MeetingListFilter filter = call.struct(new MeetingListFilter());
        long before = call.lng();
        int size = Math.max(call.integer(20), 1);
        List<Meeting> found = new ArrayList<>();
        for (Meeting m : meetings.values()) {
            MeetingInviteDetail d = m.detail;
            if (AgendaService.sees(m, call.user())
                    && (before == 0 || d.getBeginTime() < before)
                    && (filter.getBeginTime() == 0 || d.getBeginTime() >= filter.getBeginTime())
                    && (filter.getEndTime() == 0 || d.getBeginTime() <= filter.getEndTime())
                    && (filter.getMeetingTypeIds() == null || filter.getMeetingTypeIds().isEmpty()
                            || filter.getMeetingTypeIds().contains(d.getMeetingTypeId()))
                    && (filter.getKeyword() == null || d.getContent().contains(filter.getKeyword()))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.detail.getBeginTime(), a.detail.getBeginTime()));
        List<MeetingListBasicItem> items = new ArrayList<>();
        long last = 0;
        for (Meeting m : found.subList(0, Math.min(size, found.size()))) {
            MeetingRoomService.Booking b = core.service(MeetingRoomService.class).booking(m.detail.getMeetingRoomId());
            MeetingListBasicItem item = new MeetingListBasicItem();
            item.setMeetingInviteId(m.id);
            item.setContent(m.detail.getContent());
            item.setCreatorUid(m.creator.uidText());
            item.setCreatorName(m.creator.name);
            item.setBeginTime(m.detail.getBeginTime());
            item.setEndTime(m.detail.getEndTime());
            item.setOrgId(m.detail.getOrgId());
            if (b != null) {
                item.setApproveId(b.approveId);
                item.setMeetRoomApproveStatus(b.approveStatus);
            }
            items.add(item);
            last = m.detail.getBeginTime();
        }
        return Reply.ok().lng(last).list(items);
    }

    // ---- devices and staff per organisation ----

    private boolean admin(Person user, long orgId) {
        Org org = data.orgs.get(orgId);
        return org != null && user.orgId == orgId && org.admins.containsKey(user.uid);
    }

    /** (org): the devices a meeting there may ask for. */
    private Reply getMeetNeedSelectList(Call call) throws Exception {
        long orgId = call.lng();
        List<MeetNeedSelectInfo> list = new ArrayList<>();
        if (call.user().orgId == orgId) {
            for (Map.Entry<Long, String> need : needs(orgId).entrySet()) {
                MeetNeedSelectInfo info = new MeetNeedSelectInfo();
                info.setBId(need.getKey());
                info.setStrMeetSelect(need.getValue());
                list.add(info);
            }
        }
        return Reply.ok().list(list);
    }

    private Reply addMeetingNeedSelect(Call call) throws Exception {
        long orgId = call.lng();
        String name = call.str();
        if (!admin(call.user(), orgId)) {
            return Reply.code(MeetingRoomService.NO_PERMISSION);
        }
        long id = ++nextId;
        needs(orgId).put(id, name);
        return Reply.ok().lng(id);
    }

    private Reply modMeetingNeedSelect(Call call) throws Exception {
        long orgId = call.lng();
        long id = call.lng();
        String name = call.str();
        if (!admin(call.user(), orgId)) {
            return Reply.code(MeetingRoomService.NO_PERMISSION);
        }
        if (!needs(orgId).containsKey(id)) {
            return Reply.code(AgendaService.NOT_FOUND);
        }
        needs(orgId).put(id, name);
        return Reply.ok();
    }

    private Reply delMeetingNeedSelect(Call call) throws Exception {
        long orgId = call.lng();
        long id = call.lng();
        if (!admin(call.user(), orgId)) {
            return Reply.code(MeetingRoomService.NO_PERMISSION);
        }
        return needs(orgId).remove(id) == null ? Reply.code(AgendaService.NOT_FOUND) : Reply.ok();
    }

    /** (org): the staff who see to the meetings' needs. */
    private Reply getMeetingNeedPersions(Call call) throws Exception {
        long orgId = call.lng();
        MeetingNeedPersion persons = new MeetingNeedPersion();
        persons.setMeetpersions(call.user().orgId == orgId ? staff.computeIfAbsent(orgId, o -> new ArrayList<>()) : new ArrayList<>());
        return Reply.ok().struct(persons);
    }

    private Reply setMeetingNeedPerson(Call call) throws Exception {
        long orgId = call.lng();
        List<MemberUser> people = call.list(MemberUser::new);
        if (!admin(call.user(), orgId)) {
            return Reply.code(MeetingRoomService.NO_PERMISSION);
        }
        ArrayList<MemberUser> list = new ArrayList<>();
        for (MemberUser u : people) {
            Person p = data.byUid(u.getUid());
            if (p != null && p.orgId == orgId) {
                MemberUser m = new MemberUser();
                m.setUid(p.uidText());
                m.setName(p.name);
                list.add(m);
            }
        }
        staff.put(orgId, list);
        return Reply.ok();
    }
}
