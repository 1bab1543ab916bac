// Stand-in for the app's backend server (see README): contacts and people (Contacts,
// ClientOrgAdmin, OrgAdminApplyCenter, FrequentContacts, UserStorageCenter, UserProficeCenter,
// UserLabelSrv, TagGroupSrv, PublicService). The organisation comes from the data file with
// versions, so the app's sync fetches only what changed; what users keep is kept per user here.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Dept;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.User;
import com.belrebex.protocol.contacts.UserOrgDepartment;
import com.belrebex.protocol.frequentcontacts.ContactsInfo;
import com.belrebex.protocol.orgadmin.AdminCacheInfo;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.protocol.publicservice.AllServiceStruct;
import com.belrebex.protocol.taggroupsrv.TagGroupDetail;
import com.belrebex.protocol.userlabelstruct.ExLabel;
import com.belrebex.protocol.userlabelstruct.Label;
import com.belrebex.protocol.userlabelstruct.LabelUser;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ContactsService implements Service {

    /** The org version the app sent is not the current one; the answer carries the current one. */
    static final int VERSION_OUTDATED = 705;
    static final int NO_RIGHT = 328;

    private Core core;
    private Data data;

    /** Per user: frequent departments by org, and their version. */
    private final Map<Person, Map<Long, List<Long>>> frequentDepts = new HashMap<>();
    private final Map<Person, Long> frequentDeptsVersion = new HashMap<>();
    /** Per user: frequent contacts (uid to name, latest last), and their version. */
    private final Map<Person, LinkedHashMap<String, String>> frequent = new HashMap<>();
    private final Map<Person, Integer> frequentVersion = new HashMap<>();
    /** Per user: special attention (uid to name) and its last change. */
    private final Map<Person, LinkedHashMap<String, String>> attention = new HashMap<>();
    private final Map<Person, Long> attentionModified = new HashMap<>();
    /** Per user: remarks on contacts by "org:uid", and their last change. */
    private final Map<Person, Map<String, String>> remarks = new HashMap<>();
    private final Map<Person, Long> remarksModified = new HashMap<>();
    /** Per user: groups of recent contacts by the time they were recorded. */
    private final Map<Person, TreeMap<Long, List<Person>>> recent = new HashMap<>();
    /** Per user: the organisation chosen as current. */
    private final Map<Person, Long> currentOrg = new HashMap<>();
    /** Labels by target user, then by the user who set them: label names and when (seeded: userLabels). */
    private final Map<Person, Map<Person, LinkedHashSet<String>>> labels = new HashMap<>();
    private final Map<Person, Map<Person, Long>> labelTimes = new HashMap<>();
    /** Per user and org: tag groups by id. */
    private final Map<String, LinkedHashMap<Long, TagGroupDetail>> tagGroups = new HashMap<>();
    /** Admin applications, kept per organisation. */
    private final Map<Long, List<String>> applications = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        this.data = core.data;
        core.serve("Contacts", "checkVer", this::checkVer);
        core.serve("Contacts", "getOrgInfo", this::getOrgInfo);
        core.serve("Contacts", "getOrgConf", this::getOrgConf);
        core.serve("Contacts", "getDepts", this::getDepts);
        core.serve("Contacts", "needOrgDepartments", this::needOrgDepartments);
        core.serve("Contacts", "getUsersSegment", this::getUsersSegment);
        core.serve("Contacts", "getOrgActiveUser", this::getOrgActiveUser);
        core.serve("Contacts", "modifyUserEmail", this::modifyUserEmail);
        core.serve("Contacts", "checkUserFrequentOrgDepartment", this::checkUserFrequentOrgDepartment);
        core.serve("Contacts", "setUserFrequentOrgDepartment", this::setUserFrequentOrgDepartment);
        core.serve("ClientOrgAdmin", "getOrgAdminInfo", this::getOrgAdminInfo);
        core.serve("ClientOrgAdmin", "addOrgAdmin", this::addOrgAdmin);
        core.serve("ClientOrgAdmin", "delOrgAdminRole", this::delOrgAdminRole);
        core.serve("OrgAdminApplyCenter", "apply", this::apply);
        core.serve("OrgAdminApplyCenter", "applyDepartHead", this::applyDepartHead);
        core.serve("FrequentContacts", "addFrequentContactsNew", this::addFrequentContacts);
        core.serve("FrequentContacts", "delFrequentContacts", this::delFrequentContacts);
        core.serve("FrequentContacts", "getFrequentContactsNew", this::getFrequentContacts);
        core.serve("UserStorageCenter", "addUserAttention", this::addUserAttention);
        core.serve("UserStorageCenter", "addUserAttentionBatch", this::addUserAttentionBatch);
        core.serve("UserStorageCenter", "delUserAttention", this::delUserAttention);
        core.serve("UserStorageCenter", "getUserAttention", this::getUserAttention);
        core.serve("UserStorageCenter", "getRecentContacts", this::getRecentContacts);
        core.serve("UserStorageCenter", "setOrgContactDesc", this::setOrgContactDesc);
        core.serve("UserStorageCenter", "removeOrgContactDesc", this::removeOrgContactDesc);
        core.serve("UserStorageCenter", "setUidOrg", this::setUidOrg);
        core.serve("UserProficeCenter", "getBirthdayAndSex", this::getBirthdayAndSex);
        core.serve("UserProficeCenter", "setBirthday", this::setBirthday);
        core.serve("UserProficeCenter", "setSex", this::setSex);
        core.serve("UserLabelSrv", "getUserAllLabels", this::getUserAllLabels);
        core.serve("UserLabelSrv", "getOrgUserLabels", this::getOrgUserLabels);
        core.serve("UserLabelSrv", "getLabelUsers", this::getLabelUsers);
        core.serve("UserLabelSrv", "modifyUserLabels", this::modifyUserLabels);
        core.serve("TagGroupSrv", "getTagGroupList", this::getTagGroupList);
        core.serve("TagGroupSrv", "addTagGroup", this::addTagGroup);
        core.serve("TagGroupSrv", "modTagGroup", this::modTagGroup);
        core.serve("TagGroupSrv", "delTagGroup", this::delTagGroup);
        core.serve("PublicService", "getPublicService", this::getPublicService);
        JsonElement given = data.section("userLabels");
        if (given != null) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                Person target = data.byUid(g.get("uid").getAsLong()), by = data.byUid(g.get("by").getAsLong());
                g.getAsJsonArray("labels").forEach(l -> labels.computeIfAbsent(target, t -> new HashMap<>())
                        .computeIfAbsent(by, b -> new LinkedHashSet<>()).add(l.getAsString()));
                labelTimes.computeIfAbsent(target, t -> new HashMap<>()).put(by, System.currentTimeMillis());
            }
        }
    }

    // ---- for other parts ----

    /** A user of the data file as the app's contacts read it. */
    public User toUser(Person p) {
        Org org = data.orgs.get(p.orgId);
        Dept dept = org == null ? null : org.depts.get(p.deptId);
        return new User() {{
            uid_ = p.uid;
            name_ = p.name;
            mobile_ = p.phone;
            departmentId_ = dept == null ? 0 : dept.id;
            email_ = p.email;
            title_ = p.title;
            sex_ = p.sex;
            sequence_ = (int) (p.uid % 100000);
            pinyin_ = p.name.toLowerCase().replace(" ", "");
            shortPinyin_ = initials(p.name);
            isActive_ = p.loggedInBefore;
            isAllowLogin_ = true;
            customField_ = p.custom.isEmpty() ? "" : new Gson().toJson(p.custom);
        }};
    }

    private static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                b.append(Character.toLowerCase(part.charAt(0)));
            }
        }
        return b.toString();
    }

    /**
     * A user's card changed (name, phone, e-mail, sex, custom fields): the versions move and the
     * organisation's open links get the user's department anew (Contacts.notifyOrgUsers).
     */
    public void userChanged(Person p) {
        Org org = data.orgs.get(p.orgId);
        if (org == null) {
            return;
        }
        data.changed(org, p.deptId);
        long deptId = org.depts.containsKey(p.deptId) ? p.deptId : 0;
        core.pushToOrg(org.id, "Contacts", "notifyOrgUsers", orgUsers(org, List.of(deptId)));
    }

    /** Records a group of people the user has just picked (read back by getRecentContacts). */
    public void recordRecent(Person user, List<Person> group) {
        TreeMap<Long, List<Person>> groups = recent.computeIfAbsent(user, u -> new TreeMap<>());
        groups.put(Math.max(System.currentTimeMillis(), groups.isEmpty() ? 0 : groups.lastKey() + 1), new ArrayList<>(group));
        while (groups.size() > 10) {
            groups.pollFirstEntry();
        }
    }

    static String roleName(int role) {
        switch (role) {
        case 0: return "Main administrator";
        case 2: return "Super administrator";
        case 3: return "Department administrator";
        case 5: return "Account manager";
        default: return "Administrator";
        }
    }

    // ---- organisation and its sync ----

    private List<Org> orgsOf(Person user) {
        List<Org> list = new ArrayList<>();
        Org org = data.orgs.get(user.orgId);
        if (org != null) {
            list.add(org);
        }
        return list;
    }

    private Org org(Call call, long orgId) {
        Org org = data.orgs.get(orgId);
        return org != null && call.user().orgId == orgId ? org : null;
    }

    private static OrgConfVo conf(Org org) {
        return new OrgConfVo() {{
            contactsMask_ = org.contactsMask;
            startTab_ = org.startTab;
            hideMobileDepts_ = new ArrayList<>();
        }};
    }

    /** (platform, the app's org versions, its disabled versions): the current versions per org. */
    private Reply checkVer(Call call) {
        Map<Long, Long> versions = new TreeMap<>(), userVersions = new TreeMap<>(), active = new TreeMap<>();
        Map<Long, OrgConfVo> confs = new TreeMap<>();
        for (Org org : orgsOf(call.user())) {
            versions.put(org.id, org.version);
            userVersions.put(org.id, org.userVersion);
            active.put(org.id, org.activeVersion);
            confs.put(org.id, conf(org));
        }
        return Reply.ok().longMap(versions).longMap(userVersions).longMap(active).structMap(confs);
    }

    private Reply getOrgInfo(Call call) throws Exception {
        Org org = org(call, call.lng());
        if (org == null) {
            return Reply.code(NO_RIGHT);
        }
        return Reply.ok().struct(new OrgVo() {{
            id_ = org.id;
            name_ = org.name;
            address_ = org.address;
            isAuth_ = true;
            userVersion_ = org.userVersion;
        }});
    }

    private Reply getOrgConf(Call call) throws Exception {
        Org org = org(call, call.lng());
        return org == null ? Reply.code(NO_RIGHT) : Reply.ok().struct(conf(org));
    }

    /** (phone, org id): every department with its version, and the org's user version. */
    private Reply getDepts(Call call) throws Exception {
        call.str();
        Org org = org(call, call.lng());
        if (org == null) {
            return Reply.code(NO_RIGHT);
        }
        List<DepartmentVo> list = new ArrayList<>();
        for (Dept d : org.depts.values()) {
            long count = data.members(org.id).stream().filter(p -> p.deptId == d.id).count();
            list.add(new DepartmentVo() {{
                id_ = d.id;
                name_ = d.name;
                parentId_ = d.parentId;
                parentIds_ = parents(org, d);
                sequence_ = d.sequence;
                version_ = d.version;
                userCounts_ = count;
            }});
        }
        return Reply.ok().list(list).lng(org.userVersion);
    }

    private static String parents(Org org, Dept d) {
        StringBuilder ids = new StringBuilder();
        for (Dept p = org.depts.get(d.parentId); p != null; p = org.depts.get(p.parentId)) {
            ids.insert(0, p.id + ",");
        }
        return ids.toString();
    }

    /** The users of the given departments (0: those in none; none given: all) as notifyOrgUsers' fields. */
    private Reply orgUsers(Org org, Collection<Long> deptIds) {
        List<Long> ids = new ArrayList<>(deptIds);
        if (ids.isEmpty()) {
            ids.addAll(org.depts.keySet());
            ids.add(0L);
        }
        List<OrgDepartmentUser> list = new ArrayList<>();
        for (long id : ids) {
            Dept d = org.depts.get(id);
            if (id != 0 && d == null) {
                list.add(new OrgDepartmentUser() {{ id_ = id; version_ = -1; users_ = new ArrayList<>(); }});
                continue;
            }
            ArrayList<User> users = new ArrayList<>();
            for (Person p : data.members(org.id)) {
                if ((d == null ? !org.depts.containsKey(p.deptId) : p.deptId == id)) {
                    users.add(toUser(p));
                }
            }
            list.add(new OrgDepartmentUser() {{ id_ = id; version_ = d == null ? org.userVersion : d.version; users_ = users; }});
        }
        return Reply.ok().lng(org.id).lng(org.userVersion).list(list);
    }

    /**
     * (org, the org version the app synced to, the departments it needs, none = all): answered with
     * the current version, then the departments' users follow as a Contacts.notifyOrgUsers push.
     */
    private Reply needOrgDepartments(Call call) throws Exception {
        Org org = org(call, call.lng());
        long version = call.lng();
        List<Long> deptIds = call.longs();
        if (org == null) {
            return Reply.code(NO_RIGHT);
        }
        if (version != org.version) {
            return Reply.code(VERSION_OUTDATED).lng(org.version);
        }
        Reply users = orgUsers(org, deptIds);
        call.afterReply(() -> core.push(call.link, "Contacts", "notifyOrgUsers", users));
        return Reply.ok().lng(org.version);
    }

    /** (phone, org id, offset, limit, department id or -1 for all): a page of users. */
    private Reply getUsersSegment(Call call) throws Exception {
        call.str();
        Org org = org(call, call.lng());
        int offset = call.integer();
        int limit = call.integer();
        long deptId = call.lng(-1);
        if (org == null) {
            return Reply.code(NO_RIGHT);
        }
        List<User> users = new ArrayList<>();
        for (Person p : data.members(org.id)) {
            if (deptId == -1 || p.deptId == deptId) {
                users.add(toUser(p));
            }
        }
        int end = Math.min(users.size(), offset + Math.max(limit, 0));
        List<User> page = offset < end ? users.subList(offset, end) : new ArrayList<>();
        return Reply.ok().list(page).bool(end < users.size());
    }

    /** (org, the version the app has): the users who have logged in, and the current version. */
    private Reply getOrgActiveUser(Call call) throws Exception {
        Org org = org(call, call.lng());
        if (org == null) {
            return Reply.code(NO_RIGHT);
        }
        List<String> uids = new ArrayList<>();
        for (Person p : data.members(org.id)) {
            if (p.loggedInBefore) {
                uids.add(p.uidText());
            }
        }
        return Reply.ok().strs(uids).lng(org.activeVersion);
    }

    private Reply modifyUserEmail(Call call) throws Exception {
        call.lng();
        call.user().email = call.str();
        userChanged(call.user());
        return Reply.ok();
    }

    private Reply checkUserFrequentOrgDepartment(Call call) {
        List<UserOrgDepartment> list = new ArrayList<>();
        for (Map.Entry<Long, List<Long>> e : frequentDepts.getOrDefault(call.user(), new TreeMap<>()).entrySet()) {
            UserOrgDepartment item = new UserOrgDepartment();
            item.setOrgId(e.getKey());
            item.setDepartments(new ArrayList<>(e.getValue()));
            list.add(item);
        }
        return Reply.ok().list(list).lng(frequentDeptsVersion.getOrDefault(call.user(), 0L));
    }

    /** (an org and its frequent departments, as the app now has them, the version): stored. */
    private Reply setUserFrequentOrgDepartment(Call call) throws Exception {
        UserOrgDepartment item = call.struct(new UserOrgDepartment());
        Map<Long, List<Long>> byOrg = frequentDepts.computeIfAbsent(call.user(), u -> new TreeMap<>());
        if (item.getDepartments() == null || item.getDepartments().isEmpty()) {
            byOrg.remove(item.getOrgId());
        } else {
            byOrg.put(item.getOrgId(), new ArrayList<>(item.getDepartments()));
        }
        long version = data.tick();
        frequentDeptsVersion.put(call.user(), version);
        return Reply.ok().lng(version).bool(true);
    }

    // ---- admins ----

    private AdminCacheInfo adminInfo(Org org, long uid, List<Integer> roles) {
        Person p = data.byUid(uid);
        AdminCacheInfo info = new AdminCacheInfo();
        info.setUid(String.valueOf(uid));
        info.setMobile(p == null ? "" : p.phone);
        info.setUsername(p == null ? "" : p.name);
        info.setRole(roles.isEmpty() ? 0 : roles.get(0));
        info.setRoles(new ArrayList<>(roles));
        info.setDeptIds(new ArrayList<>(org.adminOf(uid)));
        info.setIsMainAdmin(roles.contains(0) ? 1 : 0);
        info.setCreateUser("");
        info.setAdminId(uid);
        return info;
    }

    /** ([org ids], full): each organisation's admins. */
    private Reply getOrgAdminInfo(Call call) throws Exception {
        Map<Long, List<AdminCacheInfo>> map = new TreeMap<>();
        for (long orgId : call.longs()) {
            Org org = org(call, orgId);
            if (org != null) {
                List<AdminCacheInfo> list = new ArrayList<>();
                org.admins.forEach((uid, roles) -> list.add(adminInfo(org, uid, roles)));
                map.put(orgId, list);
            }
        }
        return Reply.ok().listMap(map);
    }

    private boolean manages(Org org, Person user) {
        List<Integer> roles = org.admins.get(user.uid);
        return roles != null && (roles.contains(0) || roles.contains(2));
    }

    private void adminsChanged(Org org) {
        org.adminVersion = data.tick();
        core.pushToOrg(org.id, "Contacts", "notifyOrgChange", Reply.ok().lng(org.id).lng(2));
    }

    /** (org, the new admin with the roles to add, a flag): only a main or super admin adds admins. */
    private Reply addOrgAdmin(Call call) throws Exception {
        Org org = org(call, call.lng());
        AdminCacheInfo info = call.struct(new AdminCacheInfo());
        Person admin = info.getUid() == null ? null : data.byUid(info.getUid());
        if (org == null || !manages(org, call.user()) || admin == null || admin.orgId != org.id) {
            return Reply.code(NO_RIGHT);
        }
        List<Integer> roles = new ArrayList<>(org.admins.getOrDefault(admin.uid, new ArrayList<>()));
        List<Integer> added = info.getRoles() == null || info.getRoles().isEmpty() ? List.of(info.getRole()) : info.getRoles();
        for (int r : added) {
            if (!roles.contains(r)) {
                roles.add(r);
            }
        }
        org.admins.put(admin.uid, roles);
        if (info.getDeptIds() != null && !info.getDeptIds().isEmpty()) {
            org.adminDepts.put(admin.uid, new ArrayList<>(info.getDeptIds()));
        }
        adminsChanged(org);
        return Reply.ok();
    }

    /** (org, [uids], role): the role taken from those admins. */
    private Reply delOrgAdminRole(Call call) throws Exception {
        Org org = org(call, call.lng());
        List<String> uids = call.strs();
        int role = call.integer();
        if (org == null || !manages(org, call.user())) {
            return Reply.code(NO_RIGHT);
        }
        for (String uid : uids) {
            Person p = data.byUid(uid);
            List<Integer> roles = p == null ? null : org.admins.get(p.uid);
            if (roles != null) {
                roles.remove(Integer.valueOf(role));
                if (roles.isEmpty()) {
                    org.admins.remove(p.uid);
                    org.adminDepts.remove(p.uid);
                }
            }
        }
        adminsChanged(org);
        return Reply.ok();
    }

    private Reply applyFor(Call call, String what) throws Exception {
        Org org = org(call, call.lng());
        String reason = call.str();
        OAApplyUserInfo applicant = call.struct(new OAApplyUserInfo());
        if (org == null) {
            return Reply.code(NO_RIGHT);
        }
        Long deptId = call.has() ? call.lng() : null;
        String dept = deptId != null ? " of department " + deptId : "";
        // True (the app's "an admin exists"): the organisation has an admin of its whole, or the
        // department a head; such an application is refused and not recorded.
        boolean exists = org.admins.keySet().stream().anyMatch(uid -> deptId == null
                ? org.adminOf(uid).isEmpty() : org.adminOf(uid).contains(deptId));
        if (!exists) {
            applications.computeIfAbsent(org.id, o -> new ArrayList<>())
                    .add(call.user().uid + " (" + applicant.getName() + ", " + applicant.getJob() + ") " + what + dept + ": " + reason);
            System.out.println("application to " + org.name + ": " + call.user().name + " " + what + dept + ": " + reason);
        }
        return Reply.ok().bool(exists);
    }

    private Reply apply(Call call) throws Exception {
        return applyFor(call, "asks to be admin");
    }

    private Reply applyDepartHead(Call call) throws Exception {
        return applyFor(call, "asks to be head");
    }

    // ---- frequent contacts, attention, remarks, recent ----

    private Reply addFrequentContacts(Call call) throws Exception {
        LinkedHashMap<String, String> list = frequent.computeIfAbsent(call.user(), u -> new LinkedHashMap<>());
        for (ContactsInfo c : call.list(ContactsInfo::new)) {
            list.remove(c.getUid());
            list.put(c.getUid(), c.getName());
        }
        frequentVersion.put(call.user(), (int) data.tick());
        return Reply.ok();
    }

    private Reply delFrequentContacts(Call call) throws Exception {
        LinkedHashMap<String, String> list = frequent.get(call.user());
        if (list != null && list.remove(call.str()) != null) {
            frequentVersion.put(call.user(), (int) data.tick());
        }
        return Reply.ok();
    }

    /** (the version the app has): the current version and the list. */
    private Reply getFrequentContacts(Call call) {
        List<ContactsInfo> list = new ArrayList<>();
        frequent.getOrDefault(call.user(), new LinkedHashMap<>()).forEach((uid, name) -> {
            ContactsInfo c = new ContactsInfo();
            c.setUid(uid);
            c.setName(name);
            list.add(c);
        });
        return Reply.ok().lng(frequentVersion.getOrDefault(call.user(), 0)).list(list);
    }

    private long attentionChanged(Person user) {
        long now = Math.max(System.currentTimeMillis(), attentionModified.getOrDefault(user, 0L) + 1);
        attentionModified.put(user, now);
        return now;
    }

    /** (name, uid): whether it was added, and the list's new version. */
    private Reply addUserAttention(Call call) throws Exception {
        String name = call.str();
        String uid = call.str();
        LinkedHashMap<String, String> list = attention.computeIfAbsent(call.user(), u -> new LinkedHashMap<>());
        boolean added = data.byUid(uid) != null && list.put(uid, name) == null;
        return Reply.ok().bool(added).lng(added ? attentionChanged(call.user()) : attentionModified.getOrDefault(call.user(), 0L));
    }

    /** ({uid: name}). */
    private Reply addUserAttentionBatch(Call call) throws Exception {
        LinkedHashMap<String, String> list = attention.computeIfAbsent(call.user(), u -> new LinkedHashMap<>());
        call.strMap().forEach((uid, name) -> {
            if (data.byUid(uid) != null) {
                list.put(uid, name);
            }
        });
        return Reply.ok().bool(true).lng(attentionChanged(call.user()));
    }

    private Reply delUserAttention(Call call) throws Exception {
        LinkedHashMap<String, String> list = attention.get(call.user());
        if (list != null) {
            list.remove(call.str());
        }
        return Reply.ok().lng(attentionChanged(call.user()));
    }

    private static StorageUser storageUser(String uid, String name) {
        StorageUser u = new StorageUser();
        u.setUid(uid);
        u.setName(name);
        return u;
    }

    private Reply getUserAttention(Call call) {
        List<StorageUser> list = new ArrayList<>();
        attention.getOrDefault(call.user(), new LinkedHashMap<>()).forEach((uid, name) -> list.add(storageUser(uid, name)));
        return Reply.ok().lng(attentionModified.getOrDefault(call.user(), 0L)).list(list);
    }

    /** (uid, kind, time of the app's last fetch): the groups recorded, by time, and the latest time. */
    private Reply getRecentContacts(Call call) {
        Map<Long, List<StorageUser>> groups = new TreeMap<>();
        TreeMap<Long, List<Person>> mine = recent.getOrDefault(call.user(), new TreeMap<>());
        mine.forEach((time, people) -> {
            List<StorageUser> list = new ArrayList<>();
            people.forEach(p -> list.add(storageUser(p.uidText(), p.name)));
            groups.put(time, list);
        });
        return Reply.ok().listMap(groups).lng(mine.isEmpty() ? 0 : mine.lastKey());
    }

    private long remarksChanged(Person user) {
        long now = Math.max(System.currentTimeMillis(), remarksModified.getOrDefault(user, 0L) + 1);
        remarksModified.put(user, now);
        return now;
    }

    /** (org, uid, remark). */
    private Reply setOrgContactDesc(Call call) throws Exception {
        long orgId = call.lng();
        String uid = call.str();
        remarks.computeIfAbsent(call.user(), u -> new HashMap<>()).put(orgId + ":" + uid, call.str());
        return Reply.ok().lng(remarksChanged(call.user()));
    }

    /** (org, uid). */
    private Reply removeOrgContactDesc(Call call) throws Exception {
        long orgId = call.lng();
        String uid = call.str();
        remarks.computeIfAbsent(call.user(), u -> new HashMap<>()).remove(orgId + ":" + uid);
        return Reply.ok().lng(remarksChanged(call.user()));
    }

    private Reply setUidOrg(Call call) throws Exception {
        long orgId = call.lng();
        if (org(call, orgId) == null) {
            return Reply.code(NO_RIGHT);
        }
        currentOrg.put(call.user(), orgId);
        return Reply.ok();
    }

    // ---- own profile ----

    private Reply getBirthdayAndSex(Call call) {
        return Reply.ok().lng(call.user().birthday).lng(call.user().sex);
    }

    private Reply setBirthday(Call call) throws Exception {
        call.user().birthday = call.lng();
        return Reply.ok();
    }

    private Reply setSex(Call call) throws Exception {
        call.user().sex = call.integer();
        userChanged(call.user());
        return Reply.ok();
    }

    // ---- labels (impressions) ----

    private Person target(Call call) throws Exception {
        call.lng();
        return data.byUid(call.str());
    }

    private static Label label(String name) {
        return new Label() {{ name_ = name; }};
    }

    /** (org, target uid): the labels on the target (and the data file's default ones), and the caller's. */
    private Reply getUserAllLabels(Call call) throws Exception {
        Person target = target(call);
        Set<String> all = new LinkedHashSet<>();
        JsonElement defaults = data.section("labels");
        if (defaults != null) {
            defaults.getAsJsonArray().forEach(e -> all.add(e.getAsString()));
        }
        Map<Person, LinkedHashSet<String>> on = labels.getOrDefault(target, new HashMap<>());
        on.values().forEach(all::addAll);
        List<Label> allLabels = new ArrayList<>(), mine = new ArrayList<>();
        all.forEach(n -> allLabels.add(label(n)));
        on.getOrDefault(call.user(), new LinkedHashSet<>()).forEach(n -> mine.add(label(n)));
        return Reply.ok().list(allLabels).list(mine).lng(on.size());
    }

    /** (org, target uid): the labels others set on the target, with how many set each. */
    private Reply getOrgUserLabels(Call call) throws Exception {
        Person target = target(call);
        Map<String, Integer> counts = new LinkedHashMap<>();
        labels.getOrDefault(target, new HashMap<>()).values().forEach(set -> set.forEach(n -> counts.merge(n, 1, Integer::sum)));
        List<ExLabel> list = new ArrayList<>();
        counts.forEach((n, c) -> list.add(new ExLabel() {{ label_ = label(n); count_ = c; }}));
        return Reply.ok().list(list).lng(counts.size());
    }

    /** (org, label name): who gave the caller that label, and when they last set labels on the caller. */
    private Reply getLabelUsers(Call call) throws Exception {
        call.lng();
        String name = call.str();
        List<LabelUser> list = new ArrayList<>();
        labels.getOrDefault(call.user(), new HashMap<>()).forEach((p, names) -> {
            if (names.contains(name)) {
                list.add(new LabelUser() {{
                    uid_ = p.uidText();
                    name_ = p.name;
                    labelTime_ = labelTimes.get(call.user()).get(p);
                }});
            }
        });
        return Reply.ok().list(list);
    }

    /** (org, platform, the caller's name, target uid, labels to set, labels to take off). */
    private Reply modifyUserLabels(Call call) throws Exception {
        call.lng();
        call.integer();
        call.str();
        Person target = data.byUid(call.str());
        List<Label> set = call.list(Label::new);
        List<Label> unset = call.list(Label::new);
        if (target == null) {
            return Reply.code(Core.PARAM_ERROR);
        }
        LinkedHashSet<String> mine = labels.computeIfAbsent(target, t -> new HashMap<>())
                .computeIfAbsent(call.user(), u -> new LinkedHashSet<>());
        set.forEach(l -> mine.add(l.getName()));
        unset.forEach(l -> mine.remove(l.getName()));
        labelTimes.computeIfAbsent(target, t -> new HashMap<>()).put(call.user(), System.currentTimeMillis());
        if (mine.isEmpty()) {
            labels.get(target).remove(call.user());
            labelTimes.get(target).remove(call.user());
        }
        return Reply.ok();
    }

    // ---- tag groups ----

    private LinkedHashMap<Long, TagGroupDetail> tagGroups(Call call, long orgId) {
        return tagGroups.computeIfAbsent(call.user().uid + ":" + orgId, k -> new LinkedHashMap<>());
    }

    private Reply getTagGroupList(Call call) throws Exception {
        return Reply.ok().list(tagGroups(call, call.lng()).values());
    }

    private Reply addTagGroup(Call call) throws Exception {
        long orgId = call.lng();
        TagGroupDetail detail = call.struct(new TagGroupDetail());
        long id = data.tick();
        detail.setBId(id);
        if (detail.getCreateTime() == 0) {
            detail.setCreateTime(System.currentTimeMillis());
        }
        tagGroups(call, orgId).put(id, detail);
        return Reply.ok().lng(id);
    }

    private Reply modTagGroup(Call call) throws Exception {
        long orgId = call.lng();
        TagGroupDetail detail = call.struct(new TagGroupDetail());
        LinkedHashMap<Long, TagGroupDetail> groups = tagGroups(call, orgId);
        if (!groups.containsKey(detail.getBId())) {
            return Reply.code(Core.PARAM_ERROR);
        }
        groups.put(detail.getBId(), detail);
        return Reply.ok();
    }

    private Reply delTagGroup(Call call) throws Exception {
        long orgId = call.lng();
        tagGroups(call, orgId).remove(call.lng());
        return Reply.ok();
    }

    // ---- public services ----

    /** (the version the app has): the data file's public services and their version. */
    private Reply getPublicService(Call call) {
        List<AllServiceStruct> list = new ArrayList<>();
        JsonElement services = data.section("publicServices");
        if (services != null) {
            for (JsonElement e : services.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                AllServiceStruct item = new AllServiceStruct();
                item.setId(s.get("id").getAsInt());
                item.setService(Data.text(s, "service"));
                item.setSubService(Data.text(s, "subService"));
                item.setPhone(Data.text(s, "phone"));
                list.add(item);
            }
        }
        return Reply.ok().lng(list.isEmpty() ? 0 : 1).list(list);
    }
}
