// Stand-in for the app's backend server (see README): the app's plain HTTP file calls. Uploads of
// whole files (sfs/upload/file) are stored and answered with the stored file's URL, avatars are
// kept per user (sfs/upload/avatar, sfs/delete/avatar, served at sfs/avatar), custom stickers are
// served by the digest of their bytes (sfs/expression), and the update package the data file names
// is served at the path of the update's URL. Disk, group-space and chat-file uploads come in
// chunks: a group begins an upload here (its URL is sfs/chunk?id=N), the app posts each chunk as
// a multipart part "file" with its byte offset in the "off" header, and the group's end call
// finishes it into a stored file once every byte is there with the announced digest.
package backend.services;

import backend.Core;
import backend.HttpCall;
import backend.HttpReply;
import backend.Person;
import backend.Service;
import backend.Stored;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class FileService implements Service {

    /** A file being uploaded in chunks. */
    public static class Upload {
        public final long id;
        public final Person owner;
        public final String name;
        public final String mime;
        public final long size;
        /** MD5 hex the app announced (empty: not checked). */
        public final String md5;
        /** Where the app posts the chunks. */
        public final String url;
        final byte[] bytes;
        final BitSet got = new BitSet();

        Upload(long id, String url, Person owner, String name, String mime, long size, String md5) {
            this.id = id;
            this.url = url;
            this.owner = owner;
            this.name = name;
            this.mime = mime;
            this.size = size;
            this.md5 = md5 == null ? "" : md5;
            this.bytes = new byte[(int) size];
        }

        /** How many bytes have come in (a resumed upload carries on from the app's own count). */
        public long received() {
            return got.cardinality();
        }
    }

    private Core core;
    private final Map<Long, Upload> uploads = new HashMap<>();
    private final Map<Long, Stored> avatars = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        core.http.serve("sfs/upload/file", this::uploadFile);
        core.http.serve("sfs/upload/avatar", this::uploadAvatar);
        core.http.serve("sfs/delete/avatar", this::deleteAvatar);
        core.http.serve("sfs/avatar", this::avatar);
        core.http.serve("sfs/expression", this::expression);
        core.http.serve("sfs/chunk", this::chunk);
        JsonObject update = core.data.section("update") == null ? null : core.data.section("update").getAsJsonObject();
        JsonObject files = core.data.section("files") == null ? null : core.data.section("files").getAsJsonObject();
        if (update != null && update.has("url") && files != null && files.has("updatePackage")) {
            Path apk = core.data.dir.resolve(files.get("updatePackage").getAsString());
            core.http.serve(URI.create(update.get("url").getAsString()).getPath().substring(1), call -> updatePackage(call, apk));
        }
    }

    // ---- whole files ----

    /** POST the file's bytes (Content-Type its MIME type), signed -> {fileUrl}. */
    private HttpReply uploadFile(HttpCall call) {
        if (call.user() == null) {
            return HttpReply.error(403, "bad signature");
        }
        if (call.body.length == 0) {
            return HttpReply.error(400, "empty file");
        }
        String mime = mime(call);
        Stored file = core.http.store(call.user(), "file" + extension(mime), mime, call.body);
        return HttpReply.ok("fileUrl", file.url);
    }

    /** POST the avatar's bytes, signed: it becomes the user's avatar. */
    private HttpReply uploadAvatar(HttpCall call) {
        if (call.user() == null) {
            return HttpReply.error(403, "bad signature");
        }
        if (call.body.length == 0) {
            return HttpReply.error(400, "empty file");
        }
        String mime = null;
        try {
            mime = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(call.body));
        } catch (IOException e) {
            // not a known picture type: kept as plain bytes
        }
        avatars.put(call.user().uid, core.http.store(call.user(), "avatar-" + call.user().uid, mime, call.body));
        return HttpReply.ok();
    }

    /** DELETE, signed: the user has no avatar any more. */
    private HttpReply deleteAvatar(HttpCall call) {
        if (call.user() == null) {
            return HttpReply.error(403, "bad signature");
        }
        avatars.remove(call.user().uid);
        return HttpReply.ok();
    }

    /** GET ?uid=U[&fileType=0]: that user's avatar (its thumbnail), 404 when they have none. */
    private HttpReply avatar(HttpCall call) {
        Stored avatar = call.param("uid") == null ? null : avatars.get(parse(call.param("uid")));
        if (avatar == null) {
            return HttpReply.error(404, "no avatar");
        }
        byte[] bytes = "0".equals(call.param("fileType")) ? avatar.thumbnail() : avatar.bytes;
        return HttpReply.bytes(bytes == avatar.bytes ? avatar.mime : "image/png", bytes);
    }

    /** GET ?digest=MD5: the sticker picture with those bytes. */
    private HttpReply expression(HttpCall call) {
        Stored file = core.http.storedByDigest(call.param("digest"));
        return file == null ? HttpReply.error(404, "no such sticker") : HttpReply.bytes(file.mime, file.bytes);
    }

    /** GET the update package (a ranged download). */
    private HttpReply updatePackage(HttpCall call, Path apk) throws Exception {
        if (!Files.isRegularFile(apk)) {
            return HttpReply.error(404, "no update package at " + apk);
        }
        return HttpReply.ranged(call, "application/vnd.android.package-archive", Files.readAllBytes(apk));
    }

    // ---- chunked uploads ----

    /**
     * A new chunked upload of the user's (null when it is too large to keep); the caller hands its
     * url to the app.
     */
    public Upload begin(Person owner, String name, String mime, long size, String md5) {
        if (size < 0 || size > Integer.MAX_VALUE - 8) {
            return null;
        }
        long id = core.data.tick();
        Upload upload = new Upload(id, core.http.base + "sfs/chunk?id=" + id, owner, name, mime, size, md5);
        uploads.put(id, upload);
        return upload;
    }

    /** A new id for a folder or file, unique among all spaces. */
    public long newId() {
        return core.data.tick();
    }

    /** A stored file with these bytes already (the app then sends nothing), or null. */
    public Stored known(String md5, long size) {
        Stored file = core.http.storedByDigest(md5);
        return file != null && file.bytes.length == size ? file : null;
    }

    /**
     * Ends the upload: the stored file when every byte came and they have the announced digest
     * (the upload is then over), null when something is missing (the app may resume).
     */
    public Stored finish(Upload upload) {
        if (upload.got.nextClearBit(0) < upload.size) {
            return null;
        }
        Stored file = core.http.store(upload.owner, upload.name, upload.mime, upload.bytes);
        if (!upload.md5.isEmpty() && !upload.md5.equalsIgnoreCase(file.md5)) {
            System.out.println("upload " + upload.id + " of " + upload.name + ": digest " + file.md5 + " differs from " + upload.md5);
            return null;
        }
        uploads.remove(upload.id);
        return file;
    }

    public void cancel(Upload upload) {
        uploads.remove(upload.id);
    }

    /** POST ?id=N&uid&ts&token, header off, multipart part "file": one chunk of upload N. */
    private HttpReply chunk(HttpCall call) {
        Upload upload = uploads.get(parse(call.param("id")));
        if (call.user() == null) {
            return HttpReply.error(403, "bad signature");
        }
        if (upload == null) {
            return HttpReply.error(404, "no such upload");
        }
        if (upload.owner != call.user()) {
            return HttpReply.error(403, "not your upload");
        }
        HttpCall.Part part = call.part("file");
        long off = parse(call.header("off"));
        if (part == null || off < 0 || off + part.bytes.length > upload.size) {
            return HttpReply.error(400, "bad chunk");
        }
        System.arraycopy(part.bytes, 0, upload.bytes, (int) off, part.bytes.length);
        upload.got.set((int) off, (int) off + part.bytes.length);
        return HttpReply.ok("received", String.valueOf(upload.received()));
    }

    // ---- helpers ----

    private static String mime(HttpCall call) {
        String type = call.header("Content-Type");
        return type == null || type.isEmpty() ? "application/octet-stream" : type.split(";")[0].trim();
    }

    /** ".jpg" for image/jpeg, ".png" for image/png, ... ("" for octet-stream). */
    static String extension(String mime) {
        String sub = mime.substring(mime.indexOf('/') + 1);
        if (sub.equals("jpeg")) {
            return ".jpg";
        }
        return sub.isEmpty() || sub.contains("octet") || sub.contains("*") ? "" : "." + sub.replaceAll("[^A-Za-z0-9]", "");
    }

    static long parse(String number) {
        try {
            return number == null ? -1 : Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
