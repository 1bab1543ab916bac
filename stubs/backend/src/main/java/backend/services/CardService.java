// Stand-in for the app's backend server (see README): the business-card server the app reaches at
// ServerUrls.ocrUrl (here <HTTP base>cardserver/). Requests are JSON objects of strings carrying
// userId and the login token; answers carry their result as JSON text in "data". Each user has
// scanned cards, the cards of the card holder (contents as the app's card editor writes them) and
// groups. A scanned card's picture (a stored file) is read by Debian's tesseract-ocr: the name,
// phones, e-mail addresses and company it finds make a card of the holder, fields it finds none
// for are left empty to edit; a picture with no text stays a scanned card that failed.
package backend.services;

import backend.Core;
import backend.Data;
import backend.HttpCall;
import backend.HttpReply;
import backend.Person;
import backend.Service;
import backend.Stored;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardService implements Service {

    /** A scanned card's type in card/list: uploaded and read (kept only until its card exists), or unreadable. */
    static final String FAILED = "1000";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    static final Pattern PHONE = Pattern.compile("\\+?\\d[\\d ()-]{5,}\\d");
    static final Pattern COMPANY = Pattern.compile("(?i)(\\b(co|ltd|limited|inc|llc|corp|corporation|company|group|gmbh|logistics)\\b|公司)");

    /** What one user keeps. */
    static class Holder {
        final Map<String, JsonObject> scanned = new LinkedHashMap<>();
        final Map<String, JsonObject> cards = new LinkedHashMap<>();
        final Map<Long, String> groups = new LinkedHashMap<>();
    }

    interface Route {
        HttpReply handle(Person user, Holder holder, JsonObject request) throws Exception;
    }

    private Core core;
    private final Map<Person, Holder> holders = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        serve("card/list", this::cardList);
        serve("card/upload", this::cardUpload);
        serve("card/delete", this::cardDelete);
        serve("rolodex/create", this::create);
        serve("rolodex/update", this::update);
        serve("rolodex/detail", this::detail);
        serve("rolodex/list", (u, h, r) -> ok(array(h.cards.values())));
        serve("rolodex/delete", this::delete);
        serve("group/list", this::groupList);
        serve("group/save", this::groupSave);
        serve("group/delete", this::groupDelete);
        serve("group/move", this::groupMove);
    }

    /** Serves a path under cardserver/ to requests whose userId and login token match. */
    private void serve(String path, Route route) {
        core.http.serve("cardserver/" + path, call -> {
            JsonObject request;
            try {
                request = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return HttpReply.error(400, "bad request");
            }
            Person user = core.data.loginTokens.get(Data.text(request, "token"));
            if (user == null || !user.uidText().equals(Data.text(request, "userId"))) {
                return HttpReply.error(401, "not logged in");
            }
            return route.handle(user, holders.computeIfAbsent(user, u -> new Holder()), request);
        });
    }

    private static HttpReply ok(String data) {
        return HttpReply.ok("data", data);
    }

    private static String array(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array.toString();
    }

    private static long number(JsonObject request, String name) {
        try {
            return Long.parseLong(Data.text(request, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> ids(JsonObject request) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(Data.text(request, "cardIds")).getAsJsonArray()) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private HttpReply cardList(Person user, Holder holder, JsonObject request) {
        return ok(array(holder.scanned.values()));
    }

    /**
     * card/upload(imageUrl, orgId, groupId, cardType) → the scanned card's id. The picture is read
     * at once: with text on it, it becomes a card of the holder under the same id; without, it
     * stays a scanned card that failed.
     */
    private HttpReply cardUpload(Person user, Holder holder, JsonObject request) throws Exception {
        String imageUrl = Data.text(request, "imageUrl");
        Stored picture = core.http.stored(imageUrl);
        if (picture == null) {
            return HttpReply.error(404, "no such picture");
        }
        String cardId = UUID.randomUUID().toString();
        String now = LocalDateTime.now().format(TIME);
        String text = read(picture.bytes);
        System.out.println("card: " + user.phone + " scanned " + cardId + ", read: " + text.trim().replace('\n', '/'));
        if (text.trim().isEmpty()) {
            JsonObject scanned = new JsonObject();
            scanned.addProperty("cardId", cardId);
            scanned.addProperty("type", FAILED);
            scanned.addProperty("address", imageUrl);
            scanned.addProperty("createDate", now);
            scanned.addProperty("thumbnailUrl", imageUrl);
            scanned.addProperty("addressUrl", imageUrl);
            scanned.addProperty("groupId", number(request, "groupId"));
            holder.scanned.put(cardId, scanned);
        } else {
            JsonObject card = card(user, cardId, number(request, "groupId"), imageUrl, recognize(text), (int) number(request, "cardType"));
            holder.cards.put(cardId, card);
        }
        return ok(cardId);
    }

    /** card/delete(cardId): the scanned card's record goes (its card exists, or the user gave up on it). */
    private HttpReply cardDelete(Person user, Holder holder, JsonObject request) {
        holder.scanned.remove(Data.text(request, "cardId"));
        return ok("");
    }

    /** A card of the holder with the content JSON (name, remark and the lists of the card editor). */
    private static JsonObject card(Person user, String cardId, long groupId, String headAddress, JsonObject content, int cardType) {
        String now = LocalDateTime.now().format(TIME);
        JsonObject card = new JsonObject();
        card.addProperty("cardId", cardId);
        card.addProperty("managerPerson", user.uid);
        card.addProperty("ecid", "");
        card.addProperty("type", 1);
        card.addProperty("headAddress", headAddress);
        card.addProperty("addressUrl", headAddress);
        card.addProperty("account", "");
        card.addProperty("createDate", now);
        card.addProperty("setDateOffset", now);
        card.addProperty("groupId", groupId);
        card.addProperty("cardType", cardType);
        setContent(card, content);
        return card;
    }

    private static void setContent(JsonObject card, JsonObject content) {
        card.addProperty("content", content.toString());
        card.addProperty("remark", Data.text(content, "remark"));
        String phone = "";
        if (content.has("phone") && content.getAsJsonArray("phone").size() > 0) {
            for (Map.Entry<String, JsonElement> e : content.getAsJsonArray("phone").get(0).getAsJsonObject().entrySet()) {
                phone = e.getValue().getAsString();
            }
        }
        card.addProperty("phoneNum", phone);
        String address = "";
        if (content.has("address") && content.getAsJsonArray("address").size() > 0) {
            for (Map.Entry<String, JsonElement> e : content.getAsJsonArray("address").get(0).getAsJsonObject().entrySet()) {
                address = e.getValue().getAsString();
            }
        }
        card.addProperty("address", address);
        card.addProperty("setDateOffset", LocalDateTime.now().format(TIME));
    }

    private static JsonObject content(JsonObject request) {
        try {
            return JsonParser.parseString(Data.text(request, "content")).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** rolodex/create(cardId, orgId, groupId, headAddress, content, cardType) → the card; a scanned card's id is taken over. */
    private HttpReply create(Person user, Holder holder, JsonObject request) {
        JsonObject content = content(request);
        if (content == null) {
            return HttpReply.error(400, "bad content");
        }
        String cardId = Data.text(request, "cardId");
        if (cardId.isEmpty() || holder.cards.containsKey(cardId)) {
            cardId = UUID.randomUUID().toString();
        }
        holder.scanned.remove(cardId);
        JsonObject card = card(user, cardId, number(request, "groupId"), Data.text(request, "headAddress"), content,
                (int) number(request, "cardType"));
        holder.cards.put(cardId, card);
        return ok(card.toString());
    }

    /** rolodex/update(cardId, groupId, content) → the card. */
    private HttpReply update(Person user, Holder holder, JsonObject request) {
        JsonObject card = holder.cards.get(Data.text(request, "cardId"));
        JsonObject content = content(request);
        if (card == null) {
            return HttpReply.error(404, "no such card");
        }
        if (content == null) {
            return HttpReply.error(400, "bad content");
        }
        card.addProperty("groupId", number(request, "groupId"));
        setContent(card, content);
        return ok(card.toString());
    }

    private HttpReply detail(Person user, Holder holder, JsonObject request) {
        JsonObject card = holder.cards.get(Data.text(request, "cardId"));
        return card == null ? HttpReply.error(404, "no such card") : ok(card.toString());
    }

    private HttpReply delete(Person user, Holder holder, JsonObject request) {
        for (String id : ids(request)) {
            holder.cards.remove(id);
        }
        return ok("");
    }

    private HttpReply groupList(Person user, Holder holder, JsonObject request) {
        List<JsonObject> groups = new ArrayList<>();
        holder.groups.forEach((id, name) -> {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", id);
            group.addProperty("groupName", name);
            groups.add(group);
        });
        return ok(array(groups));
    }

    /** group/save(groupId, groupName) → the group's id: a rename of an existing group, else a new one. */
    private HttpReply groupSave(Person user, Holder holder, JsonObject request) {
        String name = Data.text(request, "groupName").trim();
        if (name.isEmpty()) {
            return HttpReply.error(400, "the group needs a name");
        }
        long id = number(request, "groupId");
        if (!holder.groups.containsKey(id)) {
            id = core.data.tick();
        }
        holder.groups.put(id, name);
        return ok(String.valueOf(id));
    }

    /** group/delete(groupId): its cards become ungrouped. */
    private HttpReply groupDelete(Person user, Holder holder, JsonObject request) {
        long id = number(request, "groupId");
        if (holder.groups.remove(id) == null) {
            return HttpReply.error(404, "no such group");
        }
        for (JsonObject card : holder.cards.values()) {
            if (card.get("groupId").getAsLong() == id) {
                card.addProperty("groupId", 0);
            }
        }
        return ok("");
    }

    /** group/move(groupId, cardIds): the cards go into the group (0: ungrouped). */
    private HttpReply groupMove(Person user, Holder holder, JsonObject request) {
        long id = number(request, "groupId");
        if (id != 0 && !holder.groups.containsKey(id)) {
            return HttpReply.error(404, "no such group");
        }
        for (String cardId : ids(request)) {
            JsonObject card = holder.cards.get(cardId);
            if (card != null) {
                card.addProperty("groupId", id);
            }
        }
        return ok("");
    }

    // ---- reading a card ----

    /** The picture's text as tesseract-ocr reads it; empty when it reads none or can't run. */
    static String read(byte[] picture) {
        Path file = null;
        try {
            file = Files.createTempFile("card", ".img");
            Files.write(file, picture);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy();
                return "";
            }
            return text;
        } catch (IOException | InterruptedException e) {
            System.out.println("card: tesseract-ocr could not read the picture (" + e.getMessage() + ")");
            return "";
        } finally {
            if (file != null) {
                file.toFile().delete();
            }
        }
    }

    /**
     * The content of a card from its text: e-mail addresses, phone numbers (11 digits from 1: a
     * mobile; on a line saying fax: a fax; else a work phone), the first line naming a company, and
     * as the name the first other line of words alone.
     */
    static JsonObject recognize(String text) {
        JsonArray phones = new JsonArray(), emails = new JsonArray(), companies = new JsonArray();
        String name = "";
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            boolean used = false;
            Matcher m = EMAIL.matcher(line);
            while (m.find()) {
                emails.add(item("work_email", m.group()));
                used = true;
            }
            m = PHONE.matcher(EMAIL.matcher(line).replaceAll(""));
            while (m.find()) {
                String digits = m.group().replaceAll("[^\\d+]", "");
                if (digits.replace("+", "").length() >= 7) {
                    String local = digits.replaceFirst("^\\+86", "");
                    boolean mobile = local.length() == 11 && local.startsWith("1");
                    phones.add(item(mobile ? "mobile" : line.toLowerCase().contains("fax") ? "fax" : "work_tel", digits));
                    used = true;
                }
            }
            if (!used && companies.size() == 0 && COMPANY.matcher(line).find()) {
                companies.add(item("company", line));
                used = true;
            }
            String words = line.replaceFirst("(?i)^name\\s*[:：]\\s*", "");
            if (!used && name.isEmpty() && words.matches("[\\p{L}][\\p{L} .'-]{0,40}") && words.split("\\s+").length <= 4) {
                name = words;
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("name", name);
        content.addProperty("remark", "");
        content.add("phone", phones);
        content.add("email", emails);
        content.add("company", companies);
        content.add("address", new JsonArray());
        content.add("url", new JsonArray());
        content.add("social", new JsonArray());
        return content;
    }

    private static JsonObject item(String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty(key, value);
        return item;
    }
}
