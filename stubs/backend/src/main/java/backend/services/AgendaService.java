// Stand-in for the app's backend server (see README): the agenda (WorkBench, TeamRemind,
// ScheduleShareSrv, HolidayInfo, UserRoleService). Memos, reminds and shared schedules are kept per
// creator with their members; the workbench lists answer what falls in the asked days for the caller,
// as creator or member, with the meetings of MeetingInviteService. Holidays, the duty roster and the
// work tab's roles come from the data file's "agenda" section.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.holidaystruct.HolidayDetail;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.protocol.userrole.UserRoleVo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class AgendaService implements Service {

    /** The item does not exist (any more) for the caller; the caller may not do this to it. */
    static final int NOT_FOUND = 1003, NOT_ALLOWED = 1004;
    static final int TYPE_MEMO = 1, TYPE_TEAM_REMIND = 2, TYPE_MEETING = 3, TYPE_EVENT_REMIND = 5,
            TYPE_HOLIDAY = 6, TYPE_SCHEDULE = 10;
    /** Team remind states as the app keeps them: waiting to be sent, sent, finished, recalled. */
    static final int WAITING = 0, SENT = 1, FINISHED = 2, RECALLED = 4;

    /** What every agenda entry shares: its creator, members and the per-person flags. */
    static class Entry {
        long id;
        Person creator;
        int status;
        boolean creatorRemind = true, creatorDeleted;
        ArrayList<MemberUser> members = new ArrayList<>();
        /** Members who have not seen the latest change. */
        final Set<String> changedFor = new HashSet<>();
    }

    static class Memo extends Entry {
        PersonalRemind remind;
    }

    static class TeamRemind extends Entry {
        int type;
        TeamRemindDetail detail;
    }

    static class Share extends Entry {
        ScheduleShareDetail detail;
        String remark = "";
        long remarkTime;
    }

    private Core core;
    private Data data;
    private final Map<Long, Memo> memos = new LinkedHashMap<>();
    private final Map<Long, TeamRemind> reminds = new LinkedHashMap<>();
    private final Map<Long, Share> shares = new LinkedHashMap<>();
    private long nextId = 7000;
    private JsonObject section;

    @Override
    public void register(Core core) {
        this.core = core;
        this.data = core.data;
        section = data.object("agenda");
        core.serve("WorkBench", "createPersonalRemind", this::createPersonalRemind);
        core.serve("WorkBench", "editPersonalRemind", this::editPersonalRemind);
        core.serve("WorkBench", "delPersonalRemind", this::delPersonalRemind);
        core.serve("WorkBench", "getPersonalRemind", this::getPersonalRemind);
        core.serve("WorkBench", "newGetWorkBenchList", this::newGetWorkBenchList);
        core.serve("WorkBench", "getWorkBenchListByType", this::getWorkBenchListByType);
        core.serve("WorkBench", "getUserTeamSchedules", this::getUserTeamSchedules);
        core.serve("WorkBench", "getUserRosterByTime", this::getUserRosterByTime);
        core.serve("TeamRemind", "createNewRemind", call -> createRemind(call, TYPE_EVENT_REMIND));
        core.serve("TeamRemind", "createTeamRemind", call -> createRemind(call, TYPE_TEAM_REMIND));
        core.serve("TeamRemind", "getTeamRemindDetail", this::getTeamRemindDetail);
        core.serve("TeamRemind", "modNewRemindDetail", call -> modifyRemind(call, true));
        core.serve("TeamRemind", "modNewTeamRemind", call -> modifyRemind(call, false));
        core.serve("TeamRemind", "modTeamRemindDetail", call -> modifyRemind(call, false));
        core.serve("TeamRemind", "openRemind", call -> remindFlag(call, reminds, true));
        core.serve("TeamRemind", "closeRemind", call -> remindFlag(call, reminds, false));
        core.serve("TeamRemind", "cancelTeamRemind", call -> remindStatus(call, FINISHED));
        core.serve("TeamRemind", "recallRemind", call -> remindStatus(call, RECALLED));
        core.serve("TeamRemind", "delTeamRemind", call -> delete(call, reminds));
        core.serve("TeamRemind", "delNewRemindDetail", call -> delete(call, reminds));
        core.serve("ScheduleShareSrv", "createScheduleShare", this::createScheduleShare);
        core.serve("ScheduleShareSrv", "modScheduleSharedetail", this::modScheduleSharedetail);
        core.serve("ScheduleShareSrv", "getScheduleSharedetail", this::getScheduleSharedetail);
        core.serve("ScheduleShareSrv", "cancelScheduleShare", this::cancelScheduleShare);
        core.serve("ScheduleShareSrv", "delScheduleShare", call -> delete(call, shares));
        core.serve("ScheduleShareSrv", "openScheduleShareWarn", call -> remindFlag(call, shares, true));
        core.serve("ScheduleShareSrv", "closeScheduleShareWarn", call -> remindFlag(call, shares, false));
        core.serve("ScheduleShareSrv", "writeRemark", this::writeRemark);
        core.serve("HolidayInfo", "getHolidayDetail", this::getHolidayDetail);
        core.serve("UserRoleService", "getRoles", this::getRoles);
    }

    // ---- shared with the meeting parts ----

    static long dayStart(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long dayStart(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Times as the app writes them in MemberUser.gmtReply. */
    static String protocolTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static CreateUser createUser(Person p, boolean remind, boolean deleted) {
        CreateUser user = new CreateUser();
        user.setUid(p.uidText());
        user.setName(p.name);
        user.setIsRemind(remind);
        user.setIsDelete(deleted);
        return user;
    }

    static MemberUser member(List<MemberUser> members, Person p) {
        if (members != null) {
            for (MemberUser m : members) {
                if (p.uidText().equals(m.getUid())) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * The member list the app sent, known members keeping their state (read, reply, remind,
     * delete, leave request); the creator and unknown uids are left out.
     */
    static ArrayList<MemberUser> merge(Data data, List<MemberUser> old, List<MemberUser> sent, Person creator, int noLeaveRequest) {
        ArrayList<MemberUser> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (MemberUser m : sent == null ? new ArrayList<MemberUser>() : sent) {
            Person p = data.byUid(m.getUid());
            if (p == null || p == creator || !seen.add(p.uidText())) {
                continue;
            }
            MemberUser known = member(old, p);
            if (known == null) {
                known = new MemberUser();
                known.setUid(p.uidText());
                known.setIsRemind(true);
                known.setMeetLeaveApproveStatus(noLeaveRequest);
            }
            known.setName(p.name);
            list.add(known);
        }
        return list;
    }

    /** Whether the entry shows for the user: as its creator or a member, not deleted by them. */
    static boolean sees(Entry e, Person user) {
        if (e.creator == user) {
            return !e.creatorDeleted;
        }
        MemberUser m = member(e.members, user);
        return m != null && !m.getIsDelete();
    }

    static WorkBenchDetail item(Entry e, Person user, ContentDetail content, int cancelStatus) {
        WorkBenchDetail item = new WorkBenchDetail();
        MemberUser m = member(e.members, user);
        item.setReadStatus(e.creator == user || m == null || m.getStatus() > 0 ? 1 : 0);
        item.setUpdateStatus(e.changedFor.contains(user.uidText()) ? 1 : 0);
        item.setCancelStatus(cancelStatus);
        item.setContentDetail(content);
        return item;
    }

    static ContentDetail content(int type, long id, String title, long time, Person creator) {
        ContentDetail c = new ContentDetail();
        c.setWorkBentchType(type);
        c.setBid(id);
        c.setTitle(title);
        c.setRemindTime(time);
        c.setUser(createUser(creator, true, false));
        c.setExtra("");
        return c;
    }

    /** The caller read the entry: their member state moves from unread, the change is seen. */
    static void read(Entry e, Person user) {
        MemberUser m = member(e.members, user);
        if (m != null && m.getStatus() == 0) {
            m.setStatus(1);
        }
        e.changedFor.remove(user.uidText());
    }

    /** The entry changed: members who had read it see it as updated. */
    static void changed(Entry e) {
        for (MemberUser m : e.members) {
            if (m.getStatus() > 0) {
                e.changedFor.add(m.getUid());
            }
        }
    }

    private <T extends Entry> T find(Map<Long, T> entries, long id, Person user) {
        T e = entries.get(id);
        return e != null && sees(e, user) ? e : null;
    }

    // ---- memos (WorkBench personal reminds) ----

    /** (creator as the app fills it, remind, org, platform): the new memo's id. */
    private Reply createPersonalRemind(Call call) throws Exception {
        call.struct(new CreateUser());
        PersonalRemind remind = call.struct(new PersonalRemind());
        Memo memo = new Memo();
        memo.id = ++nextId;
        memo.creator = call.user();
        memo.remind = remind;
        memos.put(memo.id, memo);
        return Reply.ok().lng(memo.id);
    }

    /** (memo, remind): the memo keeps its id. */
    private Reply editPersonalRemind(Call call) throws Exception {
        Memo memo = find(memos, call.lng(), call.user());
        PersonalRemind remind = call.struct(new PersonalRemind());
        if (memo == null) {
            return Reply.code(NOT_FOUND);
        }
        memo.remind = remind;
        return Reply.ok().lng(memo.id);
    }

    /** (memo, the occurrence the app shows): the memo goes. */
    private Reply delPersonalRemind(Call call) throws Exception {
        Memo memo = find(memos, call.lng(), call.user());
        if (memo == null) {
            return Reply.code(NOT_FOUND);
        }
        memos.remove(memo.id);
        return Reply.ok();
    }

    private Reply getPersonalRemind(Call call) throws Exception {
        Memo memo = find(memos, call.lng(), call.user());
        if (memo == null) {
            return Reply.code(NOT_FOUND);
        }
        return Reply.ok().struct(memo.remind).struct(createUser(memo.creator, memo.creatorRemind, false));
    }

    // ---- the workbench lists ----

    private static boolean repeats(RFrequency frequency) {
        return frequency != null && frequency.getType() > 0 && frequency.getType() <= 6;
    }

    /**
     * The caller's entries of the given types (null: all) from..to: those that repeat go to
     * `repeating` (the app expands them), the others by their day into `days`.
     */
    private void collect(Person user, long from, long to, Set<Integer> types,
            TreeMap<Long, List<WorkBenchDetail>> days, List<WorkBenchDetail> repeating) {
        List<WorkBenchDetail> items = new ArrayList<>();
        if (types == null || types.contains(TYPE_MEMO)) {
            for (Memo m : memos.values()) {
                if (m.creator != user) {
                    continue;
                }
                ContentDetail c = content(TYPE_MEMO, m.id, m.remind.getContent(), m.remind.getRemindTime(), m.creator);
                c.setRfrequency(m.remind.getRfrequency());
                c.setFileType(m.remind.getAttachment() != null && m.remind.getAttachment().getUrl() != null
                        && !m.remind.getAttachment().getUrl().isEmpty() ? 1 : 0);
                c.setExtra(m.remind.getExtra());
                items.add(item(m, user, c, 0));
            }
        }
        for (TeamRemind r : reminds.values()) {
            if ((types != null && !types.contains(r.type)) || !sees(r, user)) {
                continue;
            }
            if (r.creator != user && status(r) == WAITING) {
                continue;
            }
            ContentDetail c = content(r.type, r.id, r.detail.getContent(),
                    r.type == TYPE_TEAM_REMIND ? r.detail.getSendTime() : r.detail.getRemindTime(), r.creator);
            c.setRfrequency(r.detail.getRfrequency());
            c.setFileType(r.detail.getVoiceUrl() != null && !r.detail.getVoiceUrl().isEmpty() ? 1 : 0);
            c.setCreateTime(r.detail.getCreateTime());
            items.add(item(r, user, c, status(r) == RECALLED ? 1 : 0));
        }
        for (Share s : shares.values()) {
            if ((types != null && !types.contains(s.detail.getType())) || !sees(s, user)) {
                continue;
            }
            items.add(item(s, user, shareContent(s), s.status != 0 ? 1 : 0));
        }
        if (types == null || types.contains(TYPE_MEETING)) {
            items.addAll(core.service(MeetingInviteService.class).agenda(user));
        }
        long last = dayStart(to) + 24 * 3600_000L;
        for (WorkBenchDetail item : items) {
            ContentDetail c = item.getContentDetail();
            if (repeats(c.getRfrequency())) {
                if (c.getRemindTime() < last) {
                    repeating.add(item);
                }
                continue;
            }
            long time = c.getWorkBentchType() == TYPE_MEETING ? c.getStartTime() : c.getRemindTime();
            if (time >= from && time < last) {
                days.computeIfAbsent(dayStart(time), d -> new ArrayList<>()).add(item);
            }
        }
        for (List<WorkBenchDetail> day : days.values()) {
            day.sort((a, b) -> Long.compare(a.getContentDetail().getRemindTime(), b.getContentDetail().getRemindTime()));
        }
    }

    private static ContentDetail shareContent(Share s) {
        ScheduleShareDetail d = s.detail;
        ContentDetail c = content(d.getType(), s.id, d.getContent(), d.getBegintime(), s.creator);
        c.setStartTime(d.getBegintime());
        c.setEndTime(d.getEndtime());
        c.setFromSource(d.getFromsource());
        c.setCreateTime(d.getCreatetime());
        c.setExtra(d.getExtra());
        if (d.getIswholeday()) {
            c.setTimeType(5);
        }
        return c;
    }

    /** ({day start: 0} for each asked day, iOS 8 flag): the days' items, those that repeat, the holidays. */
    private Reply newGetWorkBenchList(Call call) throws Exception {
        Map<Long, Long> asked = call.longMap();
        TreeMap<Long, List<WorkBenchDetail>> days = new TreeMap<>();
        List<WorkBenchDetail> repeating = new ArrayList<>();
        List<ContentDetail> holidays = new ArrayList<>();
        if (!asked.isEmpty()) {
            TreeSet<Long> keys = new TreeSet<>(asked.keySet());
            collect(call.user(), keys.first(), keys.last(), null, days, repeating);
            days.keySet().retainAll(keys);
            for (long day : keys) {
                ContentDetail holiday = holiday(day);
                if (holiday != null) {
                    holidays.add(holiday);
                }
            }
        }
        return Reply.ok().listMap(days).list(repeating).list(holidays);
    }

    /** (start, end, workbench types): the days' items of those types and those that repeat. */
    private Reply getWorkBenchListByType(Call call) throws Exception {
        long from = call.lng();
        long to = call.lng();
        Set<Integer> types = new HashSet<>();
        for (long t : call.longs()) {
            types.add((int) t);
        }
        TreeMap<Long, List<WorkBenchDetail>> days = new TreeMap<>();
        List<WorkBenchDetail> repeating = new ArrayList<>();
        collect(call.user(), from, to, types, days, repeating);
        return Reply.ok().listMap(days).list(repeating);
    }

    /**
     * (uids, start, end): the schedules and meetings those people take part in, as the caller may
     * see them (their memos and reminds stay theirs).
     */
    private Reply getUserTeamSchedules(Call call) throws Exception {
        List<String> uids = call.strs();
        long from = call.lng();
        long to = call.lng();
        TreeMap<Long, List<WorkBenchDetail>> days = new TreeMap<>();
        Set<Long> shown = new HashSet<>();
        for (String uid : uids) {
            Person p = data.byUid(uid);
            if (p == null || p.orgId != call.user().orgId) {
                continue;
            }
            TreeMap<Long, List<WorkBenchDetail>> theirs = new TreeMap<>();
            collect(p, from, to, Set.of(TYPE_SCHEDULE, TYPE_MEETING), theirs, new ArrayList<>());
            for (Map.Entry<Long, List<WorkBenchDetail>> day : theirs.entrySet()) {
                for (WorkBenchDetail item : day.getValue()) {
                    if (shown.add(item.getContentDetail().getWorkBentchType() * 1_000_000_000L + item.getContentDetail().getBid())) {
                        days.computeIfAbsent(day.getKey(), d -> new ArrayList<>()).add(item);
                    }
                }
            }
        }
        return Reply.ok().listMap(days);
    }

    /** (org, start, end): the caller's duties per day, from the data file's roster. */
    private Reply getUserRosterByTime(Call call) throws Exception {
        long orgId = call.lng();
        long from = call.lng();
        long to = call.lng();
        TreeMap<Long, UserRosterInfo> days = new TreeMap<>();
        if (section.has("roster") && orgId == call.user().orgId) {
            LocalDate last = Instant.ofEpochMilli(to).atZone(ZoneId.systemDefault()).toLocalDate();
            for (LocalDate day = Instant.ofEpochMilli(from).atZone(ZoneId.systemDefault()).toLocalDate();
                    !day.isAfter(last); day = day.plusDays(1)) {
                for (JsonElement e : section.getAsJsonArray("roster")) {
                    JsonObject duty = e.getAsJsonObject();
                    if (duty.get("uid").getAsLong() == call.user().uid
                            && Data.numbers(duty.getAsJsonArray("weekdays")).contains((long) day.getDayOfWeek().getValue())) {
                        UserRosterInfo info = new UserRosterInfo();
                        info.setDutyId(duty.get("dutyId").getAsInt());
                        info.setDutyName(duty.get("dutyName").getAsString());
                        days.put(dayStart(day), info);
                    }
                }
            }
        }
        return Reply.ok().structMap(days);
    }

    // ---- holidays and roles (data file) ----

    /** The holiday entry of the day (its name on the first day only), or null. */
    private ContentDetail holiday(long day) {
        if (!section.has("holidays")) {
            return null;
        }
        LocalDate date = Instant.ofEpochMilli(day).atZone(ZoneId.systemDefault()).toLocalDate();
        for (JsonElement e : section.getAsJsonArray("holidays")) {
            JsonObject h = e.getAsJsonObject();
            LocalDate first = LocalDate.parse(h.get("from").getAsString());
            LocalDate end = LocalDate.parse(h.get("to").getAsString());
            boolean workday = false;
            if (h.has("workdays")) {
                for (JsonElement w : h.getAsJsonArray("workdays")) {
                    workday |= LocalDate.parse(w.getAsString()).equals(date);
                }
            }
            if (workday || !date.isBefore(first) && !date.isAfter(end)) {
                ContentDetail c = new ContentDetail();
                c.setWorkBentchType(TYPE_HOLIDAY);
                c.setBid(h.get("id").getAsLong());
                c.setTitle(date.equals(first) ? h.get("name").getAsString() : "");
                c.setRemindTime(day);
                c.setExtra("");
                c.setHolidayWorkType(workday ? 2 : 1);
                return c;
            }
        }
        return null;
    }

    /** (holiday id): its name, first day and description. */
    private Reply getHolidayDetail(Call call) throws Exception {
        long id = call.lng();
        if (section.has("holidays")) {
            for (JsonElement e : section.getAsJsonArray("holidays")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("id").getAsLong() == id) {
                    HolidayDetail detail = new HolidayDetail();
                    detail.setHolidayId(id);
                    detail.setHolidayName(h.get("name").getAsString());
                    detail.setHolidayTime(dayStart(LocalDate.parse(h.get("from").getAsString())));
                    detail.setHolidayDesc(Data.text(h, "description"));
                    return Reply.ok().struct(detail);
                }
            }
        }
        return Reply.code(NOT_FOUND);
    }

    /** The caller's home and portal roles (data file; 0 when not listed). */
    private Reply getRoles(Call call) {
        UserRoleVo roles = new UserRoleVo();
        if (section.has("roles")) {
            for (JsonElement e : section.getAsJsonArray("roles")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("uid").getAsLong() == call.user().uid) {
                    roles.setHome(r.get("home").getAsInt());
                    roles.setPortal(r.get("portal").getAsInt());
                }
            }
        }
        return Reply.ok().struct(roles);
    }

    // ---- reminds (TeamRemind) ----

    /** A timed team remind counts as sent once its send time has come. */
    private static int status(TeamRemind r) {
        if (r.status == WAITING && r.detail.getSendTime() <= System.currentTimeMillis()) {
            r.status = SENT;
        }
        return r.status;
    }

    /** (creator's name, org, platform, detail): the new remind's id; type 5 = event remind. */
    private Reply createRemind(Call call, int type) throws Exception {
        call.str();
        call.lng();
        call.integer();
        TeamRemindDetail detail = call.struct(new TeamRemindDetail());
        TeamRemind r = new TeamRemind();
        r.id = ++nextId;
        r.creator = call.user();
        r.type = type == TYPE_EVENT_REMIND ? type : detail.getType() == 0 ? type : detail.getType();
        detail.setType(r.type);
        if (detail.getCreateTime() == 0) {
            detail.setCreateTime(System.currentTimeMillis());
        }
        r.members = merge(data, null, detail.getMembers(), r.creator, 0);
        detail.setMembers(r.members);
        r.detail = detail;
        r.status = r.type == TYPE_TEAM_REMIND && detail.getIsTimingSend() && detail.getSendTime() > System.currentTimeMillis()
                ? WAITING : SENT;
        if (r.status == SENT && detail.getSendTime() == 0) {
            detail.setSendTime(System.currentTimeMillis());
        }
        reminds.put(r.id, r);
        return Reply.ok().lng(r.id);
    }

    private Reply getTeamRemindDetail(Call call) throws Exception {
        TeamRemind r = find(reminds, call.lng(), call.user());
        if (r == null || r.creator != call.user() && status(r) == WAITING) {
            return Reply.code(NOT_FOUND);
        }
        read(r, call.user());
        TeamRemindInfo info = new TeamRemindInfo();
        info.setCreator(createUser(r.creator, r.creatorRemind, r.creatorDeleted));
        info.setStatus(status(r));
        info.setDetail(r.detail);
        return Reply.ok().struct(info);
    }

    /** (remind, detail[, update time or flag]): the creator changes it; modNewRemindDetail answers its id. */
    private Reply modifyRemind(Call call, boolean answerId) throws Exception {
        TeamRemind r = find(reminds, call.lng(), call.user());
        TeamRemindDetail detail = call.struct(new TeamRemindDetail());
        if (r == null) {
            return Reply.code(NOT_FOUND);
        }
        if (r.creator != call.user()) {
            return Reply.code(NOT_ALLOWED);
        }
        r.members = merge(data, r.members, detail.getMembers(), r.creator, 0);
        detail.setMembers(r.members);
        detail.setType(r.type);
        detail.setCreateTime(r.detail.getCreateTime());
        if (r.type == TYPE_TEAM_REMIND) {
            r.status = detail.getIsTimingSend() && detail.getSendTime() > System.currentTimeMillis() ? WAITING : SENT;
        }
        r.detail = detail;
        changed(r);
        return answerId ? Reply.ok().lng(r.id) : Reply.ok();
    }

    /** The creator finishes (cancel) or recalls a team remind. */
    private Reply remindStatus(Call call, int status) throws Exception {
        TeamRemind r = find(reminds, call.lng(), call.user());
        if (r == null) {
            return Reply.code(NOT_FOUND);
        }
        if (r.creator != call.user()) {
            return Reply.code(NOT_ALLOWED);
        }
        r.status = status;
        changed(r);
        return Reply.ok();
    }

    /** The caller's own remind flag on an entry (open / close remind or warn). */
    private <T extends Entry> Reply remindFlag(Call call, Map<Long, T> entries, boolean on) throws Exception {
        T e = find(entries, call.lng(), call.user());
        if (e == null) {
            return Reply.code(NOT_FOUND);
        }
        if (e.creator == call.user()) {
            e.creatorRemind = on;
        } else {
            member(e.members, call.user()).setIsRemind(on);
        }
        return Reply.ok();
    }

    /** The creator deletes the entry for everyone; a member takes it off their own agenda. */
    private <T extends Entry> Reply delete(Call call, Map<Long, T> entries) throws Exception {
        T e = find(entries, call.lng(), call.user());
        if (e == null) {
            return Reply.code(NOT_FOUND);
        }
        if (e.creator == call.user()) {
            entries.remove(e.id);
        } else {
            member(e.members, call.user()).setIsDelete(true);
        }
        return Reply.ok();
    }

    // ---- shared schedules (ScheduleShareSrv) ----

    /** (creator's name, org, platform, detail): the new schedule's id. */
    private Reply createScheduleShare(Call call) throws Exception {
        call.str();
        call.lng();
        call.integer();
        ScheduleShareDetail detail = call.struct(new ScheduleShareDetail());
        Share s = new Share();
        s.id = ++nextId;
        s.creator = call.user();
        if (detail.getCreatetime() == 0) {
            detail.setCreatetime(System.currentTimeMillis());
        }
        s.members = merge(data, null, detail.getMembers(), s.creator, 0);
        detail.setMembers(s.members);
        s.detail = detail;
        shares.put(s.id, s);
        return Reply.ok().lng(s.id);
    }

    /** (schedule, detail, warn the members): the creator changes it. */
    private Reply modScheduleSharedetail(Call call) throws Exception {
        Share s = find(shares, call.lng(), call.user());
        ScheduleShareDetail detail = call.struct(new ScheduleShareDetail());
        if (s == null) {
            return Reply.code(NOT_FOUND);
        }
        if (s.creator != call.user() || s.status != 0) {
            return Reply.code(NOT_ALLOWED);
        }
        s.members = merge(data, s.members, detail.getMembers(), s.creator, 0);
        detail.setMembers(s.members);
        detail.setCreatetime(s.detail.getCreatetime());
        s.detail = detail;
        changed(s);
        return Reply.ok();
    }

    private Reply getScheduleSharedetail(Call call) throws Exception {
        Share s = find(shares, call.lng(), call.user());
        if (s == null) {
            return Reply.code(NOT_FOUND);
        }
        read(s, call.user());
        ScheduleShareInfo info = new ScheduleShareInfo();
        info.setCreator(createUser(s.creator, s.creatorRemind, s.creatorDeleted));
        info.setStatus(s.status);
        info.setRemark(s.remark);
        info.setRemarktime(s.remarkTime);
        info.setDetail(s.detail);
        return Reply.ok().struct(info);
    }

    /** The creator cancels the schedule: it stays, marked cancelled (status 1). */
    private Reply cancelScheduleShare(Call call) throws Exception {
        Share s = find(shares, call.lng(), call.user());
        if (s == null) {
            return Reply.code(NOT_FOUND);
        }
        if (s.creator != call.user()) {
            return Reply.code(NOT_ALLOWED);
        }
        s.status = 1;
        changed(s);
        return Reply.ok();
    }

    /** (schedule, remark): the creator's remark, or the member's reply, with its time. */
    private Reply writeRemark(Call call) throws Exception {
        Share s = find(shares, call.lng(), call.user());
        String remark = call.str();
        if (s == null) {
            return Reply.code(NOT_FOUND);
        }
        long now = System.currentTimeMillis();
        if (s.creator == call.user()) {
            s.remark = remark;
            s.remarkTime = now;
        } else {
            MemberUser m = member(s.members, call.user());
            m.setReply(remark);
            m.setGmtReply(protocolTime(now));
        }
        return Reply.ok();
    }
}
