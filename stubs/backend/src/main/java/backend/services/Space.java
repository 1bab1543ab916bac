// Stand-in for the app's backend server (see README): one file space, a tree of folders and
// stored files (a user's own disk, an organisation's public space or share folder, a chat group's
// space), with the chunked uploads that are on their way into it. Ids come from the data's
// version counter, so they are unique across all spaces; folder 0 is the root.
package backend.services;

import backend.Call;
import backend.Handler;
import backend.Person;
import backend.Reply;
import backend.Stored;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Space {

    /** The app's file error codes (ErrorMessages.handleFileError). */
    public static final int NO_FILE = 1001, NO_DIR = 1003, NO_TARGET = 1004, USER_FULL = 1005, NAME_TAKEN = 1006,
            NO_GROUP = 1007, NO_RIGHT = 1008, BAD_MOVE = 1010, ORG_FULL = 1012, TOO_LARGE = 1013, SAFE_MODE = 1017,
            BAD_DATA = 1018;

    /** A call refused with one of those codes. */
    public static class Refused extends Exception {
        final int code;

        public Refused(int code) {
            super("refused " + code, null, false, false);
            this.code = code;
        }
    }

    /** The handler, with a refusal answered by its code. */
    static Handler guarded(Handler handler) {
        return call -> {
            try {
                return handler.handle(call);
            } catch (Refused refused) {
                return Reply.code(refused.code);
            }
        };
    }

    /**
     * The nodes a call names after the folder they lie in (not needed here): a list of ids, then
     * another (folders and files, in the order that the call gives them), as one list.
     */
    static List<Long> chosen(Call call) throws Exception {
        call.lng();
        List<Long> ids = new ArrayList<>(call.longs());
        ids.addAll(call.longs());
        return ids;
    }

    /** A folder or a file. */
    public static class Node {
        public final long id;
        public long parent;
        public String name;
        public final boolean dir;
        /** The bytes of a file (null for a folder). */
        public Stored file;
        public final Person creator;
        public long time = System.currentTimeMillis();

        Node(long id, long parent, String name, boolean dir, Stored file, Person creator) {
            this.id = id;
            this.parent = parent;
            this.name = name;
            this.dir = dir;
            this.file = file;
            this.creator = creator;
        }

        public long size() {
            return file == null ? 0 : file.bytes.length;
        }
    }

    /** An upload on its way into folder parent. */
    static class Pending {
        final FileService.Upload upload;
        final long parent;

        Pending(FileService.Upload upload, long parent) {
            this.upload = upload;
            this.parent = parent;
        }
    }

    /** What an announced file gets: its id and where its chunks go ("" when nothing is to be sent). */
    public static class Ready {
        public final long id;
        public final String url;

        Ready(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    /** Share type as the app numbers spaces: 1 own disk, 2 public, 4 share folder, 5 chat group. */
    public final int type;
    public final long orgId;
    public final long shareId;
    public String name;
    /** Safe mode: files are only previewed by those who do not manage the space. */
    public boolean safe;
    public long time = System.currentTimeMillis();
    final Map<Long, Node> nodes = new LinkedHashMap<>();
    final Map<Long, Pending> pending = new HashMap<>();

    public Space(int type, long orgId, long shareId, String name) {
        this.type = type;
        this.orgId = orgId;
        this.shareId = shareId;
        this.name = name;
    }

    public Node node(long id) {
        return nodes.get(id);
    }

    /** A folder id that exists here (0, the root, always does). */
    public boolean isDir(long id) {
        Node node = nodes.get(id);
        return id == 0 || node != null && node.dir;
    }

    /** The folders, then the files, directly in folder dir, oldest first. */
    public List<Node> children(long dir) {
        List<Node> list = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (node.parent == dir && node.dir) {
                list.add(node);
            }
        }
        for (Node node : nodes.values()) {
            if (node.parent == dir && !node.dir) {
                list.add(node);
            }
        }
        return list;
    }

    /** The node of that name in folder dir (names compare without case), or null. */
    public Node named(long dir, String name) {
        for (Node node : nodes.values()) {
            if (node.parent == dir && node.name.equalsIgnoreCase(name)) {
                return node;
            }
        }
        return null;
    }

    /** The name, or "name(2).ext", "name(3).ext", ... when it is taken in folder dir. */
    public String freeName(long dir, String name) {
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        String free = name;
        for (int i = 2; named(dir, free) != null; i++) {
            free = stem + "(" + i + ")" + ext;
        }
        return free;
    }

    public Node add(long id, long parent, String name, boolean dir, Stored file, Person creator) {
        Node node = new Node(id, parent, name, dir, file, creator);
        nodes.put(id, node);
        return node;
    }

    /** The file of that id, refused with NO_FILE when there is none. */
    public Node file(long id) throws Refused {
        Node node = nodes.get(id);
        if (node == null || node.dir) {
            throw new Refused(NO_FILE);
        }
        return node;
    }

    /** A new folder in folder parent. */
    public Node addDir(long id, long parent, String name, Person by) throws Refused {
        name = checkName(name);
        if (!isDir(parent)) {
            throw new Refused(NO_DIR);
        }
        if (named(parent, name) != null) {
            throw new Refused(NAME_TAKEN);
        }
        return add(id, parent, name, true, null, by);
    }

    /** Renames a folder (dir) or a file; the name must be free in its folder. */
    public void rename(long id, boolean dir, String name) throws Refused {
        name = checkName(name);
        Node node = nodes.get(id);
        if (node == null || node.dir != dir) {
            throw new Refused(dir ? NO_DIR : NO_FILE);
        }
        Node other = named(node.parent, name);
        if (other != null && other != node) {
            throw new Refused(NAME_TAKEN);
        }
        node.name = name;
    }

    /** Moves the nodes into folder target (not into themselves); a taken name gets a number. */
    public void move(List<Long> ids, long target) throws Refused {
        if (!isDir(target)) {
            throw new Refused(NO_TARGET);
        }
        for (long id : ids) {
            if (nodes.containsKey(id) && within(target, id)) {
                throw new Refused(BAD_MOVE);
            }
        }
        for (long id : ids) {
            Node node = nodes.get(id);
            if (node != null && node.parent != target) {
                node.name = freeName(target, node.name);
                node.parent = target;
            }
        }
    }

    /**
     * A copy of a node of this or another space (a folder with all it holds) in folder target,
     * which must not lie inside the node.
     */
    public Node copyIn(Space from, Node node, long target, Person by, FileService files) throws Refused {
        if (from == this && within(target, node.id)) {
            throw new Refused(BAD_MOVE);
        }
        Node copy = add(files.newId(), target, freeName(target, node.name), node.dir, node.file, by);
        if (node.dir) {
            for (Node child : from.children(node.id)) {
                copyIn(from, child, copy.id, by, files);
            }
        }
        return copy;
    }

    private static String checkName(String name) throws Refused {
        if (name == null || name.trim().isEmpty() || name.contains("/")) {
            throw new Refused(BAD_DATA);
        }
        return name.trim();
    }

    /** The folders from the root down to the node's folder. */
    public List<Node> path(long id) {
        List<Node> path = new ArrayList<>();
        Node node = nodes.get(id);
        for (long at = node == null ? 0 : node.parent; at != 0 && nodes.containsKey(at); at = nodes.get(at).parent) {
            path.add(0, nodes.get(at));
        }
        return path;
    }

    /** Whether folder dir is the node itself or lies inside it. */
    public boolean within(long dir, long id) {
        for (long at = dir; at != 0; at = nodes.containsKey(at) ? nodes.get(at).parent : 0) {
            if (at == id) {
                return true;
            }
        }
        return false;
    }

    /** Removes the node and, for a folder, all it holds. */
    public void delete(long id) {
        for (Node child : children(id)) {
            delete(child.id);
        }
        nodes.remove(id);
    }

    /** All files, anywhere in the space. */
    public List<Node> files() {
        List<Node> list = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (!node.dir) {
                list.add(node);
            }
        }
        return list;
    }

    /** Bytes the space's files take. */
    public long used() {
        long used = 0;
        for (Node node : nodes.values()) {
            used += node.size();
        }
        return used;
    }

    // ---- uploads ----

    /**
     * The app announces a file for folder parent. When the server has these bytes already the file
     * is there at once and no upload is begun (null url); the same file announced again before it
     * ended resumes its upload. Returns the file's id and the url of its chunks, or null when it
     * is too large.
     */
    public Ready ready(FileService files, Person by, long parent, String name, String mime, long size, String md5) {
        Stored known = files.known(md5, size);
        if (known != null) {
            Node node = add(files.newId(), parent, freeName(parent, name), false, known, by);
            return new Ready(node.id, "");
        }
        for (Pending p : pending.values()) {
            FileService.Upload u = p.upload;
            if (p.parent == parent && u.owner == by && u.name.equals(name) && u.size == size && u.md5.equalsIgnoreCase(md5 == null ? "" : md5)) {
                return new Ready(u.id, u.url);
            }
        }
        FileService.Upload upload = files.begin(by, name, mime, size, md5);
        if (upload == null) {
            return null;
        }
        pending.put(upload.id, new Pending(upload, parent));
        return new Ready(upload.id, upload.url);
    }

    /** Whether an upload into this space has that id. */
    public boolean uploading(long id) {
        return pending.containsKey(id);
    }

    /** The bytes an upload is announced to bring (0 when there is none of that id). */
    public long uploadSize(long id) {
        Pending p = pending.get(id);
        return p == null ? 0 : p.upload.size;
    }

    /**
     * Ends upload id as the app's end call asks: true once the file is there (or was already),
     * false when the app gave up; refused with NO_FILE when there is neither the file nor its
     * upload, with BAD_DATA while bytes are missing (the upload stays for a resume).
     */
    public boolean ended(FileService files, long id, boolean ok) throws Refused {
        if (node(id) != null) {
            return true;
        }
        if (!uploading(id)) {
            throw new Refused(NO_FILE);
        }
        if (end(files, id, ok) == null) {
            if (ok) {
                throw new Refused(BAD_DATA);
            }
            return false;
        }
        return true;
    }

    /**
     * Ends upload id: with ok, the file takes its place under its upload's id when every byte came
     * (null otherwise, the upload stays for a resume); without, the upload is dropped.
     */
    public Node end(FileService files, long id, boolean ok) {
        Pending p = pending.get(id);
        if (p == null) {
            return null;
        }
        if (!ok) {
            files.cancel(p.upload);
            pending.remove(id);
            return null;
        }
        Stored file = files.finish(p.upload);
        if (file == null) {
            return null;
        }
        pending.remove(id);
        long parent = isDir(p.parent) ? p.parent : 0;
        return add(id, parent, freeName(parent, p.upload.name), false, file, p.upload.owner);
    }
}
