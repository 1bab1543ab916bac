// Stand-in for the app's backend server (see README): the answer to one HTTP request, a status,
// a content type, headers and the body (or a range of it).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpReply {

    final int status;
    final String type;
    final byte[] body;
    final int offset;
    private final int end;
    final Map<String, String> headers = new LinkedHashMap<>();

    private HttpReply(int status, String type, byte[] body, int offset, int end) {
        this.status = status;
        this.type = type;
        this.body = body;
        this.offset = offset;
        this.end = end;
    }

    int length() {
        return end - offset;
    }

    /** Any JSON body with this status. */
    public static HttpReply json(int status, JsonElement json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        return new HttpReply(status, "application/json; charset=utf-8", bytes, 0, bytes.length);
    }

    /** 200 with the app's success JSON {code: 200, success: true, key: value, ...} (string values). */
    public static HttpReply ok(String... keysAndValues) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.addProperty("success", true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            json.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return json(200, json);
    }

    /** This status with the app's error JSON {code: status, success: false, msg}. */
    public static HttpReply error(int status, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", status);
        json.addProperty("success", false);
        json.addProperty("msg", msg);
        return json(status, json);
    }

    /** 200 with these bytes. */
    public static HttpReply bytes(String type, byte[] bytes) {
        return new HttpReply(200, type, bytes, 0, bytes.length);
    }

    /**
     * The bytes, or the part a "Range: bytes=a-[b]" header asks for as 206 with Content-Range
     * (416 when it starts past the end).
     */
    public static HttpReply ranged(HttpCall call, String type, byte[] bytes) {
        String range = call.header("Range");
        if (range == null || !range.trim().startsWith("bytes=") || range.contains(",") || bytes.length == 0) {
            return bytes(type, bytes).header("Accept-Ranges", "bytes");
        }
        String[] ends = range.trim().substring(6).split("-", -1);
        try {
            long from = ends[0].isEmpty() ? Math.max(0, bytes.length - Long.parseLong(ends[1])) : Long.parseLong(ends[0]);
            long to = ends[0].isEmpty() || ends[1].isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(ends[1]), bytes.length - 1);
            if (from >= bytes.length || from > to) {
                return error(416, "range not satisfiable").header("Content-Range", "bytes */" + bytes.length);
            }
            return new HttpReply(206, type, bytes, (int) from, (int) to + 1)
                    .header("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length)
                    .header("Accept-Ranges", "bytes");
        } catch (NumberFormatException e) {
            return bytes(type, bytes);
        }
    }

    public HttpReply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
