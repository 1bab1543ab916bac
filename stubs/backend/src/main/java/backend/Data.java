// Stand-in for the app's backend server (see README): the state every part shares, in memory,
// seeded from the data file (stubs/backend/data.json): organisations, departments and users, the
// login tokens issued, and the data file itself, whose other sections later parts read with
// section(name).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {

    public final JsonObject file;
    /** The data file's folder, against which the file names it holds resolve. */
    public final Path dir;
    public final Map<Long, Org> orgs = new LinkedHashMap<>();
    public final Map<Long, Person> users = new LinkedHashMap<>();
    /** Issued login tokens and whose they are. */
    public final Map<String, Person> loginTokens = new HashMap<>();
    private long clock;

    public Data(Path path) throws IOException {
        file = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        dir = path.toAbsolutePath().getParent();
        for (JsonElement e : file.getAsJsonArray("orgs")) {
            JsonObject o = e.getAsJsonObject();
            Org org = new Org(o.get("id").getAsLong());
            org.name = o.get("name").getAsString();
            org.address = text(o, "address");
            org.version = org.userVersion = tick();
            int sequence = 0;
            for (JsonElement d : o.getAsJsonArray("departments")) {
                JsonObject dj = d.getAsJsonObject();
                Dept dept = new Dept(dj.get("id").getAsLong());
                dept.name = dj.get("name").getAsString();
                dept.parentId = dj.has("parent") ? dj.get("parent").getAsLong() : 0;
                dept.sequence = ++sequence;
                dept.version = tick();
                org.depts.put(dept.id, dept);
            }
            if (o.has("admins")) {
                for (JsonElement a : o.getAsJsonArray("admins")) {
                    JsonObject aj = a.getAsJsonObject();
                    long uid = aj.get("uid").getAsLong();
                    org.admins.put(uid, numbers(aj.getAsJsonArray("roles")).stream().map(Long::intValue).collect(java.util.stream.Collectors.toList()));
                    if (aj.has("departments")) {
                        org.adminDepts.put(uid, numbers(aj.getAsJsonArray("departments")));
                    }
                }
            }
            orgs.put(org.id, org);
        }
        for (JsonElement e : file.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Person p = new Person(u.get("uid").getAsLong());
            p.phone = u.get("phone").getAsString();
            p.name = u.get("name").getAsString();
            p.passwordMd5 = md5(u.get("password").getAsString());
            p.orgId = u.get("org").getAsLong();
            p.deptId = u.has("department") ? u.get("department").getAsLong() : 0;
            p.email = text(u, "email");
            p.title = text(u, "title");
            p.sex = u.has("sex") ? u.get("sex").getAsInt() : 0;
            if (u.has("birthday")) {
                p.birthday = LocalDate.parse(u.get("birthday").getAsString())
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            users.put(p.uid, p);
        }
    }

    /** A section of the data file by name (null when the file has none). */
    public JsonElement section(String name) {
        return file.get(name);
    }

    /** A section of the data file that holds an object (empty when the file has none). */
    public JsonObject object(String name) {
        JsonElement s = section(name);
        return s == null ? new JsonObject() : s.getAsJsonObject();
    }

    /** A new version number, larger than every earlier one. */
    public synchronized long tick() {
        return ++clock;
    }

    /** Marks a change to a user or department: its department's and organisation's versions move. */
    public void changed(Org org, long deptId) {
        org.version = tick();
        Dept dept = org.depts.get(deptId);
        if (dept != null) {
            dept.version = org.version;
        } else {
            org.userVersion = org.version;
        }
    }

    public Person byPhone(String phone) {
        for (Person p : users.values()) {
            if (p.phone.equals(phone)) {
                return p;
            }
        }
        return null;
    }

    public Person byUid(long uid) {
        return users.get(uid);
    }

    /** A user by the uid as the app writes it in strings (null for a non-number). */
    public Person byUid(String uid) {
        try {
            return users.get(Long.parseLong(uid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The members of an organisation. */
    public List<Person> members(long orgId) {
        List<Person> list = new ArrayList<>();
        for (Person p : users.values()) {
            if (p.orgId == orgId) {
                list.add(p);
            }
        }
        return list;
    }

    public static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    public static List<Long> numbers(JsonArray array) {
        List<Long> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsLong());
        }
        return list;
    }

    /** MD5 hex, as the app hashes passwords. */
    public static String md5(String text) {
        return Stored.md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
