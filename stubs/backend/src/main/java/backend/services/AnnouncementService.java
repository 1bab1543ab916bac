// Stand-in for the app's backend server (see README): organisation announcements (orgAnnou). An
// organisation admin publishes to the whole organisation or to chosen people and departments;
// each member lists what was sent to them; the publisher or an admin deletes.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Dept;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.organnou.OrgAnnouData;
import com.belrebex.protocol.organnou.SendAnnouData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnnouncementService implements Service {

    /** A refusal: the app shows the answer's text. */
    private static final int REFUSED = 1;

    private Core core;
    private int nextId;
    private final List<Announcement> announcements = new ArrayList<>();

    private static class Announcement {
        int id;
        long orgId;
        Person publisher;
        long time;
        SendAnnouData data;
        final Set<Long> receivers = new HashSet<>();
    }

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("orgAnnou", "saveAnnou", this::saveAnnou);
        core.serve("orgAnnou", "getAnnouList", this::getAnnouList);
        core.serve("orgAnnou", "delAnnouByUid", this::delAnnouByUid);
    }

    /** Roles 0 (main admin) and 5 make an organisation admin, as the app's own check has it. */
    static boolean orgAdmin(Core core, long orgId, Person user) {
        Org org = core.data.orgs.get(orgId);
        List<Integer> roles = org == null ? null : org.admins.get(user.uid);
        return roles != null && (roles.contains(0) || roles.contains(5));
    }

    /** The members of the departments and of their sub-departments. */
    static Set<Long> deptMembers(Core core, long orgId, List<Long> deptIds) {
        Set<Long> depts = new HashSet<>(deptIds);
        Org org = core.data.orgs.get(orgId);
        for (boolean grew = org != null; grew; ) {
            grew = false;
            for (Dept d : org.depts.values()) {
                if (depts.contains(d.parentId) && depts.add(d.id)) {
                    grew = true;
                }
            }
        }
        Set<Long> uids = new HashSet<>();
        for (Person p : core.data.members(orgId)) {
            if (depts.contains(p.deptId)) {
                uids.add(p.uid);
            }
        }
        return uids;
    }

    private Reply saveAnnou(Call call) throws Exception {
        SendAnnouData data = call.struct(new SendAnnouData());
        Person user = call.user();
        if (data.getOrgId() != user.orgId || !orgAdmin(core, data.getOrgId(), user)) {
            return Reply.code(REFUSED).str("Only an organisation admin can publish announcements");
        }
        if (data.getTitle() == null || data.getTitle().trim().isEmpty()) {
            return Reply.code(REFUSED).str("The announcement has no title");
        }
        Announcement a = new Announcement();
        a.id = ++nextId;
        a.orgId = data.getOrgId();
        a.publisher = user;
        a.time = System.currentTimeMillis();
        a.data = data;
        if (data.getIsAllSend()) {
            for (Person p : core.data.members(a.orgId)) {
                a.receivers.add(p.uid);
            }
        } else {
            if (data.getUserList() != null) {
                a.receivers.addAll(data.getUserList());
            }
            if (data.getDeptList() != null) {
                a.receivers.addAll(deptMembers(core, a.orgId, data.getDeptList()));
            }
        }
        a.receivers.add(user.uid);
        announcements.add(a);
        System.out.println("announcement " + a.id + " \"" + data.getTitle() + "\" to " + a.receivers.size() + " people");
        return Reply.ok().str("");
    }

    /** (org, the app's 0): the organisation's announcements sent to the caller, and the time. */
    private Reply getAnnouList(Call call) throws Exception {
        long orgId = call.lng();
        ArrayList<OrgAnnouData> list = new ArrayList<>();
        for (Announcement a : announcements) {
            if (a.orgId == orgId && a.receivers.contains(call.user().uid)) {
                OrgAnnouData d = new OrgAnnouData();
                d.setAnnouId(a.id);
                d.setAction("");
                d.setTitle(a.data.getTitle());
                int attachments = a.data.getAnnex() == null ? 0 : a.data.getAnnex().size();
                d.setCount(String.valueOf(attachments));
                d.setPublishUser(a.publisher.name);
                d.setPublishTime(a.time);
                d.setDescript(a.data.getContent());
                d.setReadType(a.publisher == call.user());
                d.setImgurl(a.data.getImgUrl());
                list.add(d);
            }
        }
        return Reply.ok().list(list).lng(System.currentTimeMillis());
    }

    /** (org, announcement id). */
    private Reply delAnnouByUid(Call call) throws Exception {
        long orgId = call.lng();
        int id = call.integer();
        for (Announcement a : announcements) {
            if (a.id == id && a.orgId == orgId) {
                if (a.publisher != call.user() && !orgAdmin(core, orgId, call.user())) {
                    return Reply.code(REFUSED).str("Only the publisher or an admin can delete it");
                }
                announcements.remove(a);
                return Reply.ok().str("");
            }
        }
        return Reply.code(REFUSED).str("The announcement no longer exists");
    }
}
