// Stand-in for the app's backend server (see README): the cloud disk (CloudDisk) and its search
// (YunpanSearch). Spaces as the app numbers them: 1 the user's own disk, 2 the organisation's public
// space (its admins manage it, the others browse), 4 share folders with members and their rights
// (1 creator, 2 admin, 3 editor, 5 viewer), 5 the organisation's chat groups' spaces (the group
// spaces of GroupSpaceService). Folders and files are made, renamed, moved, copied and deleted as
// the rights allow, files come in through readyUpload, the chunks (FileService) and the end call,
// and their download URLs are the stored files'. Quotas and seeded share folders come from the
// data file's "files" section. The app's calls fill the slots in their own way (see each handler).
package backend.services;

import backend.Call;
import backend.Core;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;
import backend.Stored;

import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFilePartInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskPathInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskQueryFile;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DiskService implements Service {

    /** Member rights in a space, as the app reads them. */
    static final int CREATOR = 1, ADMIN = 2, EDITOR = 3, VIEWER = 5;

    /** A share folder: its space and its members with their rights. */
    static class Share {
        final Space space;
        final LinkedHashMap<Long, Integer> members = new LinkedHashMap<>();

        Share(Space space) {
            this.space = space;
        }

        long creator() {
            for (Map.Entry<Long, Integer> e : members.entrySet()) {
                if (e.getValue() == CREATOR) {
                    return e.getKey();
                }
            }
            return 0;
        }
    }

    /** A space as a call names it, with the caller's rights in it. */
    static class Where {
        final Space space;
        final int opt;

        Where(Space space, int opt) {
            this.space = space;
            this.opt = opt;
        }

        boolean mayEdit() {
            return opt >= CREATOR && opt <= EDITOR;
        }

        boolean mayManage() {
            return opt == CREATOR || opt == ADMIN;
        }

        /** The file's safe-mode right: 1 preview only, 0 download. */
        int safeOpt() {
            return space.safe && !mayManage() ? 1 : 0;
        }
    }

    private Core core;
    private FileService files;
    private long userQuota = -1, orgQuota = -1;
    private final Map<Long, Space> own = new HashMap<>();
    private final Map<Long, Space> publics = new HashMap<>();
    private final Map<Long, Share> shares = new LinkedHashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        this.files = core.service(FileService.class);
        JsonElement section = core.data.section("files");
        if (section != null) {
            JsonObject o = section.getAsJsonObject();
            userQuota = o.has("userQuota") ? o.get("userQuota").getAsLong() : -1;
            orgQuota = o.has("orgQuota") ? o.get("orgQuota").getAsLong() : -1;
            if (o.has("shares")) {
                for (JsonElement e : o.getAsJsonArray("shares")) {
                    JsonObject s = e.getAsJsonObject();
                    Share share = newShare(s.get("org").getAsLong(), s.get("name").getAsString(), s.get("creator").getAsLong());
                    String[] roles = {"admins", "editors", "viewers"};
                    int[] rights = {ADMIN, EDITOR, VIEWER};
                    for (int i = 0; i < roles.length; i++) {
                        if (s.has(roles[i])) {
                            for (JsonElement uid : s.getAsJsonArray(roles[i])) {
                                share.members.put(uid.getAsLong(), rights[i]);
                            }
                        }
                    }
                }
            }
        }
        String[] methods = {"getAllStorageInfo", "getOrgData", "getOrgShareData", "getOrgPublicData", "getOrgChatData",
            "addOrgDir", "modifyOrgDirName", "modifyOrgFileName", "moveOrgData", "delOrgData", "collectFile",
            "addOrgShare", "delOrgShare", "quitOrgShareMember", "modifyOrgShareName", "getOrgShareInfo",
            "setOrgShareMember", "transfOrgShareCreator", "getOrgShareOptType", "getOrgShareFileOptType", "setSafe",
            "readyUploadUser", "readyUploadOrg", "uploadUserEnd", "uploadOrgEnd", "getSelfDownUrl", "getOrgDownUrl",
            "getOtherUserDownUrl", "getOtherOrgDownUrl", "getBatchFilePartInfo"};
        for (String method : methods) {
            core.serve("CloudDisk", method, Space.guarded(call -> dispatch(method, call)));
        }
        core.serve("YunpanSearch", "bigSearch", Space.guarded(this::bigSearch));
        core.serve("YunpanSearch", "smallSearch", Space.guarded(this::smallSearch));
    }

    private Reply dispatch(String method, Call call) throws Exception {
        switch (method) {
            case "getAllStorageInfo": return getAllStorageInfo(call);
            case "getOrgData": return getOrgData(call);
            case "getOrgShareData": return getOrgShareData(call);
            case "getOrgPublicData": return getOrgPublicData(call);
            case "getOrgChatData": return getOrgChatData(call);
            case "addOrgDir": return addOrgDir(call);
            case "modifyOrgDirName": return rename(call, true);
            case "modifyOrgFileName": return rename(call, false);
            case "moveOrgData": return moveOrgData(call);
            case "delOrgData": return delOrgData(call);
            case "collectFile": return collectFile(call);
            case "addOrgShare": return addOrgShare(call);
            case "delOrgShare": return delOrgShare(call);
            case "quitOrgShareMember": return quitOrgShareMember(call);
            case "modifyOrgShareName": return modifyOrgShareName(call);
            case "getOrgShareInfo": return getOrgShareInfo(call);
            case "setOrgShareMember": return setOrgShareMember(call);
            case "transfOrgShareCreator": return transfOrgShareCreator(call);
            case "getOrgShareOptType": return getOrgShareOptType(call);
            case "getOrgShareFileOptType": return getOrgShareFileOptType(call);
            case "setSafe": return setSafe(call);
            case "readyUploadUser": return readyUploadUser(call);
            case "readyUploadOrg": return readyUploadOrg(call);
            case "uploadUserEnd": return uploadEnd(call.user(), own(call.user()), call.lng(), call.bool());
            case "uploadOrgEnd": return uploadOrgEnd(call);
            case "getSelfDownUrl": return Reply.ok().str(own(call.user()).file(call.lng()).file.url);
            case "getOrgDownUrl": return getOrgDownUrl(call);
            case "getOtherUserDownUrl": return getOtherDownUrl(call, false);
            case "getOtherOrgDownUrl": return getOtherDownUrl(call, true);
            default: return getBatchFilePartInfo(call);
        }
    }

    // ---- spaces and rights ----

    private Share newShare(long orgId, String name, long creator) {
        long id = files.newId();
        Share share = new Share(new Space(4, orgId, id, name));
        share.members.put(creator, CREATOR);
        shares.put(id, share);
        return share;
    }

    /** The user's own disk. */
    Space own(Person user) {
        return own.computeIfAbsent(user.uid, u -> new Space(1, 0, 0, ""));
    }

    private boolean isOrgAdmin(Person user, long orgId) {
        Org org = core.data.orgs.get(orgId);
        return org != null && org.admins.containsKey(user.uid);
    }

    /** The user's organisation when the call names it (or names none, 0). */
    private long org(Person user, long orgId) throws Space.Refused {
        if (orgId != 0 && orgId != user.orgId) {
            throw new Space.Refused(Space.NO_RIGHT);
        }
        return user.orgId;
    }

    /** The space the call names (share type and share id), with the user's rights in it. */
    Where where(Person user, long orgId, int type, long shareId) throws Space.Refused {
        switch (type) {
            case 1:
                return new Where(own(user), CREATOR);
            case 2: {
                long org = org(user, orgId);
                return new Where(publics.computeIfAbsent(org, o -> new Space(2, o, 0, "")), isOrgAdmin(user, org) ? ADMIN : VIEWER);
            }
            case 4: {
                Share share = shares.get(shareId);
                if (share == null) {
                    throw new Space.Refused(Space.NO_GROUP);
                }
                Integer opt = share.members.get(user.uid);
                if (opt == null) {
                    throw new Space.Refused(Space.NO_RIGHT);
                }
                return new Where(share.space, opt);
            }
            case 5: {
                GroupSpaceService groups = core.service(GroupSpaceService.class);
                Space space = groups.space(user, shareId, null);
                return new Where(space, groups.group(shareId).creator == user.uid ? CREATOR : EDITOR);
            }
            default:
                throw new Space.Refused(Space.BAD_DATA);
        }
    }

    /** The space the call names: (organisation, share type, share id). */
    private Where where(Call call) throws Exception {
        return where(call.user(), call.lng(), call.byteValue(), call.lng());
    }

    /** A member share of the organisation, refused unless the user is a member. */
    private Share share(Person user, long orgId, long shareId) throws Space.Refused {
        org(user, orgId);
        Share share = shares.get(shareId);
        if (share == null || share.space.orgId != user.orgId) {
            throw new Space.Refused(Space.NO_GROUP);
        }
        if (!share.members.containsKey(user.uid)) {
            throw new Space.Refused(Space.NO_RIGHT);
        }
        return share;
    }

    private static void require(boolean allowed) throws Space.Refused {
        if (!allowed) {
            throw new Space.Refused(Space.NO_RIGHT);
        }
    }

    /** Bytes the organisation's public space and share folders take. */
    private long orgUsed(long orgId) {
        long used = publics.containsKey(orgId) ? publics.get(orgId).used() : 0;
        for (Share share : shares.values()) {
            if (share.space.orgId == orgId) {
                used += share.space.used();
            }
        }
        return used;
    }

    /** Refuses adding bytes beyond the space's quota (own disk: the user's; public and shares: the organisation's). */
    private void room(Space space, long adding) throws Space.Refused {
        if (space.type == 1 && userQuota >= 0 && space.used() + adding > userQuota) {
            throw new Space.Refused(Space.USER_FULL);
        }
        if ((space.type == 2 || space.type == 4) && orgQuota >= 0 && orgUsed(space.orgId) + adding > orgQuota) {
            throw new Space.Refused(Space.ORG_FULL);
        }
    }

    private static CloudDiskStatInfo stat(long used, long total) {
        CloudDiskStatInfo stat = new CloudDiskStatInfo();
        stat.setUseSize(used);
        stat.setTotalSize(total);
        return stat;
    }

    /** A picture's thumbnail URL (the stored file's fileType=0 form), "" for other files. */
    static String thumbnail(Space.Node node) {
        return node.file.mime.startsWith("image/") ? node.file.url + "?fileType=0" : "";
    }

    // ---- listing ----

    /** ([organisation ids]) -> the own disk's use and quota, each organisation's (-1: no limit). */
    private Reply getAllStorageInfo(Call call) throws Exception {
        Person user = call.user();
        TreeMap<Long, CloudDiskStatInfo> orgs = new TreeMap<>();
        for (long orgId : call.longs()) {
            if (orgId == user.orgId) {
                orgs.put(orgId, stat(orgUsed(orgId), orgQuota));
            }
        }
        return Reply.ok().struct(stat(own(user).used(), userQuota)).structMap(orgs);
    }

    /** (organisation, share type, share id, folder) -> its folders, its files. */
    private Reply getOrgData(Call call) throws Exception {
        Where where = where(call);
        long dir = call.lng();
        if (!where.space.isDir(dir)) {
            return Reply.code(Space.NO_DIR);
        }
        List<CloudDiskDirInfo> dirs = new ArrayList<>();
        List<CloudDiskFileInfo> list = new ArrayList<>();
        for (Space.Node node : where.space.children(dir)) {
            if (node.dir) {
                CloudDiskDirInfo info = new CloudDiskDirInfo();
                info.setId(node.id);
                info.setParentId(node.parent);
                info.setName(node.name);
                info.setTime(node.time);
                info.setUid(node.creator.uidText());
                info.setUserName(node.creator.name);
                dirs.add(info);
            } else {
                CloudDiskFileInfo info = new CloudDiskFileInfo();
                info.setId(node.id);
                info.setDirId(node.parent);
                info.setName(node.name);
                info.setMimeType(node.file.mime);
                info.setHashval(node.file.md5);
                info.setFileSize(node.size());
                info.setTime(node.time);
                info.setUid(node.creator.uidText());
                info.setUserName(node.creator.name);
                info.setSafeOptType(where.safeOpt());
                info.setThumbnailUrl(thumbnail(node));
                list.add(info);
            }
        }
        return Reply.ok().list(dirs).list(list);
    }

    /** (organisation) -> the share folders the user is a member of. */
    private Reply getOrgShareData(Call call) throws Exception {
        Person user = call.user();
        long orgId = org(user, call.lng());
        List<CloudDiskOrgShareGroupInfo> list = new ArrayList<>();
        for (Share share : shares.values()) {
            Integer opt = share.members.get(user.uid);
            if (share.space.orgId == orgId && opt != null) {
                Person creator = core.data.byUid(share.creator());
                CloudDiskOrgShareGroupInfo info = new CloudDiskOrgShareGroupInfo();
                info.setId(share.space.shareId);
                info.setName(share.space.name);
                info.setCreatorId(String.valueOf(share.creator()));
                info.setCreatorName(creator == null ? "" : creator.name);
                info.setOptType(opt);
                info.setStorageSize(share.space.used());
                info.setTime(share.space.time);
                list.add(info);
            }
        }
        return Reply.ok().list(list);
    }

    /** (organisation) -> the public space's size in use, the user's rights in it, its safe mode. */
    private Reply getOrgPublicData(Call call) throws Exception {
        Where where = where(call.user(), call.lng(), 2, 0);
        return Reply.ok().lng(where.space.used()).lng(where.opt).bool(where.space.safe);
    }

    /** (organisation) -> the spaces of its chat groups the user is in. */
    private Reply getOrgChatData(Call call) throws Exception {
        Person user = call.user();
        long orgId = org(user, call.lng());
        List<CloudDiskOrgChatGroupInfo> list = new ArrayList<>();
        for (ChatGroup group : core.service(MessagingService.class).groups.values()) {
            if (group.orgId == orgId && group.isMember(user.uid)) {
                Where where = where(user, orgId, 5, group.id);
                CloudDiskOrgChatGroupInfo info = new CloudDiskOrgChatGroupInfo();
                info.setId(group.id);
                info.setChatGroupId(group.id);
                info.setDeptId(group.deptId);
                info.setName(group.name);
                info.setOptType(where.opt);
                info.setStorageSize(where.space.used());
                info.setTime(where.space.time);
                info.setOpenSafe(where.space.safe);
                list.add(info);
            }
        }
        return Reply.ok().list(list);
    }

    // ---- folders and files ----

    /** (organisation, share type, share id, folder, name) -> the new folder's id, its name. */
    private Reply addOrgDir(Call call) throws Exception {
        Where where = where(call);
        require(where.mayEdit());
        long parent = call.lng();
        Space.Node dir = where.space.addDir(files.newId(), parent, call.str(), call.user());
        return Reply.ok().lng(dir.id).str(dir.name);
    }

    /** (organisation, share type, share id, folder or file, new name) -> -. */
    private Reply rename(Call call, boolean dir) throws Exception {
        Where where = where(call);
        require(where.mayEdit());
        long id = call.lng();
        where.space.rename(id, dir, call.str());
        return Reply.ok();
    }

    /** (organisation, share type, share id, their folder, [folder ids], [file ids], target folder) -> -. */
    private Reply moveOrgData(Call call) throws Exception {
        Where where = where(call);
        require(where.mayEdit());
        List<Long> ids = Space.chosen(call);
        where.space.move(ids, call.lng());
        return Reply.ok();
    }

    /** (organisation, share type, share id, their folder, [folder ids], [file ids]) -> -. */
    private Reply delOrgData(Call call) throws Exception {
        Where where = where(call);
        require(where.mayEdit());
        for (long id : Space.chosen(call)) {
            where.space.delete(id);
        }
        return Reply.ok();
    }

    /**
     * Copies into another space: (organisation, from share type, from share id, from folder,
     * [ids], to share type, to share id, to folder) -> -.
     */
    private Reply collectFile(Call call) throws Exception {
        Person user = call.user();
        long orgId = call.lng();
        Where from = where(user, orgId, call.byteValue(), call.lng());
        call.lng();
        List<Long> ids = call.longs();
        Where to = where(user, orgId, call.byteValue(), call.lng());
        long dir = call.lng();
        require(to.mayEdit() || to.opt == 4);
        if (from.safeOpt() == 1) {
            return Reply.code(Space.SAFE_MODE);
        }
        if (!to.space.isDir(dir)) {
            return Reply.code(Space.NO_TARGET);
        }
        long size = 0;
        List<Space.Node> nodes = new ArrayList<>();
        for (long id : ids) {
            Space.Node node = from.space.node(id);
            if (node == null) {
                return Reply.code(Space.NO_FILE);
            }
            nodes.add(node);
            size += node.dir ? tree(from.space, node) : node.size();
        }
        room(to.space, size);
        for (Space.Node node : nodes) {
            to.space.copyIn(from.space, node, dir, user, files);
        }
        return Reply.ok();
    }

    private static long tree(Space space, Space.Node dir) {
        long size = 0;
        for (Space.Node child : space.children(dir.id)) {
            size += child.dir ? tree(space, child) : child.size();
        }
        return size;
    }

    // ---- share folders ----

    /** (organisation, name) -> the new share folder's id; its maker is its creator. */
    private Reply addOrgShare(Call call) throws Exception {
        long orgId = org(call.user(), call.lng());
        String name = call.str().trim();
        if (name.isEmpty()) {
            return Reply.code(Space.BAD_DATA);
        }
        return Reply.ok().lng(newShare(orgId, name, call.user().uid).space.shareId);
    }

    /** (organisation, share) -> -; its creator only. */
    private Reply delOrgShare(Call call) throws Exception {
        Share share = share(call.user(), call.lng(), call.lng());
        require(share.creator() == call.user().uid);
        shares.remove(share.space.shareId);
        return Reply.ok();
    }

    /** (organisation, share) -> -; a member other than the creator leaves. */
    private Reply quitOrgShareMember(Call call) throws Exception {
        Share share = share(call.user(), call.lng(), call.lng());
        if (share.creator() == call.user().uid) {
            return Reply.code(Space.BAD_DATA);
        }
        share.members.remove(call.user().uid);
        return Reply.ok();
    }

    /** (organisation, share, name) -> -; its creator and admins. */
    private Reply modifyOrgShareName(Call call) throws Exception {
        Share share = share(call.user(), call.lng(), call.lng());
        require(share.members.get(call.user().uid) <= ADMIN);
        String name = call.str().trim();
        if (name.isEmpty()) {
            return Reply.code(Space.BAD_DATA);
        }
        share.space.name = name;
        return Reply.ok();
    }

    /** (organisation, share) -> [members with their rights]. */
    private Reply getOrgShareInfo(Call call) throws Exception {
        Share share = share(call.user(), call.lng(), call.lng());
        List<CloudDiskOrgShareGroupUser> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : share.members.entrySet()) {
            Person p = core.data.byUid(e.getKey());
            CloudDiskOrgShareGroupUser u = new CloudDiskOrgShareGroupUser();
            u.setUid(String.valueOf(e.getKey()));
            u.setName(p == null ? "" : p.name);
            u.setType(e.getValue());
            list.add(u);
        }
        return Reply.ok().list(list);
    }

    /**
     * (organisation, share, right 2/3/5, [uids]) -> -: those people are the ones with that right
     * now (the creator stays creator). The creator sets every right, an admin editors and viewers.
     */
    private Reply setOrgShareMember(Call call) throws Exception {
        Person user = call.user();
        Share share = share(user, call.lng(), call.lng());
        int right = call.integer();
        List<String> uids = call.strs();
        int mine = share.members.get(user.uid);
        if (right != ADMIN && right != EDITOR && right != VIEWER) {
            return Reply.code(Space.BAD_DATA);
        }
        require(mine == CREATOR || mine == ADMIN && right != ADMIN);
        share.members.values().removeIf(r -> r == right);
        for (String uid : uids) {
            Person p = core.data.byUid(uid);
            if (p != null && p.orgId == share.space.orgId && share.members.getOrDefault(p.uid, 0) != CREATOR) {
                share.members.put(p.uid, right);
            }
        }
        return Reply.ok();
    }

    /** (organisation, share, uid) -> -; the creator hands the folder over and becomes an admin. */
    private Reply transfOrgShareCreator(Call call) throws Exception {
        Person user = call.user();
        Share share = share(user, call.lng(), call.lng());
        Person to = core.data.byUid(call.str());
        require(share.creator() == user.uid);
        if (to == null || to.orgId != share.space.orgId) {
            return Reply.code(Space.BAD_DATA);
        }
        share.members.put(user.uid, ADMIN);
        share.members.put(to.uid, CREATOR);
        return Reply.ok();
    }

    /** (organisation, share type, share id) -> the user's rights there, whether they made it. */
    private Reply getOrgShareOptType(Call call) throws Exception {
        Where where = where(call);
        return Reply.ok().lng(where.opt).bool(where.opt == CREATOR);
    }

    /** (organisation, share type, share id, file) -> the user's rights there, the file's safe-mode right. */
    private Reply getOrgShareFileOptType(Call call) throws Exception {
        Where where = where(call);
        where.space.file(call.lng());
        return Reply.ok().lng(where.opt).lng(where.safeOpt());
    }

    /** (organisation, share type, share id, on) -> -; safe mode, set by those who manage the space. */
    private Reply setSafe(Call call) throws Exception {
        Where where = where(call);
        require(where.mayManage());
        where.space.safe = call.bool();
        return Reply.ok();
    }

    // ---- uploads ----

    /** (folder of the own disk, [CloudDiskUploadBaseInfo]) -> [CloudDiskUploadInfo]. */
    private Reply readyUploadUser(Call call) throws Exception {
        Space space = own(call.user());
        long dir = call.lng();
        return ready(call.user(), space, dir, call.list(CloudDiskUploadBaseInfo::new));
    }

    /** (organisation, share type, share id, folder, [CloudDiskUploadBaseInfo]) -> [CloudDiskUploadInfo]. */
    private Reply readyUploadOrg(Call call) throws Exception {
        Where where = where(call);
        require(where.mayEdit() || where.opt == 4);
        long dir = call.lng();
        return ready(call.user(), where.space, dir, call.list(CloudDiskUploadBaseInfo::new));
    }

    private Reply ready(Person user, Space space, long dir, List<CloudDiskUploadBaseInfo> list) throws Exception {
        if (!space.isDir(dir)) {
            return Reply.code(Space.NO_DIR);
        }
        long size = 0;
        for (CloudDiskUploadBaseInfo in : list) {
            size += in.getFileSize();
        }
        room(space, size);
        List<CloudDiskUploadInfo> out = new ArrayList<>();
        for (CloudDiskUploadBaseInfo in : list) {
            Space.Ready ready = space.ready(files, user, dir, in.getName(), in.getMimeType(), in.getFileSize(), in.getHashval());
            if (ready == null) {
                return Reply.code(Space.TOO_LARGE);
            }
            CloudDiskUploadInfo info = new CloudDiskUploadInfo();
            info.setFileId(ready.id);
            info.setFileSize(in.getFileSize());
            info.setName(in.getName());
            info.setMimeType(in.getMimeType());
            info.setHashval(in.getHashval());
            info.setUploadUrl(ready.url);
            out.add(info);
        }
        return Reply.ok().list(out);
    }

    /** (organisation, share type, share id, file, ok) -> "", "". */
    private Reply uploadOrgEnd(Call call) throws Exception {
        Where where = where(call);
        return uploadEnd(call.user(), where.space, call.lng(), call.bool());
    }

    /**
     * Ends an upload (the app sends the file's id; ok false when it gave up): the file is in its
     * folder once every byte came with the announced digest, else BAD_DATA and it may resume.
     */
    private Reply uploadEnd(Person user, Space space, long id, boolean ok) throws Space.Refused {
        space.ended(files, id, ok);
        return Reply.ok().str("").str("");
    }

    // ---- downloads ----

    /** (organisation, share type, share id, file, 2 download / 1 preview) -> its url. */
    private Reply getOrgDownUrl(Call call) throws Exception {
        Where where = where(call);
        Space.Node node = where.space.file(call.lng());
        if (call.integer() == 2 && where.safeOpt() == 1) {
            return Reply.code(Space.SAFE_MODE);
        }
        return Reply.ok().str(node.file.url);
    }

    /**
     * A disk file someone shared into a chat: (owner, [organisation,] file, its chat-file code,
     * 2 download / 1 preview) -> its url, when the code was made from that file.
     */
    private Reply getOtherDownUrl(Call call, boolean org) throws Exception {
        call.str();
        if (org) {
            call.lng();
        }
        long id = call.lng();
        Stored file = core.service(ChatFileService.class).sharedDiskFile(call.str(), id);
        return file == null ? Reply.code(Space.NO_FILE) : Reply.ok().str(file.url);
    }

    /** A disk file the user may read (for copies into chats and groups). */
    Space.Node file(Person user, long orgId, int type, long shareId, long id) throws Space.Refused {
        Where where = where(user, orgId, type, shareId);
        Space.Node node = where.space.file(id);
        if (where.safeOpt() == 1) {
            throw new Space.Refused(Space.SAFE_MODE);
        }
        return node;
    }

    /** Puts a file into a folder of a space the user may add to (copies from chats and groups). */
    void put(Person user, long orgId, int type, long shareId, long dir, String name, Stored file) throws Space.Refused {
        Where where = where(user, orgId, type, shareId);
        require(where.mayEdit() || where.opt == 4);
        if (!where.space.isDir(dir)) {
            throw new Space.Refused(Space.NO_TARGET);
        }
        room(where.space, file.bytes.length);
        where.space.add(files.newId(), dir, where.space.freeName(dir, name == null || name.isEmpty() ? file.name : name), false, file, user);
    }

    // ---- search ----

    /** (organisation, [CloudDiskQueryFile]) -> where each file lies: its share's name, its folders, its thumbnail. */
    private Reply getBatchFilePartInfo(Call call) throws Exception {
        Person user = call.user();
        long orgId = call.lng();
        List<CloudDiskFilePartInfo> list = new ArrayList<>();
        for (CloudDiskQueryFile q : call.list(CloudDiskQueryFile::new)) {
            Where where;
            try {
                where = where(user, orgId, q.getShareType(), q.getShareId());
            } catch (Space.Refused refused) {
                continue;
            }
            Space.Node node = where.space.node(q.getFileId());
            if (node == null) {
                continue;
            }
            ArrayList<CloudDiskPathInfo> paths = new ArrayList<>();
            for (Space.Node dir : where.space.path(node.id)) {
                CloudDiskPathInfo path = new CloudDiskPathInfo();
                path.setId(dir.id);
                path.setName(dir.name);
                paths.add(path);
            }
            CloudDiskFilePartInfo info = new CloudDiskFilePartInfo();
            info.setShareType(q.getShareType());
            info.setShareId(q.getShareId());
            info.setFileId(node.id);
            info.setShareName(where.space.name);
            info.setPaths(paths);
            info.setThumbnailUrl(node.dir ? "" : thumbnail(node));
            list.add(info);
        }
        return Reply.ok().list(list);
    }

    /** ([0 for the own disk, organisation ids], keyword, at most) -> the files whose names hold it. */
    private Reply bigSearch(Call call) throws Exception {
        Person user = call.user();
        List<Long> ids = call.longs();
        String keyword = call.str();
        int limit = call.integer();
        List<Space> spaces = new ArrayList<>();
        for (long id : ids) {
            if (id == 0) {
                spaces.add(own(user));
            } else if (id == user.orgId) {
                spaces.add(where(user, id, 2, 0).space);
                for (Share share : shares.values()) {
                    if (share.space.orgId == id && share.members.containsKey(user.uid)) {
                        spaces.add(share.space);
                    }
                }
            }
        }
        return Reply.ok().list(search(spaces, keyword, limit));
    }

    /** (organisation, share id, share type, keyword, at most) -> the files of that space whose names hold it. */
    private Reply smallSearch(Call call) throws Exception {
        long orgId = call.lng(), shareId = call.lng();
        Where where = where(call.user(), orgId, call.integer(), shareId);
        String keyword = call.str();
        return Reply.ok().list(search(List.of(where.space), keyword, call.integer()));
    }

    private List<FileInfo> search(List<Space> spaces, String keyword, int limit) {
        List<FileInfo> found = new ArrayList<>();
        String key = keyword.trim().toLowerCase();
        for (Space space : spaces) {
            for (Space.Node node : space.files()) {
                if (!key.isEmpty() && node.name.toLowerCase().contains(key) && (limit <= 0 || found.size() < limit)) {
                    FileInfo info = new FileInfo();
                    info.setId(node.id);
                    info.setOrgId(space.orgId);
                    info.setShareType(space.type);
                    info.setShareId(space.shareId);
                    info.setName(node.name);
                    info.setFileKey(node.file.md5);
                    info.setFileSize(node.size());
                    info.setGmtTime(node.time);
                    info.setParentId(node.parent);
                    info.setUid(node.creator.uidText());
                    found.add(info);
                }
            }
        }
        return found;
    }
}
