// Stand-in for the app's backend server (see README): each user's custom stickers (EmotIconSrv),
// newest first, the pictures themselves stored by the app's file upload (only their URLs here).
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.customsmile.IconDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotIconService implements Service {

    static final int PAGE = 20;

    private Core core;
    private final Map<Person, List<IconDetail>> icons = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("EmotIconSrv", "getAllEmotIcon", this::getAllEmotIcon);
        core.serve("EmotIconSrv", "addEmotIcon", this::addEmotIcon);
        core.serve("EmotIconSrv", "delEmotIcon", this::delEmotIcon);
        core.serve("EmotIconSrv", "move2Front", this::move2Front);
    }

    private List<IconDetail> of(Call call) {
        return icons.computeIfAbsent(call.user(), u -> new ArrayList<>());
    }

    /** (page from 1) -> how many the user has, that page of them. */
    private Reply getAllEmotIcon(Call call) throws Exception {
        int page = Math.max(call.integer(1), 1);
        List<IconDetail> all = of(call);
        int from = Math.min((page - 1) * PAGE, all.size());
        return Reply.ok().lng(all.size()).list(all.subList(from, Math.min(from + PAGE, all.size())));
    }

    /** (IconDetail) -> the new sticker's id; it comes first. */
    private Reply addEmotIcon(Call call) throws Exception {
        IconDetail icon = call.struct(new IconDetail());
        if (icon.getUrl() == null || icon.getUrl().isEmpty()) {
            return Reply.code(Core.PARAM_ERROR);
        }
        icon.setIconId(core.data.tick());
        of(call).add(0, icon);
        return Reply.ok().lng(icon.getIconId());
    }

    /** ([id]) -> -. */
    private Reply delEmotIcon(Call call) throws Exception {
        List<Long> ids = call.longs();
        of(call).removeIf(icon -> ids.contains(icon.getIconId()));
        return Reply.ok();
    }

    /** ([id]) -> -; those stickers come first, in the order given. */
    private Reply move2Front(Call call) throws Exception {
        List<Long> ids = call.longs();
        List<IconDetail> all = of(call);
        for (int i = ids.size() - 1; i >= 0; i--) {
            for (int j = 0; j < all.size(); j++) {
                if (all.get(j).getIconId() == ids.get(i)) {
                    all.add(0, all.remove(j));
                    break;
                }
            }
        }
        return Reply.ok();
    }
}
