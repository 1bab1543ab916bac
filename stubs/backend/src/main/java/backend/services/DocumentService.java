// Stand-in for the app's backend server (see README): document signing (DocumentCommon,
// DocumentHunan). Each user's last signature image is kept; the documents each user is to sign
// come from the data file ("office" / "documents").
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.documenthunan.DocumentBasic;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentService implements Service {

    /** DocumentBasic.status: still to be signed. */
    static final int TO_SIGN = 0;

    private Core core;
    private final List<JsonObject> documents = new ArrayList<>();
    /** The URL of each user's last signature, per organisation. */
    private final Map<Person, Map<Long, String>> signatures = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        for (JsonElement e : core.data.section("office").getAsJsonObject().getAsJsonArray("documents")) {
            documents.add(e.getAsJsonObject());
        }
        core.serve("DocumentCommon", "getUserLastSign", this::getUserLastSign);
        core.serve("DocumentCommon", "svUserSign", this::svUserSign);
        core.serve("DocumentHunan", "getDocumentSignList", this::getDocumentSignList);
    }

    /** (org): the caller's last signature, "" when none was saved. */
    private Reply getUserLastSign(Call call) throws Exception {
        long orgId = call.lng();
        String url = signatures.getOrDefault(call.user(), new HashMap<>()).getOrDefault(orgId, "");
        return Reply.ok().str(url).str(url.isEmpty() ? "no signature saved" : "");
    }

    /** (org, the uploaded signature's URL). */
    private Reply svUserSign(Call call) throws Exception {
        long orgId = call.lng();
        String url = call.str();
        if (url.trim().isEmpty()) {
            return Reply.code(1).str("no signature given");
        }
        signatures.computeIfAbsent(call.user(), u -> new HashMap<>()).put(orgId, url.trim());
        return Reply.ok().str("saved");
    }

    private long millis(JsonObject o, String name) {
        return o.has(name) ? LocalDate.parse(o.get(name).getAsString()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : 0;
    }

    /** (page from 1, page size): how many documents the caller has to sign, and that page of them. */
    private Reply getDocumentSignList(Call call) throws Exception {
        int page = Math.max(1, call.integer(1));
        int size = call.integer(20);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : documents) {
            if (d.get("signUid").getAsLong() == call.user().uid && d.get("status").getAsInt() == TO_SIGN) {
                mine.add(d);
            }
        }
        ArrayList<DocumentBasic> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && list.size() < size; i++) {
            JsonObject d = mine.get(i);
            Person creator = core.data.byUid(d.get("creator").getAsLong());
            DocumentBasic b = new DocumentBasic();
            b.setId(d.get("id").getAsLong());
            b.setTitle(Data.text(d, "title"));
            b.setSignUid(call.user().uidText());
            b.setSignName(call.user().name);
            b.setCreateUid(creator.uidText());
            b.setCreateName(creator.name);
            b.setCreateTime(millis(d, "created"));
            b.setStatus(TO_SIGN);
            list.add(b);
        }
        return Reply.ok().lng(mine.size()).list(list).str("");
    }
}
