// Stand-in for the app's backend server (see README): pay slips (SalaryNote) and their second
// password (VerificationCode). The slips come from the data file ("office" / "paySlips"). A slip
// opens only on a connection that has just given the user's second password (one open per
// password given); the password is set once, and set again only after the current one was given
// or a check code of the account part (AccountService) was confirmed.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Link;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.salarynote.MoneyCo;
import com.belrebex.protocol.salarynote.MoneySet;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SalaryService implements Service {

    /** SalaryNoteEnum and VerificationCodeEnum: refusals. */
    static final int NO_SALARY = -8, PERMISSION_ERR = 4, NO_MODULE = 2202, CODE_INVALID = 2203;
    /** The password's modules: the web back office and the app. */
    static final int SALARY_BACK = 1, SALARY_MOBILE = 2;
    private static final long GIVEN_LIFE = 5 * 60 * 1000;

    private Core core;
    private final List<JsonObject> slips = new ArrayList<>();
    private final Set<Long> read = new HashSet<>();
    private final Set<Long> deleted = new HashSet<>();
    /** MD5 of the second password, per user and module. */
    private final Map<Person, Map<Integer, String>> passwords = new HashMap<>();
    /** When the second password was last given on a connection, not yet used. */
    private final Map<Link, Long> given = new WeakHashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        for (JsonElement e : core.data.section("office").getAsJsonObject().getAsJsonArray("paySlips")) {
            slips.add(e.getAsJsonObject());
        }
        core.serve("SalaryNote", "list", this::list);
        core.serve("SalaryNote", "getDetail", this::getDetail);
        core.serve("SalaryNote", "delSalaryRecord", this::delSalaryRecord);
        core.serve("VerificationCode", "checkUserFirstLogin", this::checkUserFirstLogin);
        core.serve("VerificationCode", "setUserPassword", this::setUserPassword);
        core.serve("VerificationCode", "verifyUserPassword", this::verifyUserPassword);
    }

    private static long millis(JsonObject o, String name) {
        return o.has(name) ? LocalDate.parse(o.get(name).getAsString()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : 0;
    }

    /** The user's slip of this id in the organisation, or null. */
    private JsonObject slip(Person user, long orgId, long id) {
        for (JsonObject s : slips) {
            if (s.get("id").getAsLong() == id && s.get("uid").getAsLong() == user.uid
                    && s.get("org").getAsLong() == orgId && !deleted.contains(id)) {
                return s;
            }
        }
        return null;
    }

    /** (org): the caller's slips, newest first. */
    private Reply list(Call call) throws Exception {
        long orgId = call.lng();
        ArrayList<SalaryListCo> list = new ArrayList<>();
        for (JsonObject s : slips) {
            long id = s.get("id").getAsLong();
            if (slip(call.user(), orgId, id) != null) {
                SalaryListCo item = new SalaryListCo();
                item.setId(id);
                item.setStartMs(millis(s, "start"));
                item.setEndMs(millis(s, "end"));
                item.setIsRead(read.contains(id));
                item.setType(Data.text(s, "type"));
                item.setTitle(Data.text(s, "title"));
                list.add(0, item);
            }
        }
        return Reply.ok().list(list);
    }

    private static ArrayList<MoneyCo> items(JsonObject o, String name) {
        ArrayList<MoneyCo> list = new ArrayList<>();
        if (o.has(name)) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                JsonObject m = e.getAsJsonObject();
                MoneyCo money = new MoneyCo();
                money.setType(Data.text(m, "type"));
                money.setMoney(Data.text(m, "money"));
                money.setRemark(Data.text(m, "remark"));
                money.setIfDisplay(true);
                list.add(money);
            }
        }
        return list;
    }

    /** (slip, org, hide the reminder): the slip, once the second password was given on this link. */
    private Reply getDetail(Call call) throws Exception {
        long id = call.lng();
        long orgId = call.lng();
        JsonObject s = slip(call.user(), orgId, id);
        if (s == null) {
            return Reply.code(NO_SALARY);
        }
        Long at = given.remove(call.link);
        if (at == null || at + GIVEN_LIFE < System.currentTimeMillis()) {
            System.out.println("pay slip " + id + " refused to " + call.user().name + ": no second password given");
            return Reply.code(PERMISSION_ERR);
        }
        read.add(id);
        SalaryDetailCo d = new SalaryDetailCo();
        d.setCreateMs(millis(s, "sent"));
        d.setStartMs(millis(s, "start"));
        d.setEndMs(millis(s, "end"));
        d.setTotal(Data.text(s, "total"));
        d.setReal(Data.text(s, "real"));
        d.setOthers(items(s, "others"));
        d.setRemark(Data.text(s, "remark"));
        ArrayList<MoneySet> main = new ArrayList<>();
        if (s.has("main")) {
            for (JsonElement e : s.getAsJsonArray("main")) {
                MoneySet set = new MoneySet();
                set.setType(Data.text(e.getAsJsonObject(), "type"));
                set.setItems(items(e.getAsJsonObject(), "items"));
                main.add(set);
            }
        }
        d.setMain(main);
        d.setReminder(Data.text(s, "reminder"));
        d.setIfHideReminder(d.getReminder().isEmpty());
        d.setAdminUid(Data.text(s, "admin"));
        d.setTitle(Data.text(s, "title"));
        d.setType(Data.text(s, "type"));
        System.out.println("pay slip " + id + " opened by " + call.user().name);
        return Reply.ok().struct(d);
    }

    /** (org, slip): takes the slip off the caller's list. */
    private Reply delSalaryRecord(Call call) throws Exception {
        long orgId = call.lng();
        long id = call.lng();
        if (slip(call.user(), orgId, id) == null) {
            return Reply.code(NO_SALARY);
        }
        deleted.add(id);
        return Reply.ok();
    }

    // ---- the second password ----

    private Map<Integer, String> passwords(Person user) {
        return passwords.computeIfAbsent(user, u -> new HashMap<>());
    }

    private static boolean module(int module) {
        return module == SALARY_BACK || module == SALARY_MOBILE;
    }

    /** (module): whether the user has yet to set the password. */
    private Reply checkUserFirstLogin(Call call) throws Exception {
        int module = call.integer();
        if (!module(module)) {
            return Reply.code(NO_MODULE);
        }
        return Reply.ok().bool(!passwords(call.user()).containsKey(module));
    }

    /** (module, md5 of the password): the first one, or a new one after the current one or a check code. */
    private Reply setUserPassword(Call call) throws Exception {
        int module = call.integer();
        String md5 = call.str();
        Person user = call.user();
        if (!module(module)) {
            return Reply.code(NO_MODULE);
        }
        boolean first = !passwords(user).containsKey(module);
        Long at = given.remove(call.link);
        boolean gaveCurrent = at != null && at + GIVEN_LIFE > System.currentTimeMillis();
        boolean confirmed = core.service(AccountService.class).takeConfirmation(user.phone);
        if (!first && !gaveCurrent && !confirmed) {
            System.out.println("second password of " + user.name + " not changed: neither the current one nor a check code given");
            return Reply.code(CODE_INVALID);
        }
        passwords(user).put(module, md5.toLowerCase());
        given.put(call.link, System.currentTimeMillis());
        System.out.println("second password of " + user.name + (first ? " set" : " changed"));
        return Reply.ok();
    }

    /** (module, md5 of the password): whether it is the user's; a right one opens one slip, a wrong one none. */
    private Reply verifyUserPassword(Call call) throws Exception {
        int module = call.integer();
        String md5 = call.str();
        if (!module(module)) {
            return Reply.code(NO_MODULE);
        }
        String set = passwords(call.user()).get(module);
        boolean right = set != null && set.equalsIgnoreCase(md5);
        if (right) {
            given.put(call.link, System.currentTimeMillis());
        } else {
            given.remove(call.link);
        }
        System.out.println("second password of " + call.user().name + (right ? " given" : " refused"));
        return Reply.ok().bool(right);
    }
}
