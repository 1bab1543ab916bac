// Stand-in for the app's backend server (see README): one HTTP request as a path handler sees it:
// method, path under the base, decoded query and form fields, headers, cookies, the body, its
// multipart parts, and the signed-in user. The app signs requests with userId, timeStamp and
// token = md5hex(business token + userId + timeStamp) in the query (uid, ts, token on chunk
// uploads) or in cookies (downloads); user() is that user when the token matches the business
// token of their login.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HttpCall {

    /** One part of a multipart/form-data body. */
    public static class Part {
        public String name = "";
        public String fileName = "";
        public String type = "";
        public byte[] bytes;
    }

    private final Core core;
    private final HttpExchange exchange;
    public final String method;
    /** The path under the base, decoded, without a leading "/" (e.g. sfs/upload/file). */
    public final String path;
    public final byte[] body;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private boolean checked;
    private Person user;

    HttpCall(Core core, HttpExchange exchange, String base) throws IOException {
        this.core = core;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String prefix = java.net.URI.create(base).getPath();
        String full = exchange.getRequestURI().getPath();
        this.path = full.startsWith(prefix) ? full.substring(prefix.length()) : full.replaceFirst("^/", "");
        fields(exchange.getRequestURI().getRawQuery());
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String cookie : header.split(";")) {
                int eq = cookie.indexOf('=');
                if (eq > 0) {
                    cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
                }
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            fields(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void fields(String raw) {
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                query.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query parameter (or a field of a form-encoded body), or null. */
    public String param(String name) {
        return query.get(name);
    }

    /** A request header (first value), or null. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The user whose signature the request carries, or null when it carries none or a bad one. */
    public Person user() {
        if (!checked) {
            checked = true;
            user = signed(param("userId"), param("timeStamp"), param("token"));
            if (user == null) {
                user = signed(param("uid"), param("ts"), param("token"));
            }
            if (user == null) {
                user = signed(cookie("userId"), cookie("timeStamp"), cookie("token"));
            }
        }
        return user;
    }

    private Person signed(String uid, String timeStamp, String token) {
        if (uid == null || timeStamp == null || token == null) {
            return null;
        }
        Person person = core.data.byUid(uid);
        if (person == null || person.businessToken == null) {
            return null;
        }
        return Data.md5(person.businessToken + uid + timeStamp).equalsIgnoreCase(token) ? person : null;
    }

    /** A part of a multipart/form-data body by its field name, or null. */
    public Part part(String name) {
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int from = indexOf(body, boundary, 0);
        while (from >= 0) {
            int start = from + boundary.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, boundary, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return null;
            }
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // the CRLF before the boundary
            if (part.name.equals(name)) {
                return part;
            }
            from = next;
        }
        return null;
    }

    private static String attribute(String line, String key) {
        for (String item : line.split(";")) {
            String t = item.trim();
            if (t.startsWith(key + "=")) {
                return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
