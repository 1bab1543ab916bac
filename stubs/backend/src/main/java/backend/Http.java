// Stand-in for the app's backend server (see README): the HTTP server the app reaches at
// ServerUrls.baseUrl (uban.http.base, http://127.0.0.1:9801/ by default; the server reads the same
// property and listens on its host and port). Service groups register path handlers with serve();
// each request's body is read first, then its handler runs under the core's lock (the same lock as
// the AACE calls) and the reply is written after. It also keeps the stored files: store() keeps
// bytes and gives them a URL under sfs/file/, which this server serves to the signed-in app with
// ranges (206), the digest check and the thumbnail form.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Http {

    /** The address the app is given, ending in "/", e.g. http://127.0.0.1:9801/. */
    public final String base;
    private final Core core;
    private final HttpServer server;
    private final Map<String, HttpRoute> routes = new HashMap<>();
    private final Map<Long, Stored> files = new HashMap<>();
    private final Map<String, Stored> byDigest = new HashMap<>();

    public Http(Core core, String base) throws IOException {
        this.core = core;
        this.base = base.endsWith("/") ? base : base + "/";
        URI uri = URI.create(this.base);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 50);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool());
        serve("sfs/file/", this::file);
    }

    /**
     * Serves a path under base (no leading "/"): the exact path, or every path under it when it
     * ends with "/" (the longest such prefix wins).
     */
    public void serve(String path, HttpRoute route) {
        routes.put(path, route);
    }

    public void start() {
        server.start();
        System.out.println("HTTP server on " + base);
    }

    /** Keeps bytes as a stored file of the owner (may be null) and gives it its URL. */
    public Stored store(Person owner, String name, String mime, byte[] bytes) {
        synchronized (core) {
            long id = core.data.tick();
            String url = base + "sfs/file/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
            Stored file = new Stored(id, url, owner, name, mime, bytes);
            files.put(id, file);
            byDigest.putIfAbsent(file.md5, file);
            return file;
        }
    }

    /** A stored file by its URL (any query left on it is ignored), or null. */
    public Stored stored(String url) {
        if (url == null || !url.startsWith(base + "sfs/file/")) {
            return null;
        }
        String rest = url.substring((base + "sfs/file/").length());
        int end = 0;
        while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
            end++;
        }
        return end == 0 ? null : stored(Long.parseLong(rest.substring(0, end)));
    }

    public Stored stored(long id) {
        synchronized (core) {
            return files.get(id);
        }
    }

    /** The first stored file with these bytes (MD5 hex), or null. */
    public Stored storedByDigest(String md5) {
        synchronized (core) {
            return md5 == null ? null : byDigest.get(md5.toLowerCase());
        }
    }

    /**
     * GET sfs/file/ID/NAME: the stored bytes to a signed request (auth query or cookies), or to
     * anyone for an open file; with digest=MD5, 200 and a body only when the bytes have that
     * digest; fileType=0 gives the thumbnail of a picture; a Range header gives 206.
     */
    private HttpReply file(HttpCall call) {
        Stored file = stored(base + call.path);
        if (file == null) {
            return HttpReply.error(404, "no such file");
        }
        if (!file.open && call.user() == null) {
            return HttpReply.error(403, "bad signature");
        }
        String digest = call.param("digest");
        if (digest != null) {
            return digest.equalsIgnoreCase(file.md5)
                    ? HttpReply.bytes("text/plain", "1".getBytes(StandardCharsets.UTF_8))
                    : HttpReply.error(404, "digest differs");
        }
        if ("0".equals(call.param("fileType"))) {
            byte[] thumbnail = file.thumbnail();
            return HttpReply.ranged(call, thumbnail == file.bytes ? file.mime : "image/png", thumbnail);
        }
        return HttpReply.ranged(call, file.mime, file.bytes);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        HttpReply reply;
        HttpCall call = null;
        try {
            call = new HttpCall(core, exchange, base);
            HttpRoute route = route(call.path);
            if (route == null) {
                reply = HttpReply.error(404, "not found");
            } else {
                synchronized (core) {
                    reply = route.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = HttpReply.error(500, String.valueOf(e));
        }
        Person user = call == null ? null : call.user();
        System.out.println("HTTP " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + " -> " + reply.status + (user == null ? "" : " (" + user.phone + ")"));
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        int length = reply.length();
        exchange.sendResponseHeaders(reply.status, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body, reply.offset, length);
        }
    }

    private HttpRoute route(String path) {
        HttpRoute route = routes.get(path);
        String best = null;
        if (route == null) {
            for (String prefix : routes.keySet()) {
                if (prefix.endsWith("/") && path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
        }
        return best != null ? routes.get(best) : route;
    }
}
