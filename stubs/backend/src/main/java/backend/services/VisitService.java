// Stand-in for the app's backend server (see README): visitors (VisitSrv), per organisation. A
// member registers a visit for the people who receive it; without approval it waits with a visit
// code (sent to the visitor: the console stands in for the SMS), and a receiver checks the visitor
// in with that code, or the creator cancels. Admins set the addresses, purposes, approval, the
// check-in mode, the receptionists and the access devices; the device types come from the data
// file ("office" / "visitors").
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitCheckInDetail;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisitService implements Service {

    /** VisitSrvStructEnum: visit states, face states and refusals. */
    static final int APPROVING = 1, WAITING = 2, VISITED = 4, OUT_OF_DATE = 5, CANCELED = 6;
    static final int FACE_UNLOADED = 0, FACE_UNCHECKED = 1, FACE_CHECKED = 2;
    static final int CODE_NOT_FOUND = 1281, NO_PERMISSION = 1282, EQU_ADD_FAILED = 1283,
            EQU_DEL_FAILED = 12834, EQU_EXISTED = 12835, FACE_REUPLOAD = 12836, FACE_CHECKED_ALREADY = 12837;
    /** A visit without a visitor, a receiver or a sane time. */
    static final int PARAM_ERR = 1;
    private static final int PAGE = 20;

    private Core core;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, String> equTypes = new LinkedHashMap<>();
    private final Map<Long, Site> sites = new HashMap<>();
    private final Map<Long, Visit> visits = new LinkedHashMap<>();

    /** An organisation's visitor settings. */
    private static class Site {
        boolean needApprove;
        boolean needIdentifyCard;
        int verifyMode;
        final ArrayList<VisitUserIdName> receptionists = new ArrayList<>();
        final ArrayList<VisitAddress> addresses = new ArrayList<>();
        final ArrayList<VisitPurpose> purposes = new ArrayList<>();
        final ArrayList<VisitEquInfo> devices = new ArrayList<>();
    }

    private static class Visit {
        long did;
        long orgId;
        int type;
        String code = "";
        VisitDetail detail;
        VisitCheckInDetail checkIn = new VisitCheckInDetail();
    }

    @Override
    public void register(Core core) {
        this.core = core;
        JsonObject seed = core.data.section("office").getAsJsonObject().getAsJsonObject("visitors");
        for (JsonElement e : seed.getAsJsonArray("deviceTypes")) {
            equTypes.put(e.getAsJsonObject().get("type").getAsInt(), Data.text(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : seed.getAsJsonArray("sites")) {
            JsonObject o = e.getAsJsonObject();
            Site site = site(o.get("org").getAsLong());
            site.needApprove = o.has("needApprove") && o.get("needApprove").getAsBoolean();
            site.needIdentifyCard = o.has("needIdentifyCard") && o.get("needIdentifyCard").getAsBoolean();
            for (JsonElement a : o.getAsJsonArray("addresses")) {
                VisitAddress address = new VisitAddress();
                address.setAddressId(core.data.tick());
                address.setAddress(a.getAsString());
                site.addresses.add(address);
            }
            for (JsonElement p : o.getAsJsonArray("purposes")) {
                VisitPurpose purpose = new VisitPurpose();
                purpose.setPurposeId(core.data.tick());
                purpose.setPurpose(p.getAsString());
                site.purposes.add(purpose);
            }
            for (long uid : Data.numbers(o.getAsJsonArray("receptionists"))) {
                site.receptionists.add(idName(core.data.byUid(uid)));
            }
        }
        core.serve("VisitSrv", "addVisit", this::addVisit);
        core.serve("VisitSrv", "getVisit", this::getVisit);
        core.serve("VisitSrv", "getVisitShortDetails", this::getVisitShortDetails);
        core.serve("VisitSrv", "cancelVisit", this::cancelVisit);
        core.serve("VisitSrv", "checkInVisit", this::checkInVisit);
        core.serve("VisitSrv", "checkInVisitVerificationCode", this::checkInVisitVerificationCode);
        core.serve("VisitSrv", "checkFace", this::checkFace);
        core.serve("VisitSrv", "getVisitConf", this::getVisitConf);
        core.serve("VisitSrv", "setVisitNeedApprove", this::setVisitNeedApprove);
        core.serve("VisitSrv", "setVistitVerifyMode", this::setVistitVerifyMode);
        core.serve("VisitSrv", "setVisitReceptionist", this::setVisitReceptionist);
        core.serve("VisitSrv", "getVisitAddressList", this::getVisitAddressList);
        core.serve("VisitSrv", "addVisitAddress", this::addVisitAddress);
        core.serve("VisitSrv", "editVisitAddress", this::editVisitAddress);
        core.serve("VisitSrv", "delVisitAddress", this::delVisitAddress);
        core.serve("VisitSrv", "getVisitPurposeList", this::getVisitPurposeList);
        core.serve("VisitSrv", "addVisitPurpose", this::addVisitPurpose);
        core.serve("VisitSrv", "delVisitPurpose", this::delVisitPurpose);
        core.serve("VisitSrv", "getVisitEquTypeInfoList", this::getVisitEquTypeInfoList);
        core.serve("VisitSrv", "addVisitEquInfo", this::addVisitEquInfo);
        core.serve("VisitSrv", "editVisitEquInfo", this::editVisitEquInfo);
        core.serve("VisitSrv", "delVisitEquInfo", this::delVisitEquInfo);
    }

    private Site site(long orgId) {
        return sites.computeIfAbsent(orgId, id -> new Site());
    }

    private static VisitUserIdName idName(Person p) {
        VisitUserIdName u = new VisitUserIdName();
        u.setUid(p.uidText());
        u.setName(p.name);
        return u;
    }

    private static boolean among(List<VisitUserIdName> list, Person p) {
        if (list != null) {
            for (VisitUserIdName u : list) {
                if (p.uidText().equals(u.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first slot's organisation when the caller belongs to it (the slot is then read), else null. */
    private Site member(Call call) throws Exception {
        if (!call.has()) {
            return site(call.user().orgId);
        }
        long orgId = call.lng();
        return orgId == call.user().orgId ? site(orgId) : null;
    }

    /** The same for the settings, which only an organisation admin changes. */
    private Site admin(Call call) throws Exception {
        Site site = member(call);
        return site != null && AnnouncementService.orgAdmin(core, call.user().orgId, call.user()) ? site : null;
    }

    /** A receiver of the visit: one it names, a receptionist, or an organisation admin. */
    private boolean receives(Visit v, Person p) {
        return among(v.detail.getAdmitUsers(), p) || among(site(v.orgId).receptionists, p)
                || AnnouncementService.orgAdmin(core, v.orgId, p);
    }

    private boolean sees(Visit v, Person p) {
        return among(List.of(v.detail.getCreatorUser()), p) || among(v.detail.getNotifyUsers(), p) || receives(v, p)
                || inAdminDepts(v, p);
    }

    /** The creator is in a department the user administers. */
    private boolean inAdminDepts(Visit v, Person p) {
        Org org = core.data.orgs.get(v.orgId);
        Person creator = core.data.byUid(v.detail.getCreatorUser().getUid());
        return org != null && creator != null && org.adminOf(p.uid).contains(creator.deptId);
    }

    /** The state now: a visit not done by its end time is out of date. */
    private static int type(Visit v) {
        if ((v.type == APPROVING || v.type == WAITING) && v.detail.getEndTime() > 0
                && v.detail.getEndTime() < System.currentTimeMillis()) {
            v.type = OUT_OF_DATE;
        }
        return v.type;
    }

    private VisitFullInfo full(Visit v) {
        VisitFullInfo info = new VisitFullInfo();
        info.setDid(v.did);
        info.setVisitType(type(v));
        info.setVerificationCode(v.code);
        info.setCheckInDetail(v.checkIn);
        info.setDetail(v.detail);
        return info;
    }

    // ---- visits ----

    /** (org, visit) gives its id and whether it now waits for approval. */
    private Reply addVisit(Call call) throws Exception {
        Site site = member(call);
        VisitDetail detail = call.struct(new VisitDetail());
        Person user = call.user();
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        if (detail.getUser() == null || detail.getUser().getName() == null || detail.getUser().getName().trim().isEmpty()
                || detail.getAdmitUsers() == null || detail.getAdmitUsers().isEmpty()
                || detail.getEndTime() < detail.getStartTime()) {
            return Reply.code(PARAM_ERR);
        }
        Visit v = new Visit();
        v.did = core.data.tick();
        v.orgId = user.orgId;
        detail.setCreatorUser(idName(user));
        detail.setVisitVerifyMode(site.verifyMode);
        String photo = detail.getVisitFaceInfo().getVisitPhotoUrl();
        detail.getVisitFaceInfo().setVisitFaceStatus(photo == null || photo.isEmpty() ? FACE_UNLOADED : FACE_UNCHECKED);
        v.detail = detail;
        if (site.needApprove) {
            v.type = APPROVING;
        } else {
            v.type = WAITING;
            v.code = String.format("%06d", random.nextInt(1000000));
            System.out.println("SMS to visitor " + detail.getUser().getMobile() + ": visit code " + v.code);
        }
        visits.put(v.did, v);
        System.out.println("visit " + v.did + " of " + detail.getUser().getName() + " registered by " + user.name);
        return Reply.ok().lng(v.did).bool(site.needApprove);
    }

    private Visit visit(Call call) throws Exception {
        Visit v = visits.get(call.lng());
        return v != null && v.orgId == call.user().orgId ? v : null;
    }

    /** (org, visit). */
    private Reply getVisit(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        Visit v = visit(call);
        if (v == null || !sees(v, call.user())) {
            return Reply.code(NO_PERMISSION);
        }
        return Reply.ok().struct(full(v));
    }

    /** Whether the visit is in the list: 0 mine, 1 received by me, 2 my departments', 3 all. */
    private boolean listed(Visit v, Person p, int list) {
        switch (list) {
            case 0:
                return among(List.of(v.detail.getCreatorUser()), p);
            case 1:
                return among(v.detail.getAdmitUsers(), p) || among(site(v.orgId).receptionists, p);
            case 2:
                return inAdminDepts(v, p);
            default:
                return AnnouncementService.orgAdmin(core, v.orgId, p) || among(site(v.orgId).receptionists, p);
        }
    }

    /** (org, list, visit no, last visit shown or 0, by start time, start time) gives more?, the page. */
    private Reply getVisitShortDetails(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        int list = call.integer();
        call.lng();
        long lastDid = call.lng();
        boolean byBegin = call.integer() != 0;
        long begin = call.lng();
        List<Visit> all = new ArrayList<>(visits.values());
        ArrayList<VisitShortDetail> page = new ArrayList<>();
        boolean more = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            Visit v = all.get(i);
            if (v.orgId == call.user().orgId && (lastDid == 0 || v.did < lastDid) && listed(v, call.user(), list)
                    && (!byBegin || v.detail.getStartTime() >= begin)) {
                if (page.size() == PAGE) {
                    more = true;
                    break;
                }
                VisitShortDetail s = new VisitShortDetail();
                s.setDid(v.did);
                s.setName(v.detail.getUser().getName());
                s.setVisitType(type(v));
                s.setStartTime(v.detail.getStartTime());
                s.setEndTime(v.detail.getEndTime());
                page.add(s);
            }
        }
        return Reply.ok().bool(more).list(page);
    }

    /** (org, visit): its creator or an admin cancels a visit that has not taken place. */
    private Reply cancelVisit(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        Visit v = visit(call);
        Person user = call.user();
        if (v == null || !(among(List.of(v.detail.getCreatorUser()), user) || AnnouncementService.orgAdmin(core, v.orgId, user))
                || type(v) == VISITED || type(v) == OUT_OF_DATE || type(v) == CANCELED) {
            return Reply.code(NO_PERMISSION);
        }
        v.type = CANCELED;
        return Reply.ok();
    }

    /** (org, visit code, visit): a receiver checks the visitor in with the visitor's code. */
    private Reply checkInVisit(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        String code = call.str();
        Visit v = visit(call);
        Person user = call.user();
        if (v == null || !receives(v, user) || type(v) != WAITING) {
            return Reply.code(NO_PERMISSION);
        }
        if (!v.code.equals(code.trim())) {
            return Reply.code(CODE_NOT_FOUND);
        }
        v.type = VISITED;
        v.checkIn.setUid(user.uidText());
        v.checkIn.setName(user.name);
        v.checkIn.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        System.out.println("visit " + v.did + " checked in by " + user.name);
        return Reply.ok();
    }

    /** (org, visit code): the waiting visit the code belongs to, for a receiver. */
    private Reply checkInVisitVerificationCode(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        String code = call.str().trim();
        for (Visit v : visits.values()) {
            if (v.orgId == call.user().orgId && v.code.equals(code) && type(v) == WAITING) {
                return receives(v, call.user()) ? Reply.ok().struct(full(v)) : Reply.code(NO_PERMISSION);
            }
        }
        return Reply.code(CODE_NOT_FOUND);
    }

    /** (org, visit, passed): a receiver accepts the visitor's photo or asks for another. */
    private Reply checkFace(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        Visit v = visit(call);
        boolean pass = call.bool();
        if (v == null || !receives(v, call.user())) {
            return Reply.code(NO_PERMISSION);
        }
        int face = v.detail.getVisitFaceInfo().getVisitFaceStatus();
        if (face == FACE_CHECKED) {
            return Reply.code(FACE_CHECKED_ALREADY);
        }
        if (face == FACE_UNLOADED) {
            return Reply.code(FACE_REUPLOAD);
        }
        v.detail.getVisitFaceInfo().setVisitFaceStatus(pass ? FACE_CHECKED : FACE_UNLOADED);
        return Reply.ok();
    }

    // ---- settings ----

    /** (org): the settings as the caller sees them. */
    private Reply getVisitConf(Call call) throws Exception {
        Site site = member(call);
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        VisitConf conf = new VisitConf();
        conf.setNeedApprove(site.needApprove);
        conf.setNeedIdentifyCard(site.needIdentifyCard);
        conf.setIsReceptionist(among(site.receptionists, call.user()));
        conf.setReceptionistList(site.receptionists);
        conf.setAddressList(site.addresses);
        conf.setPurposeList(site.purposes);
        conf.setVisitVerifyMode(site.verifyMode);
        conf.setEquinfoList(site.devices);
        return Reply.ok().struct(conf);
    }

    private Reply setVisitNeedApprove(Call call) throws Exception {
        Site site = admin(call);
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        site.needApprove = call.bool();
        return Reply.ok();
    }

    /** (org, mode): 0 visit code, 1 face, 2 identity card. */
    private Reply setVistitVerifyMode(Call call) throws Exception {
        Site site = admin(call);
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        site.verifyMode = call.integer();
        return Reply.ok();
    }

    private Reply setVisitReceptionist(Call call) throws Exception {
        Site site = admin(call);
        List<VisitUserIdName> list = call.list(VisitUserIdName::new);
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        site.receptionists.clear();
        for (VisitUserIdName u : list) {
            Person p = core.data.byUid(u.getUid());
            if (p != null && p.orgId == call.user().orgId) {
                site.receptionists.add(idName(p));
            }
        }
        return Reply.ok();
    }

    private Reply getVisitAddressList(Call call) throws Exception {
        Site site = member(call);
        return site == null ? Reply.code(NO_PERMISSION) : Reply.ok().list(site.addresses);
    }

    private Reply addVisitAddress(Call call) throws Exception {
        Site site = admin(call);
        String name = call.str();
        if (site == null || name.trim().isEmpty()) {
            return Reply.code(NO_PERMISSION);
        }
        VisitAddress address = new VisitAddress();
        address.setAddressId(core.data.tick());
        address.setAddress(name.trim());
        site.addresses.add(address);
        return Reply.ok().lng(address.getAddressId());
    }

    private Reply editVisitAddress(Call call) throws Exception {
        Site site = admin(call);
        long id = call.lng();
        String name = call.str();
        if (site != null && !name.trim().isEmpty()) {
            for (VisitAddress a : site.addresses) {
                if (a.getAddressId() == id) {
                    a.setAddress(name.trim());
                    return Reply.ok();
                }
            }
        }
        return Reply.code(NO_PERMISSION);
    }

    private Reply delVisitAddress(Call call) throws Exception {
        Site site = admin(call);
        long id = call.lng();
        return site != null && site.addresses.removeIf(a -> a.getAddressId() == id) ? Reply.ok() : Reply.code(NO_PERMISSION);
    }

    private Reply getVisitPurposeList(Call call) throws Exception {
        Site site = member(call);
        return site == null ? Reply.code(NO_PERMISSION) : Reply.ok().list(site.purposes);
    }

    private Reply addVisitPurpose(Call call) throws Exception {
        Site site = admin(call);
        String name = call.str();
        if (site == null || name.trim().isEmpty()) {
            return Reply.code(NO_PERMISSION);
        }
        VisitPurpose purpose = new VisitPurpose();
        purpose.setPurposeId(core.data.tick());
        purpose.setPurpose(name.trim());
        site.purposes.add(purpose);
        return Reply.ok().lng(purpose.getPurposeId());
    }

    private Reply delVisitPurpose(Call call) throws Exception {
        Site site = admin(call);
        long id = call.lng();
        return site != null && site.purposes.removeIf(p -> p.getPurposeId() == id) ? Reply.ok() : Reply.code(NO_PERMISSION);
    }

    // ---- access devices ----

    /** (org): the kinds of access device that can be added. */
    private Reply getVisitEquTypeInfoList(Call call) throws Exception {
        if (member(call) == null) {
            return Reply.code(NO_PERMISSION);
        }
        ArrayList<VisitEquTypeInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : equTypes.entrySet()) {
            VisitEquTypeInfo t = new VisitEquTypeInfo();
            t.setNEquType(e.getKey());
            t.setStrEquType(e.getValue());
            list.add(t);
        }
        return Reply.ok().list(list);
    }

    /** (org, name, serial number, kind) gives the device's id; it is offline until it reports. */
    private Reply addVisitEquInfo(Call call) throws Exception {
        Site site = admin(call);
        String name = call.str();
        String sn = call.str();
        // The app leaves the kind off when it is 1.
        int type = call.integer(1);
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        if (!equTypes.containsKey(type) || sn.trim().isEmpty()) {
            return Reply.code(EQU_ADD_FAILED);
        }
        for (VisitEquInfo d : site.devices) {
            if (d.getStrEquSn().equalsIgnoreCase(sn.trim())) {
                return Reply.code(EQU_EXISTED);
            }
        }
        VisitEquInfo d = new VisitEquInfo();
        d.setNEquId(core.data.tick());
        d.setStrEquName(name.trim());
        d.setStrEquSn(sn.trim());
        d.setNEquStatus(0);
        d.setNEquType(type);
        d.setStrEquType(equTypes.get(type));
        site.devices.add(d);
        return Reply.ok().lng(d.getNEquId());
    }

    /** (org, device, name, serial number). */
    private Reply editVisitEquInfo(Call call) throws Exception {
        Site site = admin(call);
        long id = call.lng();
        String name = call.str();
        String sn = call.str().trim();
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        VisitEquInfo found = null;
        for (VisitEquInfo d : site.devices) {
            if (d.getNEquId() == id) {
                found = d;
            } else if (d.getStrEquSn().equalsIgnoreCase(sn)) {
                return Reply.code(EQU_EXISTED);
            }
        }
        if (found == null || sn.isEmpty()) {
            return Reply.code(EQU_ADD_FAILED);
        }
        found.setStrEquName(name.trim());
        found.setStrEquSn(sn);
        return Reply.ok();
    }

    private Reply delVisitEquInfo(Call call) throws Exception {
        Site site = admin(call);
        long id = call.lng();
        if (site == null) {
            return Reply.code(NO_PERMISSION);
        }
        return site.devices.removeIf(d -> d.getNEquId() == id) ? Reply.ok() : Reply.code(EQU_DEL_FAILED);
    }
}
