// Stand-in for the app's backend server (see README): record reviews (RecordReviewService). The
// creator sends a record to a receiver, who reviews (edits) its text; the creator edits, recalls
// or deletes it; each lists what they sent and what they received.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.recordreview.RecordReviewIn;
import com.belrebex.protocol.recordreview.RecordReviewOut;
import com.belrebex.protocol.recordreview.RecordReviewPage;
import com.belrebex.protocol.recordreview.RecordReviewUpdateVO;
import com.belrebex.protocol.recordreview.SimpleRecordReviewVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RecordReviewService implements Service {

    /** Status 1: recalled by its creator. Refusals as the app reads them (404: deleted). */
    static final int SENT = 0, RECALLED = 1, PARAM_ERR = 400, FORBIDDEN = 403, NOT_FOUND = 404;

    private Core core;
    private final Map<Long, RecordReviewOut> records = new LinkedHashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("RecordReviewService", "addAndPush", this::addAndPush);
        core.serve("RecordReviewService", "list", call -> page(call, r -> r.getCreator().equals(call.user().uidText())));
        core.serve("RecordReviewService", "receiverList",
                call -> page(call, r -> r.getUid().equals(call.user().uidText()) && r.getStatus() == SENT));
        core.serve("RecordReviewService", "recordReviewDetail", this::recordReviewDetail);
        core.serve("RecordReviewService", "update", this::update);
        core.serve("RecordReviewService", "revert", this::revert);
        core.serve("RecordReviewService", "delete", this::delete);
    }

    /** (record): sent to its receiver. */
    private Reply addAndPush(Call call) throws Exception {
        RecordReviewIn in = call.struct(new RecordReviewIn());
        Person receiver = core.data.byUid(in.getUid());
        if (receiver == null || in.getTitle() == null || in.getTitle().trim().isEmpty()) {
            return Reply.code(PARAM_ERR);
        }
        RecordReviewOut r = new RecordReviewOut();
        r.setId(core.data.tick());
        r.setCreator(call.user().uidText());
        r.setCreatorName(call.user().name);
        r.setUid(receiver.uidText());
        r.setUsername(receiver.name);
        r.setTitle(in.getTitle().trim());
        r.setContent(in.getContent() == null ? "" : in.getContent());
        r.setStatus(SENT);
        edited(r, call.user());
        records.put(r.getId(), r);
        System.out.println("record review " + r.getId() + " \"" + r.getTitle() + "\" from " + call.user().name + " to " + receiver.name);
        return Reply.ok();
    }

    private static void edited(RecordReviewOut r, Person by) {
        r.setOperator(by.uidText());
        r.setOperatorName(by.name);
        r.setGmtModified(System.currentTimeMillis());
    }

    /** (offset, page size): the records that pass, newest first, and how many there are. */
    private Reply page(Call call, Predicate<RecordReviewOut> mine) throws Exception {
        int offset = call.integer();
        int size = call.integer(20);
        List<RecordReviewOut> all = new ArrayList<>();
        for (RecordReviewOut r : records.values()) {
            if (mine.test(r)) {
                all.add(0, r);
            }
        }
        ArrayList<SimpleRecordReviewVO> list = new ArrayList<>();
        for (int i = offset; i < all.size() && list.size() < size; i++) {
            RecordReviewOut r = all.get(i);
            SimpleRecordReviewVO s = new SimpleRecordReviewVO();
            s.setId(r.getId());
            s.setGmtModified(r.getGmtModified());
            s.setTitle(r.getTitle());
            s.setStatus(r.getStatus());
            list.add(s);
        }
        RecordReviewPage page = new RecordReviewPage();
        page.setTotal(all.size());
        page.setRecordReviewList(list);
        return Reply.ok().struct(page);
    }

    private static boolean creator(RecordReviewOut r, Person p) {
        return r.getCreator().equals(p.uidText());
    }

    /** (record): for its creator and its receiver. */
    private Reply recordReviewDetail(Call call) throws Exception {
        RecordReviewOut r = records.get(call.lng());
        if (r == null) {
            return Reply.code(NOT_FOUND);
        }
        if (!creator(r, call.user()) && !r.getUid().equals(call.user().uidText())) {
            return Reply.code(FORBIDDEN);
        }
        return Reply.ok().struct(r);
    }

    /** (id, title, text, editor's name): the creator edits both, the receiver reviews the text. */
    private Reply update(Call call) throws Exception {
        RecordReviewUpdateVO in = call.struct(new RecordReviewUpdateVO());
        RecordReviewOut r = records.get(in.getId());
        if (r == null) {
            return Reply.code(NOT_FOUND);
        }
        boolean byCreator = creator(r, call.user());
        if (!byCreator && !(r.getUid().equals(call.user().uidText()) && r.getStatus() == SENT)) {
            return Reply.code(FORBIDDEN);
        }
        if (in.getContent() == null || in.getContent().trim().isEmpty()) {
            return Reply.code(PARAM_ERR);
        }
        if (byCreator && in.getTitle() != null && !in.getTitle().trim().isEmpty()) {
            r.setTitle(in.getTitle().trim());
        }
        r.setContent(in.getContent());
        edited(r, call.user());
        return Reply.ok();
    }

    /** (record, operator name): the creator recalls it from the receiver. */
    private Reply revert(Call call) throws Exception {
        RecordReviewOut r = records.get(call.lng());
        if (r == null) {
            return Reply.code(NOT_FOUND);
        }
        if (!creator(r, call.user())) {
            return Reply.code(FORBIDDEN);
        }
        r.setStatus(RECALLED);
        edited(r, call.user());
        return Reply.ok();
    }

    private Reply delete(Call call) throws Exception {
        RecordReviewOut r = records.get(call.lng());
        if (r == null) {
            return Reply.code(NOT_FOUND);
        }
        if (!creator(r, call.user())) {
            return Reply.code(FORBIDDEN);
        }
        records.remove(r.getId());
        return Reply.ok();
    }
}
