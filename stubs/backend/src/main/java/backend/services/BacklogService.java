// Stand-in for the app's backend server (see README): the to-do list and its counts (WorkNum).
// The items come from the data file ("office" / "backlog"), per user and organisation; an item
// acted on with one of its buttons leaves the list, and the counts follow.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.worknum.BacklogButtonInfo;
import com.belrebex.protocol.worknum.BacklogInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class BacklogService implements Service {

    static final int NO_ITEM = 1, NO_BUTTON = 2;

    private Core core;
    private final List<JsonObject> items = new ArrayList<>();
    /** Items done, by "org/type/id". */
    private final Set<String> done = new HashSet<>();

    @Override
    public void register(Core core) {
        this.core = core;
        for (JsonElement e : core.data.section("office").getAsJsonObject().getAsJsonArray("backlog")) {
            items.add(e.getAsJsonObject());
        }
        core.serve("WorkNum", "getBacklogInfo", this::getBacklogInfo);
        core.serve("WorkNum", "getBacklogNum", this::getBacklogNum);
        core.serve("WorkNum", "getNum", this::getNum);
        core.serve("WorkNum", "processBacklog", this::processBacklog);
    }

    private static String key(JsonObject item) {
        return item.get("org").getAsLong() + "/" + item.get("type").getAsInt() + "/" + item.get("id").getAsString();
    }

    /** The user's open items of the organisation. */
    private List<JsonObject> open(long uid, long orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("uid").getAsLong() == uid && item.get("org").getAsLong() == orgId && !done.contains(key(item))) {
                list.add(item);
            }
        }
        return list;
    }

    private static ArrayList<String> strings(JsonObject o, String name) {
        ArrayList<String> list = new ArrayList<>();
        if (o.has(name)) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** ([org]): the caller's open items in these organisations. */
    private Reply getBacklogInfo(Call call) throws Exception {
        ArrayList<BacklogInfo> list = new ArrayList<>();
        for (long orgId : call.longs()) {
            for (JsonObject item : open(call.user().uid, orgId)) {
                BacklogInfo info = new BacklogInfo();
                info.setName(Data.text(item, "name"));
                info.setTime(LocalDateTime.parse(item.get("time").getAsString()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                info.setTitle(Data.text(item, "title"));
                info.setFirstTypes(strings(item, "firstTypes"));
                info.setSecondTypes(strings(item, "secondTypes"));
                ArrayList<BacklogButtonInfo> buttons = new ArrayList<>();
                for (JsonElement b : item.getAsJsonArray("buttons")) {
                    BacklogButtonInfo button = new BacklogButtonInfo();
                    button.setName(Data.text(b.getAsJsonObject(), "name"));
                    button.setCode(Data.text(b.getAsJsonObject(), "code"));
                    button.setUrl(Data.text(b.getAsJsonObject(), "url"));
                    button.setExtra(Data.text(b.getAsJsonObject(), "extra"));
                    buttons.add(button);
                }
                info.setButtons(buttons);
                info.setType(item.get("type").getAsInt());
                info.setOrgId(orgId);
                info.setBusinessId(item.get("id").getAsString());
                info.setBusinessStr("");
                info.setIconUrl(Data.text(item, "icon"));
                info.setOpenUrl(Data.text(item, "openUrl"));
                list.add(info);
            }
        }
        return Reply.ok().list(list);
    }

    /** ([org]): the number of the caller's open items per organisation. */
    private Reply getBacklogNum(Call call) throws Exception {
        TreeMap<Long, Integer> counts = new TreeMap<>();
        for (long orgId : call.longs()) {
            counts.put(orgId, open(call.user().uid, orgId).size());
        }
        return Reply.ok().longMap(counts);
    }

    /** (item type, org): the number of the caller's open items of that type. */
    private Reply getNum(Call call) throws Exception {
        int type = call.integer();
        long orgId = call.lng();
        int n = 0;
        for (JsonObject item : open(call.user().uid, orgId)) {
            if (item.get("type").getAsInt() == type) {
                n++;
            }
        }
        return Reply.ok().lng(n);
    }

    /** (type, org, item id, the reason etc. as JSON, button code): the item is done; a serial comes back. */
    private Reply processBacklog(Call call) throws Exception {
        int type = call.integer();
        long orgId = call.lng();
        String id = call.str();
        String business = call.str();
        String code = call.str();
        for (JsonObject item : open(call.user().uid, orgId)) {
            if (item.get("type").getAsInt() == type && item.get("id").getAsString().equals(id)) {
                for (JsonElement b : item.getAsJsonArray("buttons")) {
                    if (Data.text(b.getAsJsonObject(), "code").equals(code)) {
                        done.add(key(item));
                        String serial = "BL" + core.data.tick();
                        System.out.println("to-do " + id + " \"" + Data.text(item, "title") + "\": " + code + " by " + call.user().name
                                + (business.isEmpty() ? "" : " " + business) + ", serial " + serial);
                        return Reply.ok().str(serial);
                    }
                }
                return Reply.code(NO_BUTTON).str("This item has no such action");
            }
        }
        return Reply.code(NO_ITEM).str("This item has already been dealt with");
    }
}
