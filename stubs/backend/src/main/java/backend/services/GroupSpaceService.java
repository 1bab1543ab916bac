// Stand-in for the app's backend server (see README): each chat group's file space (GroupSpace),
// folders and files kept per group for its members. The app names a group by its id and its token
// (in the paginationKey slot); a member adds folders and files and moves them, and the one who
// added a folder or file, or the group's owner, renames and deletes it. The same spaces are the
// organisation's chat-group spaces of the cloud disk (share type 5).
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;
import com.belrebex.protocol.fileoptstruct.FileUploadInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSpaceService implements Service {

    private Core core;
    private FileService files;
    private final Map<Long, Space> spaces = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        this.files = core.service(FileService.class);
        core.serve("GroupSpace", "getData", Space.guarded(this::getData));
        core.serve("GroupSpace", "addDir", Space.guarded(this::addDir));
        core.serve("GroupSpace", "delData", Space.guarded(this::delData));
        core.serve("GroupSpace", "moveData", Space.guarded(this::moveData));
        core.serve("GroupSpace", "modifyDirName", Space.guarded(this::modifyDirName));
        core.serve("GroupSpace", "modifyFileName", Space.guarded(this::modifyFileName));
        core.serve("GroupSpace", "readyUpload", Space.guarded(this::readyUpload));
        core.serve("GroupSpace", "uploadEnd", Space.guarded(this::uploadEnd));
        core.serve("GroupSpace", "getDownUrl", Space.guarded(this::getDownUrl));
        core.serve("GroupSpace", "uploadOtherFile", Space.guarded(this::uploadOtherFile));
    }

    /** The chat group, when it is there (NO_GROUP otherwise). */
    public ChatGroup group(long gid) throws Space.Refused {
        ChatGroup group = core.service(MessagingService.class).groups.get(gid);
        if (group == null || group.destroyed) {
            throw new Space.Refused(Space.NO_GROUP);
        }
        return group;
    }

    /** The space of a group the user is a member of (a token given must be the group's). */
    public Space space(Person user, long gid, String token) throws Space.Refused {
        ChatGroup group = group(gid);
        if (!group.isMember(user.uid) || token != null && !token.isEmpty() && !token.equals(group.token)) {
            throw new Space.Refused(Space.NO_RIGHT);
        }
        return spaces.computeIfAbsent(gid, g -> new Space(5, group.orgId, gid, group.name));
    }

    /** Whether the user may rename or delete the node: its maker or the group's owner. */
    private void mayChange(Person user, long gid, Space.Node node) throws Space.Refused {
        if (node.creator != user && group(gid).creator != user.uid) {
            throw new Space.Refused(Space.NO_RIGHT);
        }
    }

    /** (group, token, folder) -> the folders, the files in it. */
    private Reply getData(Call call) throws Exception {
        long gid = call.lng();
        Space space = space(call.user(), gid, call.str());
        long dir = call.lng();
        if (!space.isDir(dir)) {
            return Reply.code(Space.NO_DIR);
        }
        List<GroupSpaceDirInfo> dirs = new ArrayList<>();
        List<GroupSpaceFileInfo> list = new ArrayList<>();
        for (Space.Node node : space.children(dir)) {
            if (node.dir) {
                GroupSpaceDirInfo info = new GroupSpaceDirInfo();
                info.setId(node.id);
                info.setParentId(node.parent);
                info.setTime(node.time);
                info.setName(node.name);
                info.setUid(node.creator.uidText());
                dirs.add(info);
            } else {
                GroupSpaceFileInfo info = new GroupSpaceFileInfo();
                info.setId(node.id);
                info.setDirId(node.parent);
                info.setFileSize(node.size());
                info.setTime(node.time);
                info.setName(node.name);
                info.setMimeType(node.file.mime);
                info.setHashval(node.file.md5);
                info.setUid(node.creator.uidText());
                list.add(info);
            }
        }
        return Reply.ok().list(dirs).list(list);
    }

    /** (group, token, folder, name) -> the new folder's id. */
    private Reply addDir(Call call) throws Exception {
        Space space = space(call.user(), call.lng(), call.str());
        long parent = call.lng();
        return Reply.ok().lng(space.addDir(files.newId(), parent, call.str(), call.user()).id);
    }

    /** (group, token, folder, [file ids], [folder ids]) -> -. */
    private Reply delData(Call call) throws Exception {
        long gid = call.lng();
        Space space = space(call.user(), gid, call.str());
        List<Long> ids = Space.chosen(call);
        for (long id : ids) {
            if (space.node(id) != null) {
                mayChange(call.user(), gid, space.node(id));
            }
        }
        ids.forEach(space::delete);
        return Reply.ok();
    }

    /** (group, token, folder, [file ids], [folder ids], target folder) -> -. */
    private Reply moveData(Call call) throws Exception {
        Space space = space(call.user(), call.lng(), call.str());
        List<Long> ids = Space.chosen(call);
        space.move(ids, call.lng());
        return Reply.ok();
    }

    /** (group, token, folder, name) -> -. */
    private Reply modifyDirName(Call call) throws Exception {
        return rename(call, true);
    }

    /** (group, token, file, name) -> -. */
    private Reply modifyFileName(Call call) throws Exception {
        return rename(call, false);
    }

    private Reply rename(Call call, boolean dir) throws Exception {
        long gid = call.lng();
        Space space = space(call.user(), gid, call.str());
        long id = call.lng();
        if (space.node(id) != null) {
            mayChange(call.user(), gid, space.node(id));
        }
        space.rename(id, dir, call.str());
        return Reply.ok();
    }

    /** (group, token, folder, [FileUploadBaseInfo]) -> [FileUploadInfo], in the same order. */
    private Reply readyUpload(Call call) throws Exception {
        Space space = space(call.user(), call.lng(), call.str());
        long dir = call.lng();
        if (!space.isDir(dir)) {
            return Reply.code(Space.NO_DIR);
        }
        List<FileUploadInfo> out = new ArrayList<>();
        for (FileUploadBaseInfo in : call.list(FileUploadBaseInfo::new)) {
            Space.Ready ready = space.ready(files, call.user(), dir, in.getName(), in.getMimeType(), in.getFileSize(), in.getHashval());
            if (ready == null) {
                return Reply.code(Space.TOO_LARGE);
            }
            FileUploadInfo info = new FileUploadInfo();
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

    /** (group, file, ok) -> the file's url once all its bytes came; without ok the upload is dropped. */
    private Reply uploadEnd(Call call) throws Exception {
        Space space = space(call.user(), call.lng(), null);
        long id = call.lng();
        boolean ok = call.bool();
        return space.ended(files, id, ok) ? Reply.ok().str(space.file(id).file.url) : Reply.ok().str("");
    }

    /** (group, token, file) -> its url. */
    private Reply getDownUrl(Call call) throws Exception {
        Space space = space(call.user(), call.lng(), call.str());
        return Reply.ok().str(space.file(call.lng()).file.url);
    }

    /** (group, token, folder, file, its group, that group's token) -> the copy's id. */
    private Reply uploadOtherFile(Call call) throws Exception {
        Space space = space(call.user(), call.lng(), call.str());
        long dir = call.lng(), id = call.lng();
        Space from = space(call.user(), call.lng(), call.str());
        if (!space.isDir(dir)) {
            return Reply.code(Space.NO_TARGET);
        }
        return Reply.ok().lng(space.copyIn(from, from.file(id), dir, call.user(), files).id);
    }
}
