// Stand-in for the app's backend server (see README): files sent in chats (FileOptCenter). A file
// a chat carries is named by a code: the app announces it (readyUpload), sends its chunks
// (FileService) and confirms it (uploadSuc), or makes a code from a disk file or a group-space
// file; whoever has the code downloads it, forwards it (a new code for the same bytes), or saves it
// to the disk or a group space, and disk and group files are copied into group spaces.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;
import backend.Stored;

import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChatFileService implements Service {

    /** A file a chat carries, by its code. */
    static class ChatFile {
        final Person owner;
        final String name;
        Stored file;
        FileService.Upload upload;
        /** The disk file it was made from (0 for others). */
        long diskFileId;

        ChatFile(Person owner, String name) {
            this.owner = owner;
            this.name = name;
        }
    }

    private Core core;
    private FileService files;
    private final Map<String, ChatFile> codes = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        this.files = core.service(FileService.class);
        core.serve("FileOptCenter", "readyUpload", Space.guarded(this::readyUpload));
        core.serve("FileOptCenter", "uploadSuc", Space.guarded(this::uploadSuc));
        core.serve("FileOptCenter", "getCopyDownUrl", Space.guarded(this::getCopyDownUrl));
        core.serve("FileOptCenter", "copyFileAgain", Space.guarded(this::copyFileAgain));
        core.serve("FileOptCenter", "copyGSpaceFile", Space.guarded(this::copyGSpaceFile));
        core.serve("FileOptCenter", "copyCDiskFile", Space.guarded(this::copyCDiskFile));
        core.serve("FileOptCenter", "copyFile2GSpace", Space.guarded(this::copyFile2GSpace));
        core.serve("FileOptCenter", "copyFileCDisk2GSpace", Space.guarded(this::copyFileCDisk2GSpace));
        core.serve("FileOptCenter", "copyFileGSpace2CDisk", Space.guarded(this::copyFileGSpace2CDisk));
        core.serve("FileOptCenter", "copyFile2CDisk", Space.guarded(this::copyFile2CDisk));
    }

    private String newCode(ChatFile file) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        codes.put(code, file);
        return code;
    }

    /** A stored chat file by its code, refused with NO_FILE when there is none. */
    private ChatFile stored(String code) throws Space.Refused {
        ChatFile file = codes.get(code);
        if (file == null || file.file == null) {
            throw new Space.Refused(Space.NO_FILE);
        }
        return file;
    }

    /** The bytes of a code made from disk file id, or null. */
    Stored sharedDiskFile(String code, long id) {
        ChatFile file = codes.get(code);
        return file != null && file.file != null && file.diskFileId == id ? file.file : null;
    }

    /** (FileUploadBaseInfo) -> already there, its code, the url of its chunks ("" when there), a token. */
    private Reply readyUpload(Call call) throws Exception {
        FileUploadBaseInfo in = call.struct(new FileUploadBaseInfo());
        ChatFile file = new ChatFile(call.user(), in.getName());
        file.file = files.known(in.getHashval(), in.getFileSize());
        if (file.file == null) {
            file.upload = files.begin(call.user(), in.getName(), in.getMimeType(), in.getFileSize(), in.getHashval());
            if (file.upload == null) {
                return Reply.code(Space.TOO_LARGE);
            }
        }
        String code = newCode(file);
        return Reply.ok().bool(file.file != null).str(code).str(file.upload == null ? "" : file.upload.url)
                .str(file.upload == null ? "" : String.valueOf(file.upload.id));
    }

    /** (code) -> its url, a token; once every byte came with the announced digest. */
    private Reply uploadSuc(Call call) throws Exception {
        ChatFile file = codes.get(call.str());
        if (file == null || file.owner != call.user()) {
            return Reply.code(Space.NO_FILE);
        }
        if (file.file == null) {
            file.file = files.finish(file.upload);
            if (file.file == null) {
                return Reply.code(Space.BAD_DATA);
            }
            file.upload = null;
        }
        return Reply.ok().str(file.file.url).str("");
    }

    /** (sender, code) -> its url. */
    private Reply getCopyDownUrl(Call call) throws Exception {
        call.str();
        return Reply.ok().str(stored(call.str()).file.url);
    }

    /** (sender, code) -> a new code for the same file (forwarding). */
    private Reply copyFileAgain(Call call) throws Exception {
        call.str();
        ChatFile from = stored(call.str());
        ChatFile copy = new ChatFile(call.user(), from.name);
        copy.file = from.file;
        return Reply.ok().str(newCode(copy));
    }

    /** (group, token, group file) -> a code for it. */
    private Reply copyGSpaceFile(Call call) throws Exception {
        Space space = core.service(GroupSpaceService.class).space(call.user(), call.lng(), call.str());
        Space.Node node = space.file(call.lng());
        ChatFile copy = new ChatFile(call.user(), node.name);
        copy.file = node.file;
        return Reply.ok().str(newCode(copy));
    }

    /** (organisation, share type, share id, disk file) -> a code for it. */
    private Reply copyCDiskFile(Call call) throws Exception {
        Space.Node node = core.service(DiskService.class).file(call.user(), call.lng(), call.byteValue(), call.lng(), call.lng());
        ChatFile copy = new ChatFile(call.user(), node.name);
        copy.file = node.file;
        copy.diskFileId = node.id;
        return Reply.ok().str(newCode(copy));
    }

    /** (group, token, folder, code, file name) -> the group file's id. */
    private Reply copyFile2GSpace(Call call) throws Exception {
        Space space = core.service(GroupSpaceService.class).space(call.user(), call.lng(), call.str());
        long dir = call.lng();
        ChatFile from = stored(call.str());
        return Reply.ok().lng(addTo(space, dir, call.str(), from.name, from.file, call.user()));
    }

    /** (group, token, folder, disk file, organisation, share type, share id) -> the group file's id. */
    private Reply copyFileCDisk2GSpace(Call call) throws Exception {
        Space space = core.service(GroupSpaceService.class).space(call.user(), call.lng(), call.str());
        long dir = call.lng(), id = call.lng();
        Space.Node node = core.service(DiskService.class).file(call.user(), call.lng(), call.byteValue(), call.lng(), id);
        return Reply.ok().lng(addTo(space, dir, node.name, node.name, node.file, call.user()));
    }

    /** (organisation, share type, share id, folder, group file, group, token) -> -. */
    private Reply copyFileGSpace2CDisk(Call call) throws Exception {
        long orgId = call.lng();
        int type = call.byteValue();
        long shareId = call.lng(), dir = call.lng(), id = call.lng();
        Space space = core.service(GroupSpaceService.class).space(call.user(), call.lng(), call.str());
        Space.Node node = space.file(id);
        core.service(DiskService.class).put(call.user(), orgId, type, shareId, dir, node.name, node.file);
        return Reply.ok();
    }

    /** (organisation, share type, share id, folder, code, file name) -> -. */
    private Reply copyFile2CDisk(Call call) throws Exception {
        long orgId = call.lng();
        int type = call.byteValue();
        long shareId = call.lng(), dir = call.lng();
        ChatFile from = stored(call.str());
        String name = call.str();
        core.service(DiskService.class).put(call.user(), orgId, type, shareId, dir, name.isEmpty() ? from.name : name, from.file);
        return Reply.ok();
    }

    private long addTo(Space space, long dir, String name, String fallback, Stored file, Person by) throws Space.Refused {
        if (!space.isDir(dir)) {
            throw new Space.Refused(Space.NO_TARGET);
        }
        String wanted = name == null || name.isEmpty() ? fallback : name;
        return space.add(files.newId(), dir, space.freeName(dir, wanted), false, file, by).id;
    }
}
