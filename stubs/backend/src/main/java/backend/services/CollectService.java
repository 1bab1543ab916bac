// Stand-in for the app's backend server (see README): favourites (Collect), kept per user: a
// favourite is keyed by the id the app gives it, and pages go back in time by its collect time.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.collect.CollectInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectService implements Service {

    static final int PARAM_ERR = 1;

    private final Map<Person, List<CollectInfo>> favourites = new HashMap<>();

    @Override
    public void register(Core core) {
        core.serve("Collect", "addInfo", this::addInfo);
        core.serve("Collect", "delInfo", this::delInfo);
        core.serve("Collect", "getData", this::getData);
    }

    private List<CollectInfo> of(Person user) {
        return favourites.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** (favourite): added, or put in place of the one with the same id. */
    private Reply addInfo(Call call) throws Exception {
        CollectInfo info = call.struct(new CollectInfo());
        if (info.getUniqueId() == null || info.getUniqueId().isEmpty()) {
            return Reply.code(PARAM_ERR);
        }
        if (info.getCollectTime() == 0) {
            info.setCollectTime(System.currentTimeMillis());
        }
        List<CollectInfo> list = of(call.user());
        list.removeIf(c -> c.getUniqueId().equals(info.getUniqueId()));
        list.add(info);
        list.sort(Comparator.comparingLong(CollectInfo::getCollectTime).reversed());
        return Reply.ok();
    }

    /** (favourite id). */
    private Reply delInfo(Call call) throws Exception {
        String id = call.str();
        of(call.user()).removeIf(c -> c.getUniqueId().equals(id));
        return Reply.ok();
    }

    /** (collect time of the last one shown, 0 first; count): older favourites and whether more remain. */
    private Reply getData(Call call) throws Exception {
        long before = call.lng();
        long count = call.lng(20);
        ArrayList<CollectInfo> page = new ArrayList<>();
        boolean remaining = false;
        for (CollectInfo c : of(call.user())) {
            if (before == 0 || c.getCollectTime() < before) {
                if (page.size() == count) {
                    remaining = true;
                    break;
                }
                page.add(c);
            }
        }
        return Reply.ok().list(page).bool(remaining);
    }
}
