// Stand-in for the app's backend server (see README): meeting topics (MeetingTopic). Topic admins
// collect topics from departments for a meeting, departments declare them, an application puts
// topics forward for a meeting and the approvers pass it through the work flow; a meeting notice
// naming approved topics takes them into the meeting. Roles (admin 11, approver 1, attendee 13) and
// priorities come from the data file's "agenda" section, department admins (12) from the
// organisation's; failures answer 1311 with their text, which the app shows.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Dept;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.meetingtopicstruct.MeetingApproveUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicFilter;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicForApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicForCollectDeptInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicPriorityInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStatusFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyOperInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyStepInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectDept;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectForMeetingInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectMgrBasicInfo;
import com.belrebex.base.component.aace.packer.Packable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeetingTopicService implements Service {

    static final int SEE_MESSAGE = 1311;
    /** Roles: creator, approver, topic admin, department admin, attendee. */
    static final int CREATOR = 0, APPROVER = 1, ADMIN = 11, DEPT_ADMIN = 12, ATTENDEE = 13;
    /** Topic states: not added, in an application, waiting for its meeting, in a meeting, met; passed / not passed in an application. */
    static final int CREATED = 1, APPROVING = 2, WAIT_MEETING = 3, IN_MEETING = 4, MET = 5, PASSED = 20, NOT_PASSED = 21;
    /** Application states and operations. */
    static final int APPLY_DOING = 1, APPLY_AGREED = 2, APPLY_REPEALED = 3, OPER_AGREE = 1, OPER_REPEAL = 2, OPER_CREATE = 3;
    static final int COLLECT_DOING = 1, COLLECT_DONE = 2, DATA_UPLOADED = 1, DATA_MISSING = 2;
    /** A collect in a declarer's list: not yet declared to by their department(s) it asks, or declared. */
    static final int COLLECT_NOT_DECLARED = 11, COLLECT_DECLARED = 12;

    /** A collect, topic or application: made by a member of an organisation. */
    static class Made {
        long id, orgId, created;
        Person creator;
    }

    static class Collect extends Made {
        TopicCollectCreateInfo info;
    }

    static class Topic extends Made {
        long collectId, applyId, meetingId;
        long meetingTime, meetingEnd;
        int status = CREATED;
        MeetingTopicCreateInfo info;
    }

    static class Apply extends Made {
        TopicApplyCreateInfo info;
        final List<Long> topics = new ArrayList<>();
        final Set<Long> passed = new LinkedHashSet<>();
        int status = APPLY_DOING;
        final List<TopicApplyStepInfo> steps = new ArrayList<>();
    }

    private Core core;
    private Data data;
    private final Map<Long, Collect> collects = new LinkedHashMap<>();
    private final Map<Long, Topic> topics = new LinkedHashMap<>();
    private final Map<Long, Apply> applies = new LinkedHashMap<>();
    /** Per organisation: priorities, and the uids holding each role. */
    private final Map<Long, LinkedHashMap<Long, String>> priorities = new HashMap<>();
    private final Map<Long, Map<Integer, LinkedHashSet<String>>> roles = new HashMap<>();
    private long nextId = 500;

    @Override
    public void register(Core core) {
        this.core = core;
        this.data = core.data;
        JsonObject section = data.object("agenda");
        if (section.has("topicRoles")) {
            for (JsonElement e : section.getAsJsonArray("topicRoles")) {
                JsonObject r = e.getAsJsonObject();
                for (long role : Data.numbers(r.getAsJsonArray("roles"))) {
                    holders(r.get("org").getAsLong(), (int) role).add(r.get("uid").getAsString());
                }
            }
        }
        if (section.has("topicPriorities")) {
            for (JsonElement e : section.getAsJsonArray("topicPriorities")) {
                JsonObject p = e.getAsJsonObject();
                priorities(p.get("org").getAsLong()).put(p.get("id").getAsLong(), p.get("name").getAsString());
                nextId = Math.max(nextId, p.get("id").getAsLong());
            }
        }
        core.serve("MeetingTopic", "getMeetingTopicUserTypes", this::getMeetingTopicUserTypes);
        core.serve("MeetingTopic", "checkMeetingTopicApplyUser", this::checkMeetingTopicApplyUser);
        core.serve("MeetingTopic", "getMeetingTopicApplyUsers", this::getMeetingTopicApplyUsers);
        core.serve("MeetingTopic", "setMeetingTopicApplyUsers", this::setMeetingTopicApplyUsers);
        core.serve("MeetingTopic", "getMeetingTopicPriorityList", this::getMeetingTopicPriorityList);
        core.serve("MeetingTopic", "addMeetingTopicPriority", this::addMeetingTopicPriority);
        core.serve("MeetingTopic", "modMeetingTopicPriority", this::modMeetingTopicPriority);
        core.serve("MeetingTopic", "delMeetingTopicPriority", this::delMeetingTopicPriority);
        core.serve("MeetingTopic", "createMeetingTopicCollect", this::createMeetingTopicCollect);
        core.serve("MeetingTopic", "getMeetingTopicCollectDetail", this::getMeetingTopicCollectDetail);
        core.serve("MeetingTopic", "getMeetingTopicCollectForMeeting", this::getMeetingTopicCollectForMeeting);
        core.serve("MeetingTopic", "getMeetingTopicCollectList", call -> collectList(call, false));
        core.serve("MeetingTopic", "getMeetingTopicCollectMgrList", call -> collectList(call, true));
        core.serve("MeetingTopic", "sendMeetingTopicCollectPrompt", this::sendMeetingTopicCollectPrompt);
        core.serve("MeetingTopic", "createMeetingTopic", this::createMeetingTopic);
        core.serve("MeetingTopic", "modMeetingTopic", this::modMeetingTopic);
        core.serve("MeetingTopic", "getMeetingTopicDetail", this::getMeetingTopicDetail);
        core.serve("MeetingTopic", "getMeetingTopicList", this::getMeetingTopicList);
        core.serve("MeetingTopic", "getMeetingTopicListByStatus", this::getMeetingTopicListByStatus);
        core.serve("MeetingTopic", "sendMeetingTopicDataPrompt", this::sendMeetingTopicDataPrompt);
        core.serve("MeetingTopic", "resetMeetingTopicStatus", this::resetMeetingTopicStatus);
        core.serve("MeetingTopic", "createMeetingTopicApply", this::createMeetingTopicApply);
        core.serve("MeetingTopic", "getMeetingTopicApplyDetail", this::getMeetingTopicApplyDetail);
        core.serve("MeetingTopic", "getMeetingTopicApplyList", this::getMeetingTopicApplyList);
        core.serve("MeetingTopic", "doWorkFlow", this::doWorkFlow);
        core.serve("MeetingTopic", "repealWorkFlow", this::repealWorkFlow);
    }

    // ---- for the meeting part ----

    /** A meeting notice named these topics: those waiting for a meeting go into it. */
    void meetingCreated(long meetingId, List<Long> topicIds, long begin, long end) {
        for (long id : topicIds) {
            Topic t = topics.get(id);
            if (t != null && t.status == WAIT_MEETING) {
                t.status = IN_MEETING;
                t.meetingId = meetingId;
                t.meetingTime = begin;
                t.meetingEnd = end;
            }
        }
    }

    /** The meeting was cancelled: its topics wait for another. */
    void meetingCancelled(long meetingId) {
        for (Topic t : topics.values()) {
            if (t.meetingId == meetingId && t.status == IN_MEETING) {
                t.status = WAIT_MEETING;
                t.meetingId = 0;
            }
        }
    }

    /** Files what the caller makes in the organisation under a new id. */
    private <T extends Made> T add(Map<Long, T> made, T m, Call call, long orgId) {
        m.id = ++nextId;
        m.orgId = orgId;
        m.created = System.currentTimeMillis();
        m.creator = call.user();
        made.put(m.id, m);
        return m;
    }

    /** The one of that id in the caller's organisation, or null. */
    private static <T extends Made> T inOrg(Map<Long, T> made, Call call, long id) {
        T m = made.get(id);
        return m != null && m.orgId == call.user().orgId ? m : null;
    }

    /** (page from 1, page size) of the list: the total, the page. */
    private static Reply page(List<? extends Packable> found, long page, int size) {
        int from = (int) Math.min(found.size(), (page - 1) * size);
        return Reply.ok().lng(found.size()).list(found.subList(from, Math.min(found.size(), from + size))).str("");
    }

    // ---- people and roles ----

    private LinkedHashSet<String> holders(long orgId, int role) {
        return roles.computeIfAbsent(orgId, o -> new HashMap<>()).computeIfAbsent(role, r -> new LinkedHashSet<>());
    }

    private List<Integer> rolesOf(Person user, long orgId) {
        List<Integer> list = new ArrayList<>();
        if (user.orgId != orgId) {
            return list;
        }
        list.add(CREATOR);
        for (int role : new int[] {APPROVER, ADMIN, ATTENDEE}) {
            if (holders(orgId, role).contains(user.uidText())) {
                list.add(role);
            }
        }
        Org org = data.orgs.get(orgId);
        if (org != null && !org.adminOf(user.uid).isEmpty()) {
            list.add(DEPT_ADMIN);
        }
        return list;
    }

    private boolean has(Person user, long orgId, int role) {
        return rolesOf(user, orgId).contains(role);
    }

    private static MeetingTopicCommonUser user(Person p) {
        MeetingTopicCommonUser u = new MeetingTopicCommonUser();
        u.setUid(p.uidText());
        u.setName(p.name);
        return u;
    }

    private static MeetingApproveUser approver(Person p) {
        MeetingApproveUser u = new MeetingApproveUser();
        u.setUid(p.uidText());
        u.setName(p.name);
        return u;
    }

    /** (org): the caller's roles there. */
    private Reply getMeetingTopicUserTypes(Call call) throws Exception {
        List<Integer> list = rolesOf(call.user(), call.lng());
        return Reply.ok().longs(list).str("");
    }

    /** (org, role): whether the caller holds it. */
    private Reply checkMeetingTopicApplyUser(Call call) throws Exception {
        long orgId = call.lng();
        int role = call.integer();
        return Reply.ok().bool(has(call.user(), orgId, role)).str("");
    }

    /** (org, role): who holds it (department admins from the organisation). */
    private Reply getMeetingTopicApplyUsers(Call call) throws Exception {
        long orgId = call.lng();
        int role = call.integer();
        List<MeetingTopicCommonUser> list = new ArrayList<>();
        if (call.user().orgId == orgId) {
            for (Person p : data.members(orgId)) {
                if (role == DEPT_ADMIN ? has(p, orgId, DEPT_ADMIN) : holders(orgId, role).contains(p.uidText())) {
                    list.add(user(p));
                }
            }
        }
        return Reply.ok().list(list).str("");
    }

    /** (org, role, users): a topic admin or org admin names who holds an approver, admin or attendee role. */
    private Reply setMeetingTopicApplyUsers(Call call) throws Exception {
        long orgId = call.lng();
        int role = call.integer();
        List<MeetingTopicCommonUser> users = call.list(MeetingTopicCommonUser::new);
        Org org = data.orgs.get(orgId);
        if (!has(call.user(), orgId, ADMIN) && (org == null || !org.admins.containsKey(call.user().uid))) {
            return Reply.code(SEE_MESSAGE).str("Only the topic admins set who takes part");
        }
        if (role != APPROVER && role != ADMIN && role != ATTENDEE) {
            return Reply.code(SEE_MESSAGE).str("Department admins come from the organisation");
        }
        LinkedHashSet<String> set = holders(orgId, role);
        set.clear();
        for (MeetingTopicCommonUser u : users) {
            Person p = data.byUid(u.getUid());
            if (p != null && p.orgId == orgId) {
                set.add(p.uidText());
            }
        }
        return Reply.ok().str("");
    }

    // ---- priorities ----

    private LinkedHashMap<Long, String> priorities(long orgId) {
        return priorities.computeIfAbsent(orgId, o -> new LinkedHashMap<>());
    }

    private static MeetingTopicPriorityInfo priority(long id, String name) {
        MeetingTopicPriorityInfo p = new MeetingTopicPriorityInfo();
        p.setId(id);
        p.setName(name);
        return p;
    }

    private Reply getMeetingTopicPriorityList(Call call) throws Exception {
        long orgId = call.lng();
        List<MeetingTopicPriorityInfo> list = new ArrayList<>();
        if (call.user().orgId == orgId) {
            priorities(orgId).forEach((id, name) -> list.add(priority(id, name)));
        }
        return Reply.ok().list(list).str("");
    }

    private Reply addMeetingTopicPriority(Call call) throws Exception {
        long orgId = call.lng();
        MeetingTopicPriorityInfo info = call.struct(new MeetingTopicPriorityInfo());
        if (!has(call.user(), orgId, ADMIN)) {
            return Reply.code(SEE_MESSAGE).lng(0).str("Only the topic admins set priorities");
        }
        long id = ++nextId;
        priorities(orgId).put(id, info.getName());
        return Reply.ok().lng(id).str("");
    }

    /** (priority, priority): renamed by a topic admin of its organisation. */
    private Reply modMeetingTopicPriority(Call call) throws Exception {
        long id = call.lng();
        MeetingTopicPriorityInfo info = call.struct(new MeetingTopicPriorityInfo());
        long orgId = call.user().orgId;
        if (!has(call.user(), orgId, ADMIN) || !priorities(orgId).containsKey(id)) {
            return Reply.code(SEE_MESSAGE).str("No such priority to change");
        }
        priorities(orgId).put(id, info.getName());
        return Reply.ok().str("");
    }

    private Reply delMeetingTopicPriority(Call call) throws Exception {
        long orgId = call.lng();
        long id = call.lng();
        if (!has(call.user(), orgId, ADMIN) || priorities(orgId).remove(id) == null) {
            return Reply.code(SEE_MESSAGE).str("No such priority to delete");
        }
        return Reply.ok().str("");
    }

    // ---- collects ----

    private List<MeetingTopicCommonDept> depts(Collect c) {
        return c.info.getCollectDepts() == null ? new ArrayList<>() : c.info.getCollectDepts();
    }

    private List<Topic> topicsOf(Collect c, long deptId) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (t.collectId == c.id && t.info.getCreatorDept().getId() == deptId) {
                list.add(t);
            }
        }
        return list;
    }

    /** Done once every department asked has declared a topic, or the meeting time has passed. */
    private int status(Collect c) {
        if (c.info.getMeetingTime() > 0 && c.info.getMeetingTime() < System.currentTimeMillis()) {
            return COLLECT_DONE;
        }
        for (MeetingTopicCommonDept d : depts(c)) {
            if (topicsOf(c, d.getId()).isEmpty()) {
                return COLLECT_DOING;
            }
        }
        return COLLECT_DONE;
    }

    /** For a declarer's list: declared once a department of theirs that the collect asks has declared a topic to it. */
    private int status(Collect c, Person user) {
        Org org = data.orgs.get(c.orgId);
        for (MeetingTopicCommonDept d : depts(c)) {
            if ((d.getId() == user.deptId || org.adminOf(user.uid).contains(d.getId())) && !topicsOf(c, d.getId()).isEmpty()) {
                return COLLECT_DECLARED;
            }
        }
        return COLLECT_NOT_DECLARED;
    }

    /** A department asked by the collect, with the people who declare for it and its topics. */
    private TopicCollectDept dept(Collect c, MeetingTopicCommonDept d) {
        Org org = data.orgs.get(c.orgId);
        ArrayList<MeetingTopicCommonUser> people = new ArrayList<>();
        for (Person p : data.members(c.orgId)) {
            if (org != null && org.adminOf(p.uid).contains(d.getId())) {
                people.add(user(p));
            }
        }
        ArrayList<MeetingTopicForCollectDeptInfo> declared = new ArrayList<>();
        for (Topic t : topicsOf(c, d.getId())) {
            MeetingTopicForCollectDeptInfo info = new MeetingTopicForCollectDeptInfo();
            info.setMeetingTopicId(t.id);
            info.setCreator(user(t.creator));
            info.setTopicTitle(t.info.getTopicTitle());
            declared.add(info);
        }
        TopicCollectDept dept = new TopicCollectDept();
        dept.setDeptId(d.getId());
        dept.setDeptName(d.getName());
        dept.setUsers(people);
        dept.setTopicInfos(declared);
        return dept;
    }

    /** (org, collect): a topic admin asks departments for topics for a meeting. */
    private Reply createMeetingTopicCollect(Call call) throws Exception {
        long orgId = call.lng();
        TopicCollectCreateInfo info = call.struct(new TopicCollectCreateInfo());
        if (!has(call.user(), orgId, ADMIN)) {
            return Reply.code(SEE_MESSAGE).lng(0).str("Only the topic admins collect topics");
        }
        Org org = data.orgs.get(orgId);
        ArrayList<MeetingTopicCommonDept> depts = new ArrayList<>();
        for (MeetingTopicCommonDept d : info.getCollectDepts() == null ? new ArrayList<MeetingTopicCommonDept>() : info.getCollectDepts()) {
            Dept dept = org.depts.get(d.getId());
            if (dept != null) {
                d.setName(dept.name);
                depts.add(d);
            }
        }
        if (depts.isEmpty()) {
            return Reply.code(SEE_MESSAGE).lng(0).str("Choose the departments to collect from");
        }
        info.setCollectDepts(depts);
        info.setCreator(user(call.user()));
        Collect c = add(collects, new Collect(), call, orgId);
        c.info = info;
        return Reply.ok().lng(c.id).str("");
    }

    private Collect collect(Call call, long id) {
        return inOrg(collects, call, id);
    }

    private Reply getMeetingTopicCollectDetail(Call call) throws Exception {
        Collect c = collect(call, call.lng());
        if (c == null) {
            return Reply.code(SEE_MESSAGE).struct(new TopicCollectDetail()).str("No such topic collection");
        }
        ArrayList<TopicCollectDept> done = new ArrayList<>(), undone = new ArrayList<>();
        for (MeetingTopicCommonDept d : depts(c)) {
            TopicCollectDept dept = dept(c, d);
            (dept.getTopicInfos().isEmpty() ? undone : done).add(dept);
        }
        TopicCollectDetail detail = new TopicCollectDetail();
        detail.setTopicCollectId(c.id);
        detail.setOrgId(c.orgId);
        detail.setCreateTime(c.created);
        detail.setCreator(user(c.creator));
        detail.setMeetingTitle(c.info.getMeetingTitle());
        detail.setMeetingTime(c.info.getMeetingTime());
        detail.setConvener(c.info.getConvener());
        detail.setRemark(c.info.getRemark());
        detail.setDoneDepts(done);
        detail.setUndoneDepts(undone);
        return Reply.ok().struct(detail).str("");
    }

    /** (collect): its meeting and the topics declared to it, to put forward in an application. */
    private Reply getMeetingTopicCollectForMeeting(Call call) throws Exception {
        Collect c = collect(call, call.lng());
        if (c == null) {
            return Reply.code(SEE_MESSAGE).struct(new TopicCollectForMeetingInfo()).str("No such topic collection");
        }
        ArrayList<MeetingTopicDetail> declared = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (t.collectId == c.id) {
                declared.add(detail(t));
            }
        }
        TopicCollectForMeetingInfo info = new TopicCollectForMeetingInfo();
        info.setTopicCollectId(c.id);
        info.setMeetingTitle(c.info.getMeetingTitle());
        info.setMeetingTime(c.info.getMeetingTime());
        info.setCreator(user(c.creator));
        info.setTopicInfos(declared);
        info.setConvener(c.info.getConvener());
        return Reply.ok().struct(info).str("");
    }

    private static boolean within(long time, long from, long to) {
        return (from <= 0 || time >= from) && (to <= 0 || time <= to);
    }

    /**
     * (org, filter, the last collect of the page before or 0, page size): newest first, the
     * collects asking the caller's department (or, for the topic admins' list, all of them); the
     * last id of the page.
     */
    private Reply collectList(Call call, boolean managed) throws Exception {
        long orgId = call.lng();
        TopicCollectFilter filter = call.struct(new TopicCollectFilter());
        long before = call.lng();
        int size = Math.max(call.integer(20), 1);
        List<Collect> found = new ArrayList<>();
        Org org = data.orgs.get(call.user().orgId);
        for (Collect c : collects.values()) {
            boolean asked = depts(c).stream().anyMatch(d -> d.getId() == call.user().deptId
                    || org.adminOf(call.user().uid).contains(d.getId()));
            if (c.orgId == orgId && call.user().orgId == orgId && (managed ? has(call.user(), orgId, ADMIN) : asked)
                    && (before == 0 || c.id < before)
                    && within(c.info.getMeetingTime(), filter.getMeetingTimeBeg(), filter.getMeetingTimeEnd())
                    && within(c.created, filter.getCreateTimeBeg(), filter.getCreateTimeEnd())
                    && (filter.getCollectStatusList() == null || filter.getCollectStatusList().isEmpty()
                            || filter.getCollectStatusList().contains(managed ? status(c) : status(c, call.user())))) {
                found.add(0, c);
            }
        }
        found = found.subList(0, Math.min(size, found.size()));
        long last = found.isEmpty() ? 0 : found.get(found.size() - 1).id;
        if (managed) {
            List<TopicCollectMgrBasicInfo> list = new ArrayList<>();
            for (Collect c : found) {
                ArrayList<TopicCollectDept> undone = new ArrayList<>();
                for (MeetingTopicCommonDept d : depts(c)) {
                    TopicCollectDept dept = dept(c, d);
                    if (dept.getTopicInfos().isEmpty()) {
                        undone.add(dept);
                    }
                }
                TopicCollectMgrBasicInfo info = new TopicCollectMgrBasicInfo();
                info.setTopicCollectId(c.id);
                info.setCreateTime(c.created);
                info.setCreator(user(c.creator));
                info.setMeetingTitle(c.info.getMeetingTitle());
                info.setMeetingTime(c.info.getMeetingTime());
                info.setConvener(c.info.getConvener());
                info.setCollectDepts(new ArrayList<>(depts(c)));
                info.setUndoneDepts(undone);
                info.setDoneDeptNum(depts(c).size() - undone.size());
                info.setCollectStatus(status(c));
                list.add(info);
            }
            return Reply.ok().lng(last).list(list).str("");
        }
        List<TopicCollectBasicInfo> list = new ArrayList<>();
        for (Collect c : found) {
            TopicCollectBasicInfo info = new TopicCollectBasicInfo();
            info.setTopicCollectId(c.id);
            info.setCreateTime(c.created);
            info.setCreator(user(c.creator));
            info.setMeetingTitle(c.info.getMeetingTitle());
            info.setMeetingTime(c.info.getMeetingTime());
            info.setConvener(c.info.getConvener());
            info.setCollectStatus(status(c, call.user()));
            list.add(info);
        }
        return Reply.ok().lng(last).list(list).str("");
    }

    /** (collect, departments): the departments' admins are reminded (printed here). */
    private Reply sendMeetingTopicCollectPrompt(Call call) throws Exception {
        Collect c = collect(call, call.lng());
        List<Long> deptIds = call.longs();
        if (c == null || !has(call.user(), c.orgId, ADMIN)) {
            return Reply.code(SEE_MESSAGE).str("Only the topic admins send reminders");
        }
        for (MeetingTopicCommonDept d : depts(c)) {
            if (deptIds.contains(d.getId())) {
                for (MeetingTopicCommonUser u : dept(c, d).getUsers()) {
                    System.out.println("topic reminder to " + data.byUid(u.getUid()).phone + ": declare topics for " + c.info.getMeetingTitle());
                }
            }
        }
        return Reply.ok().str("");
    }

    // ---- topics ----

    /** The topic's state now: a topic in a meeting that has ended is met. */
    private int status(Topic t) {
        if (t.status == IN_MEETING && t.meetingEnd > 0 && t.meetingEnd < System.currentTimeMillis()) {
            t.status = MET;
        }
        return t.status;
    }

    private static int dataStatus(Topic t) {
        return t.info.getAttachments() != null && !t.info.getAttachments().isEmpty() ? DATA_UPLOADED : DATA_MISSING;
    }

    private MeetingTopicDetail detail(Topic t) {
        MeetingTopicDetail d = new MeetingTopicDetail();
        d.setMeetingTopicId(t.id);
        d.setOrgId(t.orgId);
        d.setCreateTime(t.created);
        d.setTopicStatus(status(t));
        d.setTopicDataStatus(dataStatus(t));
        d.setTopicCollectId(t.collectId);
        d.setCreator(user(t.creator));
        d.setCreatorDept(t.info.getCreatorDept());
        d.setTopicTitle(t.info.getTopicTitle());
        d.setTopicPriority(t.info.getTopicPriority());
        d.setReporter(t.info.getReporter());
        d.setAttachments(t.info.getAttachments());
        d.setTopicApplyId(t.applyId);
        d.setMeetingTime(t.meetingTime);
        d.setMeetingInviteId(t.meetingId);
        return d;
    }

    /** Sets the creator, their department and the priority's name on a declared topic. */
    private String complete(MeetingTopicCreateInfo info, Person creator, long orgId) {
        Org org = data.orgs.get(orgId);
        info.setCreator(user(creator));
        Dept dept = org.depts.get(info.getCreatorDept().getId());
        if (dept == null) {
            dept = org.depts.get(creator.deptId);
        }
        MeetingTopicCommonDept d = new MeetingTopicCommonDept();
        if (dept != null) {
            d.setId(dept.id);
            d.setName(dept.name);
        }
        info.setCreatorDept(d);
        String priority = priorities(orgId).get(info.getTopicPriority().getId());
        if (priority != null) {
            info.getTopicPriority().setName(priority);
        }
        Person reporter = data.byUid(info.getReporter().getUid() == null ? "" : info.getReporter().getUid());
        info.setReporter(user(reporter == null || reporter.orgId != orgId ? creator : reporter));
        return info.getTopicTitle() == null || info.getTopicTitle().trim().isEmpty() ? "The topic needs a title" : null;
    }

    /** (org, topic): declared by its creator for their department, to a collect or on its own. */
    private Reply createMeetingTopic(Call call) throws Exception {
        long orgId = call.lng();
        MeetingTopicCreateInfo info = call.struct(new MeetingTopicCreateInfo());
        if (call.user().orgId != orgId) {
            return Reply.code(SEE_MESSAGE).lng(0).str("Not a member of this organisation");
        }
        if (info.getTopicCollectId() > 0 && collect(call, info.getTopicCollectId()) == null) {
            return Reply.code(SEE_MESSAGE).lng(0).str("No such topic collection");
        }
        String wrong = complete(info, call.user(), orgId);
        if (wrong != null) {
            return Reply.code(SEE_MESSAGE).lng(0).str(wrong);
        }
        Topic t = add(topics, new Topic(), call, orgId);
        t.collectId = info.getTopicCollectId();
        t.info = info;
        return Reply.ok().lng(t.id).str("");
    }

    private Topic topic(Call call, long id) {
        return inOrg(topics, call, id);
    }

    /** (topic, topic): its creator changes it (the title stays once it is put forward). */
    private Reply modMeetingTopic(Call call) throws Exception {
        Topic t = topic(call, call.lng());
        MeetingTopicCreateInfo info = call.struct(new MeetingTopicCreateInfo());
        if (t == null || t.creator != call.user()) {
            return Reply.code(SEE_MESSAGE).str("Only the topic's creator changes it");
        }
        if (status(t) >= IN_MEETING) {
            return Reply.code(SEE_MESSAGE).str("The topic is already in a meeting");
        }
        if (t.status != CREATED) {
            info.setTopicTitle(t.info.getTopicTitle());
        }
        String wrong = complete(info, call.user(), t.orgId);
        if (wrong != null) {
            return Reply.code(SEE_MESSAGE).str(wrong);
        }
        info.setTopicCollectId(t.collectId);
        t.info = info;
        return Reply.ok().str("");
    }

    private Reply getMeetingTopicDetail(Call call) throws Exception {
        Topic t = topic(call, call.lng());
        return t == null ? Reply.code(SEE_MESSAGE).struct(new MeetingTopicDetail()).str("No such topic")
                : Reply.ok().struct(detail(t)).str("");
    }

    /** Whether the caller sees the topic: the admins and approvers all, others their own or those they report. */
    private boolean sees(Person user, Topic t) {
        return t.orgId == user.orgId && (has(user, t.orgId, ADMIN) || has(user, t.orgId, APPROVER) || t.creator == user
                || user.uidText().equals(t.info.getReporter().getUid()));
    }

    /** (org, filter, the last topic of the page before or 0, page size): newest first; the last id of the page. */
    private Reply getMeetingTopicList(Call call) throws Exception {
        long orgId = call.lng();
        MeetingTopicFilter filter = call.struct(new MeetingTopicFilter());
        long before = call.lng();
        int size = Math.max(call.integer(20), 1);
        List<MeetingTopicBasicInfo> list = new ArrayList<>();
        List<Topic> all = new ArrayList<>(topics.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
            Topic t = all.get(i);
            if (t.orgId != orgId || !sees(call.user(), t) || before != 0 && t.id >= before
                    || filter.getListTypes() != null && filter.getListTypes().contains(1) && t.creator != call.user()
                    || filter.getTopicStatusList() != null && !filter.getTopicStatusList().isEmpty() && !filter.getTopicStatusList().contains(status(t))
                    || filter.getDataStatusList() != null && !filter.getDataStatusList().isEmpty() && !filter.getDataStatusList().contains(dataStatus(t))
                    || filter.getDeptIds() != null && !filter.getDeptIds().isEmpty() && !filter.getDeptIds().contains(t.info.getCreatorDept().getId())
                    || filter.getKeyword() != null && !t.info.getTopicTitle().contains(filter.getKeyword())) {
                continue;
            }
            MeetingTopicBasicInfo info = new MeetingTopicBasicInfo();
            info.setMeetingTopicId(t.id);
            info.setTopicStatus(status(t));
            info.setTopicDataStatus(dataStatus(t));
            info.setCreateTime(t.created);
            info.setCreator(user(t.creator));
            info.setCreatorDept(t.info.getCreatorDept());
            info.setTopicTitle(t.info.getTopicTitle());
            info.setReporter(t.info.getReporter());
            info.setMeetingTime(t.meetingTime);
            list.add(info);
        }
        long last = list.isEmpty() ? 0 : list.get(list.size() - 1).getMeetingTopicId();
        return Reply.ok().lng(last).list(list).str("");
    }

    /** (org, {keyword, state}, page from 1, page size): the caller's topics in that state; the total. */
    private Reply getMeetingTopicListByStatus(Call call) throws Exception {
        long orgId = call.lng();
        MeetingTopicStatusFilter filter = call.struct(new MeetingTopicStatusFilter());
        long page = Math.max(call.lng(), 1);
        int size = Math.max(call.integer(20), 1);
        List<MeetingTopicDetail> found = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (t.orgId == orgId && sees(call.user(), t) && (filter.getTopicStatus() == 0 || status(t) == filter.getTopicStatus())
                    && (filter.getKeyword() == null || t.info.getTopicTitle().contains(filter.getKeyword()))) {
                found.add(detail(t));
            }
        }
        return page(found, page, size);
    }

    /** (topic): its reporter is reminded to upload the material (printed here). */
    private Reply sendMeetingTopicDataPrompt(Call call) throws Exception {
        Topic t = topic(call, call.lng());
        if (t == null || !sees(call.user(), t)) {
            return Reply.code(SEE_MESSAGE).str("No such topic");
        }
        Person reporter = data.byUid(t.info.getReporter().getUid());
        System.out.println("topic reminder to " + (reporter == null ? t.creator : reporter).phone
                + ": upload the material of " + t.info.getTopicTitle());
        return Reply.ok().str("");
    }

    /** (topic): a topic admin takes it out of its meeting or application; it is not added anywhere again. */
    private Reply resetMeetingTopicStatus(Call call) throws Exception {
        Topic t = topic(call, call.lng());
        if (t == null || !has(call.user(), t.orgId, ADMIN)) {
            return Reply.code(SEE_MESSAGE).str("Only the topic admins take topics out of meetings");
        }
        if (status(t) == APPROVING || status(t) == MET) {
            return Reply.code(SEE_MESSAGE).str("The topic cannot be taken out now");
        }
        t.status = CREATED;
        t.meetingId = 0;
        t.meetingTime = 0;
        t.meetingEnd = 0;
        return Reply.ok().str("");
    }

    // ---- applications and their work flow ----

    private List<Person> approvers(long orgId) {
        List<Person> list = new ArrayList<>();
        for (String uid : holders(orgId, APPROVER)) {
            Person p = data.byUid(uid);
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    private static TopicApplyOperInfo oper(int type, String comment) {
        TopicApplyOperInfo o = new TopicApplyOperInfo();
        o.setOperType(type);
        o.setComment(comment);
        o.setPassTopicIds(new ArrayList<>());
        return o;
    }

    private TopicApplyStepInfo step(int userType, List<Person> who, Person did, TopicApplyOperInfo oper, long time) {
        ArrayList<MeetingApproveUser> list = new ArrayList<>();
        for (Person p : who) {
            list.add(approver(p));
        }
        TopicApplyStepInfo s = new TopicApplyStepInfo();
        s.setUserType(userType);
        s.setApprovers(list);
        s.setOperApprover(did == null ? new MeetingApproveUser() : approver(did));
        s.setOperInfo(oper);
        s.setOperTime(time);
        return s;
    }

    /** (org, application): topics not yet added go forward for a meeting; the approvers decide. */
    private Reply createMeetingTopicApply(Call call) throws Exception {
        long orgId = call.lng();
        TopicApplyCreateInfo info = call.struct(new TopicApplyCreateInfo());
        if (call.user().orgId != orgId) {
            return Reply.code(SEE_MESSAGE).lng(0).str("Not a member of this organisation");
        }
        List<Person> approvers = approvers(orgId);
        if (approvers.isEmpty()) {
            return Reply.code(SEE_MESSAGE).lng(0).str("The organisation has no topic approvers");
        }
        Apply a = new Apply();
        for (MeetingTopicDetail d : info.getTopicInfos() == null ? new ArrayList<MeetingTopicDetail>() : info.getTopicInfos()) {
            Topic t = topic(call, d.getMeetingTopicId());
            if (t == null || status(t) != CREATED) {
                return Reply.code(SEE_MESSAGE).lng(0).str("A topic chosen is already put forward or gone");
            }
            a.topics.add(t.id);
        }
        add(applies, a, call, orgId);
        info.setCreator(user(call.user()));
        info.setTopicInfos(new ArrayList<>());
        a.info = info;
        a.steps.add(step(CREATOR, List.of(call.user()), call.user(), oper(OPER_CREATE, info.getRemark()), a.created));
        a.steps.add(step(APPROVER, approvers, null, oper(0, ""), 0));
        for (long id : a.topics) {
            Topic t = topics.get(id);
            t.status = APPROVING;
            t.applyId = a.id;
            t.meetingTime = info.getMeetingTime();
        }
        return Reply.ok().lng(a.id).str("");
    }

    private Apply apply(Call call, long id) {
        Apply a = inOrg(applies, call, id);
        return a != null
                && (a.creator == call.user() || has(call.user(), a.orgId, APPROVER) || has(call.user(), a.orgId, ADMIN)) ? a : null;
    }

    /** The application's topics, each marked passed or not once the approvers have agreed. */
    private ArrayList<MeetingTopicDetail> topicsOf(Apply a) {
        ArrayList<MeetingTopicDetail> list = new ArrayList<>();
        for (long id : a.topics) {
            Topic t = topics.get(id);
            if (t != null) {
                MeetingTopicDetail d = detail(t);
                if (a.status == APPLY_AGREED) {
                    d.setTopicStatus(a.passed.contains(id) ? PASSED : NOT_PASSED);
                }
                list.add(d);
            }
        }
        return list;
    }

    private Reply getMeetingTopicApplyDetail(Call call) throws Exception {
        Apply a = apply(call, call.lng());
        if (a == null) {
            return Reply.code(SEE_MESSAGE).struct(new TopicApplyDetail()).str("No such topic application");
        }
        TopicApplyDetail d = new TopicApplyDetail();
        d.setTopicApplyId(a.id);
        d.setOrgId(a.orgId);
        d.setCreateTime(a.created);
        d.setCreator(user(a.creator));
        d.setMeetingTitle(a.info.getMeetingTitle());
        d.setMeetingTime(a.info.getMeetingTime());
        d.setConvener(a.info.getConvener());
        d.setRemark(a.info.getRemark());
        d.setTopicInfos(topicsOf(a));
        d.setApproveStatus(a.status);
        d.setApplyStepInfos(new ArrayList<>(a.steps));
        return Reply.ok().struct(d).str("");
    }

    /**
     * (org, filter, page from 1, page size): the caller's applications (1), those they approve
     * (2), wait to approve (3) or have approved (4); the total.
     */
    private Reply getMeetingTopicApplyList(Call call) throws Exception {
        long orgId = call.lng();
        TopicApplyFilter filter = call.struct(new TopicApplyFilter());
        long page = Math.max(call.lng(), 1);
        int size = Math.max(call.integer(20), 1);
        boolean approver = has(call.user(), orgId, APPROVER);
        List<TopicApplyBasicInfo> found = new ArrayList<>();
        List<Apply> all = new ArrayList<>(applies.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Apply a = all.get(i);
            int type = filter.getListType();
            boolean listed = type == 1 ? a.creator == call.user()
                    : type == 2 ? approver : type == 3 ? approver && a.status == APPLY_DOING
                    : type == 4 ? approver && a.status != APPLY_DOING : a.creator == call.user() || approver;
            if (a.orgId != orgId || !listed
                    || !within(a.info.getMeetingTime(), filter.getMeetingTimeBeg(), filter.getMeetingTimeEnd())
                    || !within(a.created, filter.getCreateTimeBeg(), filter.getCreateTimeEnd())) {
                continue;
            }
            ArrayList<MeetingTopicForApplyBasicInfo> named = new ArrayList<>(), passed = new ArrayList<>();
            for (MeetingTopicDetail d : topicsOf(a)) {
                MeetingTopicForApplyBasicInfo b = new MeetingTopicForApplyBasicInfo();
                b.setMeetingTopicId(d.getMeetingTopicId());
                b.setTopicTitle(d.getTopicTitle());
                named.add(b);
                if (d.getTopicStatus() == PASSED) {
                    passed.add(b);
                }
            }
            TopicApplyBasicInfo info = new TopicApplyBasicInfo();
            info.setTopicApplyId(a.id);
            info.setCreateTime(a.created);
            info.setMeetingTitle(a.info.getMeetingTitle());
            info.setMeetingTime(a.info.getMeetingTime());
            info.setTopicInfos(named);
            info.setPassTopicInfos(passed);
            info.setApproveStatus(a.status);
            found.add(info);
        }
        return page(found, page, size);
    }

    /**
     * (application, {operation, comment, topics passed}): an approver agrees (the topics passed wait
     * for their meeting, the others are free again) or sends it back (all are free again).
     */
    private Reply doWorkFlow(Call call) throws Exception {
        Apply a = apply(call, call.lng());
        TopicApplyOperInfo oper = call.struct(new TopicApplyOperInfo());
        if (a == null || !has(call.user(), a.orgId, APPROVER)) {
            return Reply.code(SEE_MESSAGE).str("Only the topic approvers decide");
        }
        if (a.status != APPLY_DOING) {
            return Reply.code(SEE_MESSAGE).str("The application is already decided");
        }
        if (oper.getOperType() != OPER_AGREE && oper.getOperType() != OPER_REPEAL) {
            return Reply.code(SEE_MESSAGE).str("Unknown operation");
        }
        if (oper.getPassTopicIds() == null) {
            oper.setPassTopicIds(new ArrayList<>());
        }
        long now = System.currentTimeMillis();
        TopicApplyStepInfo step = a.steps.get(a.steps.size() - 1);
        step.setOperApprover(approver(call.user()));
        step.setOperInfo(oper);
        step.setOperTime(now);
        for (long id : a.topics) {
            Topic t = topics.get(id);
            boolean passes = oper.getOperType() == OPER_AGREE && oper.getPassTopicIds().contains(id);
            if (passes) {
                a.passed.add(id);
            }
            t.status = passes ? WAIT_MEETING : CREATED;
            t.applyId = passes ? a.id : 0;
            t.meetingTime = passes ? a.info.getMeetingTime() : 0;
        }
        a.status = oper.getOperType() == OPER_AGREE ? APPLY_AGREED : APPLY_REPEALED;
        return Reply.ok().str("");
    }

    /** (application, reason): its creator withdraws it while undecided; the topics are free again. */
    private Reply repealWorkFlow(Call call) throws Exception {
        Apply a = apply(call, call.lng());
        String reason = call.str();
        if (a == null || a.creator != call.user()) {
            return Reply.code(SEE_MESSAGE).str("Only the applicant withdraws it");
        }
        if (a.status != APPLY_DOING) {
            return Reply.code(SEE_MESSAGE).str("The application is already decided");
        }
        for (long id : a.topics) {
            Topic t = topics.get(id);
            t.status = CREATED;
            t.applyId = 0;
            t.meetingTime = 0;
        }
        a.status = APPLY_REPEALED;
        a.steps.add(step(CREATOR, List.of(call.user()), call.user(), oper(OPER_REPEAL, reason), System.currentTimeMillis()));
        return Reply.ok().str("");
    }
}
