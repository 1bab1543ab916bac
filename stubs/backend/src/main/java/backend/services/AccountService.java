// Stand-in for the app's backend server (see README): login and account (IMLogin, PrivateLogin,
// WebStatus, IosToken, EntSrv). Check codes go to this console, the stand-in for an SMS gateway;
// the web client's login QR token is printed here too, the stand-in for the web page showing it.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.entsrv.AdminRole;
import com.belrebex.protocol.entsrv.CustomUpdateDo;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imlogin.OrgStruct;
import com.belrebex.protocol.imlogin.UpdateStruct;
import com.belrebex.protocol.privatelogin.LoginRequestPrivate;
import com.belrebex.protocol.privatelogin.LoginResponsePrivate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AccountService implements Service {

    /** Return codes the app's login screens turn into their messages. */
    static final int NO_USER = 301, CODE_WRONG = 303, CODE_EXPIRED = 304, PASSWORD_WRONG = 308,
            TOKEN_WRONG = 309, OLD_PASSWORD_WRONG = 311, QR_EXPIRED = 319, UNTRUSTED_DEVICE = 325,
            SET_PASSWORD = 327;
    private static final long CODE_LIFE = 5 * 60 * 1000;
    /** The app's own host (ServerUrls.host), on which its scanner reads the web login link. */
    private static final String APP_HOST = "oa.union-portal.example";

    private Core core;
    private final SecureRandom random = new SecureRandom();
    /** Check codes by phone: the code and when it expires. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** When a code was last confirmed, by phone, for parts that ask for a fresh confirmation. */
    private final Map<String, Long> confirmed = new HashMap<>();
    private final Map<Person, List<GuardDevice>> trusted = new HashMap<>();
    /** Per user: device token, app type, push type. */
    private final Map<Person, String> devTokens = new HashMap<>();
    private final Map<Person, Integer> pushTypes = new HashMap<>();
    /** The web login token shown as a QR code, and its confirm token once scanned. */
    private String webToken;
    private final Map<String, Person> scanned = new HashMap<>();
    private final Map<String, String> confirmTokens = new HashMap<>();
    private final Map<Person, Boolean> webOnline = new HashMap<>();
    private final Map<Person, Boolean> webNotify = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        newWebToken();
        core.servePreLogin("IMLogin", "newPasswdLogin", this::newPasswdLogin);
        core.servePreLogin("IMLogin", "newTokenLogin", this::newTokenLogin);
        core.servePreLogin("IMLogin", "checkcodeLogin", this::checkcodeLogin);
        core.servePreLogin("IMLogin", "getCheckCode", this::getCheckCode);
        core.servePreLogin("IMLogin", "verifyCheckCode", this::verifyCheckCode);
        core.servePreLogin("IMLogin", "verifyLoginCheckCode", this::verifyLoginCheckCode);
        core.serve("IMLogin", "getGuardDevice", this::getGuardDevice);
        core.serve("IMLogin", "delGuardDevice", this::delGuardDevice);
        core.serve("IMLogin", "modifyPasswd", this::modifyPasswd);
        core.serve("IMLogin", "newUpdateCheck", this::newUpdateCheck);
        core.serve("IMLogin", "scanTwoDimensionCode", this::scanTwoDimensionCode);
        core.serve("IMLogin", "twoDimensionCodeConfirm", this::twoDimensionCodeConfirm);
        core.servePreLogin("PrivateLogin", "login", this::privateLogin);
        core.serve("WebStatus", "confirmWebLogin", this::confirmWebLogin);
        core.serve("WebStatus", "getNotify", this::getNotify);
        core.serve("WebStatus", "kickOut", this::kickOut);
        core.serve("WebStatus", "setNotify", this::setNotify);
        core.serve("IosToken", "clearDevToken", this::clearDevToken);
        core.serve("IosToken", "setPushType", this::setPushType);
        core.serve("IosToken", "uploadDevToken", this::uploadDevToken);
        core.serve("EntSrv", "checkVersion", this::checkVersion);
        core.serve("EntSrv", "getCustomUpdate", this::getCustomUpdate);
        core.serve("EntSrv", "listAdminRole", this::listAdminRole);
        core.serve("EntSrv", "replaceMobile", this::replaceMobile);
        core.serve("EntSrv", "sendAuthCode", this::sendAuthCode);
        core.serve("EntSrv", "updateContractCustom", this::updateContractCustom);
        core.serve("EntSrv", "verifyPasswd", this::verifyPasswd);
    }

    // ---- logins ----

    /** A successful login: a new login token, the link bound to the user, the session sent. */
    private Reply loggedIn(Call call, Person user, boolean tokenChanged, String token) {
        if (user.businessToken == null) {
            user.businessToken = UUID.randomUUID().toString().replace("-", "");
        }
        if (token == null) {
            token = UUID.randomUUID().toString();
            core.data.loginTokens.put(token, user);
        }
        call.bind(user);
        LoginStruct login = new LoginStruct();
        login.setUserId(user.uidText());
        login.setUserName(user.name);
        login.setTimestamp(System.currentTimeMillis());
        login.setOrgIds(new ArrayList<>(user.orgId == 0 ? List.of() : List.of(user.orgId)));
        login.setPrivateGroupVersion(user.groupVersion);
        login.setIsLoginTokenChanged(tokenChanged);
        login.setLoginToken(token);
        login.setIsBusinessTokenChanged(tokenChanged);
        login.setBusinessToken(user.businessToken);
        ArrayList<Long> adminOrgs = new ArrayList<>();
        Org org = core.data.orgs.get(user.orgId);
        if (org != null && org.admins.containsKey(user.uid)) {
            adminOrgs.add(org.id);
        }
        login.setAdminOrgs(adminOrgs);
        login.setMobileType(0);
        login.setAreaCode("86");
        OrgStruct orgStruct = new OrgStruct();
        orgStruct.setOrgId(user.orgId);
        login.setOrgStructs(new ArrayList<>(user.orgId == 0 ? List.of() : List.of(orgStruct)));
        login.setIsFirstLogin(!user.loggedInBefore);
        if (!user.loggedInBefore && org != null) {
            org.activeVersion = core.data.tick();
        }
        user.loggedInBefore = true;
        return Reply.ok().struct(login);
    }

    /** 325 when the user has trusted devices and this is not one of them. */
    private boolean untrusted(Person user, GuardDevice device) {
        List<GuardDevice> list = trusted.get(user);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (GuardDevice d : list) {
            if (d.getImei() != null && d.getImei().equals(device.getImei())) {
                d.setLastLoginTime((int) (System.currentTimeMillis() / 1000));
                return false;
            }
        }
        return true;
    }

    private Reply newPasswdLogin(Call call) throws Exception {
        String mobile = call.str();
        String passwd = call.str();
        call.str(); // device_token: the client version
        GuardDevice device = call.struct(new GuardDevice());
        Person user = core.data.byPhone(mobile);
        if (user == null) {
            return Reply.code(NO_USER);
        }
        if (!user.passwordMd5.equalsIgnoreCase(passwd)) {
            return Reply.code(PASSWORD_WRONG);
        }
        if (untrusted(user, device)) {
            return Reply.code(UNTRUSTED_DEVICE);
        }
        return loggedIn(call, user, true, null);
    }

    private Reply newTokenLogin(Call call) throws Exception {
        String phone = call.str();
        String token = call.str();
        Person user = core.data.loginTokens.get(token);
        if (user == null || !user.phone.equals(phone)) {
            return Reply.code(TOKEN_WRONG);
        }
        return loggedIn(call, user, false, token);
    }

    private Reply checkcodeLogin(Call call) throws Exception {
        String mobile = call.str();
        String code = call.str();
        Person user = core.data.byPhone(mobile);
        if (user == null) {
            return Reply.code(NO_USER);
        }
        String[] sent = codes.get(mobile);
        int checked = useCode(mobile, code);
        if (checked == 0) {
            // The code login is the app's "Forgot password?": a right code leads on to a new
            // password (SetPasswordActivity), which sends the code again (verifyCheckCode).
            codes.put(mobile, sent);
            return Reply.code(SET_PASSWORD);
        }
        return Reply.code(checked);
    }

    private Reply privateLogin(Call call) throws Exception {
        LoginRequestPrivate request = call.struct(new LoginRequestPrivate());
        call.str(); // browserFinger: the client version
        GuardDevice device = call.struct(new GuardDevice());
        Person user = null;
        for (Person p : core.data.users.values()) {
            String name = request.getLoginName();
            if (name != null && (name.equalsIgnoreCase(p.email) || name.equals(p.uidText()))) {
                user = p;
            }
        }
        if (user == null) {
            return Reply.code(NO_USER);
        }
        if (!user.passwordMd5.equals(Data.md5(String.valueOf(request.getPassword())))) {
            return Reply.code(PASSWORD_WRONG);
        }
        if (untrusted(user, device)) {
            return Reply.code(UNTRUSTED_DEVICE);
        }
        Reply reply = loggedIn(call, user, true, null);
        LoginResponsePrivate response = new LoginResponsePrivate();
        response.setErrMsg("");
        response.setMobile(user.phone);
        response.setLoginId(user.uidText());
        return reply.struct(response);
    }

    // ---- check codes ----

    /** Makes a check code for the phone and writes it to the console. */
    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + CODE_LIFE)});
        System.out.println("SMS to " + phone + ": check code " + code);
    }

    /** 0 when the code is the one sent to the phone and still valid (it is then used up). */
    private int useCode(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code.trim())) {
            return CODE_WRONG;
        }
        codes.remove(phone);
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return CODE_EXPIRED;
        }
        confirmed.put(phone, System.currentTimeMillis());
        return 0;
    }

    /** Whether a check code sent to the phone was confirmed in the last five minutes (used up). */
    public boolean takeConfirmation(String phone) {
        Long at = confirmed.remove(phone);
        return at != null && at + CODE_LIFE > System.currentTimeMillis();
    }

    private Reply getCheckCode(Call call) throws Exception {
        String mobile = call.str();
        Person user = core.data.byPhone(mobile);
        sendCode(mobile);
        // A number of no user gets its code too (to register, RegisterActivity), with no user id.
        return Reply.ok().str(user == null ? "" : user.uidText());
    }

    /**
     * Sets the password with a check code: (mobile, user id, md5 of the password, code, device); a
     * number of no user becomes a new account of no organisation, named by its number.
     */
    private Reply verifyCheckCode(Call call) throws Exception {
        String mobile = call.str();
        call.str();
        String passwordMd5 = call.str();
        String code = call.str();
        Person user = core.data.byPhone(mobile);
        int checked = useCode(mobile, code);
        if (checked == 0) {
            if (user == null) {
                user = new Person(Collections.max(core.data.users.keySet()) + 1);
                user.phone = user.name = mobile;
                user.email = user.title = "";
                core.data.users.put(user.uid, user);
            }
            user.passwordMd5 = passwordMd5;
        }
        return Reply.code(checked);
    }

    /** A new device confirmed with a check code joins the user's trusted devices. */
    private Reply verifyLoginCheckCode(Call call) throws Exception {
        String mobile = call.str();
        String code = call.str();
        GuardDevice device = call.struct(new GuardDevice());
        Person user = core.data.byPhone(mobile);
        if (user == null) {
            return Reply.code(NO_USER);
        }
        int checked = useCode(mobile, code);
        if (checked == 0) {
            device.setLastLoginTime((int) (System.currentTimeMillis() / 1000));
            List<GuardDevice> list = trusted.computeIfAbsent(user, u -> new ArrayList<>());
            list.removeIf(d -> d.getImei() != null && d.getImei().equals(device.getImei()));
            list.add(device);
        }
        return Reply.code(checked);
    }

    private Reply getGuardDevice(Call call) {
        return Reply.ok().list(trusted.getOrDefault(call.user(), new ArrayList<>()));
    }

    private Reply delGuardDevice(Call call) throws Exception {
        call.integer();
        String imei = call.str();
        List<GuardDevice> list = trusted.get(call.user());
        if (list != null) {
            list.removeIf(d -> imei.equals(d.getImei()));
        }
        return Reply.ok();
    }

    private Reply modifyPasswd(Call call) throws Exception {
        call.str();
        String oldMd5 = call.str();
        String newMd5 = call.str();
        Person user = call.user();
        if (!user.passwordMd5.equalsIgnoreCase(oldMd5)) {
            return Reply.code(OLD_PASSWORD_WRONG);
        }
        user.passwordMd5 = newMd5;
        return Reply.ok();
    }

    /** The update check: the app sends its version in the mobile slot. */
    private Reply newUpdateCheck(Call call) throws Exception {
        String clientVersion = call.str();
        JsonObject update = core.data.section("update").getAsJsonObject();
        String latest = Data.text(update, "version");
        UpdateStruct struct = new UpdateStruct();
        struct.setStatus(newer(latest, clientVersion) ? 1 : 0);
        struct.setUpdateToVersion(latest);
        struct.setAppUrl(Data.text(update, "url"));
        struct.setDescript(Data.text(update, "description"));
        struct.setAppSize(update.has("size") ? update.get("size").getAsInt() : 0);
        return Reply.ok().struct(struct);
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    // ---- the web client ----

    private void newWebToken() {
        webToken = UUID.randomUUID().toString().replace("-", "");
        // The app's scanner takes commands only from links on its own host (ServerUrls.host).
        URI base = URI.create(core.http.base);
        System.out.println("web login QR: " + base.getScheme() + "://" + APP_HOST + ":" + base.getPort() + "/weblogin?token=" + webToken);
    }

    /** The app scanned the web page's QR code: (web token, phone) gives the confirm token. */
    private Reply scanTwoDimensionCode(Call call) throws Exception {
        String token = call.str();
        if (!token.equals(webToken) && !scanned.containsKey(token)) {
            return Reply.code(QR_EXPIRED);
        }
        scanned.put(token, call.user());
        String confirm = UUID.randomUUID().toString().replace("-", "");
        confirmTokens.put(token, confirm);
        if (token.equals(webToken)) {
            newWebToken();
        }
        return Reply.ok().str(confirm);
    }

    /** The user confirmed the web login: (web token, confirm token, platform). */
    private Reply twoDimensionCodeConfirm(Call call) throws Exception {
        String token = call.str();
        String confirm = call.str();
        if (scanned.get(token) != call.user() || !confirm.equals(confirmTokens.get(token))) {
            return Reply.code(QR_EXPIRED);
        }
        scanned.remove(token);
        confirmTokens.remove(token);
        webLogin(call.user(), token, true);
        return Reply.ok();
    }

    private void webLogin(Person user, String token, boolean confirmed) {
        if (confirmed) {
            webOnline.put(user, true);
            core.push(user, "WebStatus", "notifyWebStatus", Reply.ok().bool(true).bool(webNotify.getOrDefault(user, true)));
        }
        core.push(user, "WebStatus", "confirmWebLogin", Reply.ok().str(token).bool(confirmed));
    }

    /** Sent by the app as a notify: the answer to a web login waiting for it. */
    private Reply confirmWebLogin(Call call) throws Exception {
        String token = call.str();
        webLogin(call.user(), token, call.bool());
        return null;
    }

    private Reply getNotify(Call call) {
        if (!webOnline.getOrDefault(call.user(), false)) {
            return Reply.code(1);
        }
        return Reply.ok().bool(webNotify.getOrDefault(call.user(), true));
    }

    private Reply kickOut(Call call) {
        webOnline.remove(call.user());
        core.push(call.user(), "WebStatus", "notifyWebStatus", Reply.ok().bool(false).bool(false));
        return Reply.ok();
    }

    private Reply setNotify(Call call) throws Exception {
        webNotify.put(call.user(), call.bool());
        return Reply.ok();
    }

    // ---- push registration ----

    private Reply clearDevToken(Call call) {
        devTokens.remove(call.user());
        return Reply.ok();
    }

    private Reply setPushType(Call call) throws Exception {
        pushTypes.put(call.user(), call.integer());
        return Reply.ok();
    }

    /** (device token, app type, language, push type): kept per user. */
    private Reply uploadDevToken(Call call) throws Exception {
        devTokens.put(call.user(), call.str());
        call.integer();
        call.integer();
        pushTypes.put(call.user(), call.integer());
        return Reply.ok();
    }

    /** The user's device token and push type, for parts that notify devices. */
    public String devToken(Person user) {
        return devTokens.get(user);
    }

    public int pushType(Person user) {
        return pushTypes.getOrDefault(user, 0);
    }

    // ---- enterprise account ----

    private Reply checkVersion(Call call) throws Exception {
        Map<Long, Long> versions = new TreeMap<>();
        for (long orgId : call.longs()) {
            Org org = core.data.orgs.get(orgId);
            if (org != null) {
                versions.put(orgId, org.adminVersion);
            }
        }
        return Reply.ok().longMap(versions);
    }

    /** The custom contact fields each organisation defines (its "customFields" in the data file). */
    private Reply getCustomUpdate(Call call) throws Exception {
        Map<Long, List<CustomUpdateDo>> map = new TreeMap<>();
        for (long orgId : call.longs()) {
            List<CustomUpdateDo> fields = new ArrayList<>();
            for (JsonElement e : customFields(orgId)) {
                JsonObject f = e.getAsJsonObject();
                CustomUpdateDo field = new CustomUpdateDo();
                field.setCustomId(f.get("id").getAsInt());
                field.setCustomName(f.get("name").getAsString());
                field.setCanModify(f.has("canModify") && f.get("canModify").getAsBoolean());
                fields.add(field);
            }
            map.put(orgId, fields);
        }
        return Reply.ok().listMap(map);
    }

    private Iterable<JsonElement> customFields(long orgId) {
        for (JsonElement e : core.data.section("orgs").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() == orgId && o.has("customFields")) {
                return o.getAsJsonArray("customFields");
            }
        }
        return new ArrayList<>();
    }

    /** The calling user's admin roles per organisation. */
    private Reply listAdminRole(Call call) throws Exception {
        Map<Long, AdminRole> map = new TreeMap<>();
        for (long orgId : call.longs()) {
            Org org = core.data.orgs.get(orgId);
            List<Integer> roles = org == null ? null : org.admins.get(call.user().uid);
            if (roles != null) {
                AdminRole role = new AdminRole();
                role.setDeptIds(new ArrayList<>(org.adminOf(call.user().uid)));
                TreeMap<Long, String> names = new TreeMap<>();
                for (int r : roles) {
                    names.put((long) r, ContactsService.roleName(r));
                }
                role.setRoles(names);
                role.setPermission(new TreeMap<>());
                map.put(orgId, role);
            }
        }
        return Reply.ok().structMap(map);
    }

    private static Reply result(boolean success, String message) {
        EntAdminResult result = new EntAdminResult();
        result.setSuccess(success);
        result.setMessage(message);
        return Reply.code(success ? 0 : 1).struct(result);
    }

    /** A check code to a phone that need not be a user's yet (a new phone to bind). */
    private Reply sendAuthCode(Call call) throws Exception {
        sendCode(call.str());
        return result(true, "");
    }

    /** Binds a new phone: (old phone, new phone, the code sent to the new phone). */
    private Reply replaceMobile(Call call) throws Exception {
        call.str();
        String newPhone = call.str();
        String code = call.str();
        if (core.data.byPhone(newPhone) != null) {
            return result(false, "This phone number is already in use");
        }
        int checked = useCode(newPhone, code);
        if (checked != 0) {
            return result(false, checked == CODE_EXPIRED ? "The code has expired" : "Wrong code");
        }
        Person user = call.user();
        user.phone = newPhone;
        core.service(ContactsService.class).userChanged(user);
        return result(true, "");
    }

    /** A custom contact field of the user: (org, uid, field id, field name, value). */
    private Reply updateContractCustom(Call call) throws Exception {
        call.lng();
        Person user = core.data.byUid(call.lng());
        call.integer();
        String name = call.str();
        String value = call.str();
        if (user != call.user()) {
            return result(false, "Only your own card can be changed");
        }
        user.custom.put(name, value);
        core.service(ContactsService.class).userChanged(user);
        return result(true, "");
    }

    /** (user id, md5 of the password). */
    private Reply verifyPasswd(Call call) throws Exception {
        call.str();
        return Reply.code(call.user().passwordMd5.equalsIgnoreCase(call.str()) ? 0 : PASSWORD_WRONG);
    }
}
