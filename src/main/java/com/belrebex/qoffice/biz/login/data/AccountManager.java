/*
 * Holds the signed-in user's session state as one shared object and also acts as the channel
 * provider and reset callback for the long-lived connection layer. login copies a LoginStruct into
 * UserSession, SharedPrefs, the org cache and chat sync, and clearLoginData undoes that.
 * openChannel opens a socket and, when a login check is required, logs in again with the stored
 * phone and token before handing the socket back. Request helpers hash the business token with the
 * user id and server time. Admin-role and org-setting lookups read maps that are cached in memory
 * and persisted in SharedPrefs as JSON.
 */
package com.belrebex.qoffice.biz.login.data;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.callback.ChannelProvider;
import com.belrebex.base.component.aace.callback.ResetCallback;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.SndPkgNode;
import com.belrebex.base.core.NotificationHelper;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.entsrv.AdminRole;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.pushcenter.ClearDevTokenCallback;
import com.belrebex.protocol.pushcenter.IosTokenClient;
import com.belrebex.protocol.pushcenter.UploadDevTokenCallback;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsVersionStore;
import com.belrebex.qoffice.biz.contacts.data.impl.OrganizationCache;
import com.belrebex.qoffice.biz.contacts.data.impl.PushContacts;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.im.data.impl.ChatSyncManager;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.data.impl.PushGroupMessage;
import com.belrebex.qoffice.biz.im.data.impl.PushSingleMessage;
import com.belrebex.qoffice.biz.login.data.impl.PushLogin;
import com.belrebex.qoffice.biz.login.data.push.PushWebLogin;
import com.belrebex.router.api.ResourceManager;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号管理类
 */
public class AccountManager implements ChannelProvider, ResetCallback {

    /**
     * Per-organisation settings keyed by org id, filled from the "org_setting_map" preference by
     * loadOrgSettings or by the setters, which write it back to prefs and push it to
     * DataManagerHub.
     */
    private TreeMap<Long, OrgConfVo> orgSettingMap;
    /**
     * Admin entries keyed by the org id as a decimal string (String.valueOf(orgId)); loaded once
     * from "orgadmininfo" and left null while that preference is empty, which makes every admin
     * check return false or -1.
     */
    private Map<String, List<AdminInfo>> orgAdminInfo;
    /**
     * Replaced from prefs on every getMyAdminRoles call and by setAdminRoles.
     */
    private TreeMap<Long, AdminRole> myAdminRoles;
    //是否登录处理
    public boolean loggedIn;
    /**
     * In-memory copy of the "http_token_new" preference; when it is empty the getters reload it
     * from prefs, and clearLoginData sets it to "".
     */
    private String businessToken;
    /**
     * Zero means not yet resolved; getCurrentOrgId then falls back to prefs and the first cached
     * org id.
     */
    private long currentOrgId;

    /**
     * The five push handlers are created once in initListeners when the constructor runs.
     */
    private PushGroupMessage groupPush;
    private PushSingleMessage singlePush;
    private PushLogin loginPush;
    private PushContacts contactsPush;
    private PushWebLogin webLoginPush;

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static AccountManager instance;

    /**
     * Registering here makes AaceManager call reset and openChannel on this instance.
     */
    private AccountManager() {
        initListeners();
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Applies a successful login result. openChannel also calls it on the main handler after a
     * token re-login, passing isGetVips false. loggedIn is set before any work so that channel
     * checks treat the session as authenticated.
     */
    public void login(final String phone, final LoginStruct loginStruct, boolean isGetVips) {
        loggedIn = true;
        String loginToken = loginStruct.getLoginToken();
        String uid = loginStruct.getUserId();
        String userName = loginStruct.getUserName();
        long timeStamp = loginStruct.getTimestamp();
        ArrayList<Long> organizationIds = loginStruct.getOrgIds();
        long groupMaxVersion = loginStruct.getPrivateGroupVersion();
        String bizToken = loginStruct.getBusinessToken();

        UserSession.getInstance().setPhone(phone);
        // A name already in the session wins; the server-supplied name is used only when none is
        // stored.
        if (TextUtils.isEmpty(getUserName())) {
            setUserName(userName);
        }
        setUserId(uid);
        // Runs before the IM data is loaded and the group and assistant sync calls below. It resets
        // IM data and login data held from a previous session.
        DataManagerHub.getInstance().getImData().onLogout();
        // Both resets come before ensureLoaded and the sync calls, so data from an earlier account
        // does not mix with this one.
        DataManagerHub.getInstance().getLoginData().reset();
        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).ensureLoaded();

        // One editor collects the token, business token, user id and phone, and commit writes them
        // synchronously at the end.
        SharedPreferences.Editor editor = SharedPrefs.getHelper().edit();


        // An empty token in the struct leaves the previously stored token in place; the same holds
        // for the business token below.
        if (!TextUtils.isEmpty(loginToken)) {
            UserSession.getInstance().setToken(loginToken);
            editor.putString("token", loginToken);
        }
        if(!TextUtils.isEmpty(bizToken)) {
            businessToken = bizToken;
            editor.putString("http_token_new", businessToken);
        }
        // Stores the offset between the server timestamp and the device's monotonic clock, e.g.
        // timestamp 1,000,000 and elapsedRealtime 400,000 give an offset of 600,000.
        UserSession.getInstance().setNativeTime(timeStamp - SystemClock.elapsedRealtime());

        // The phone is stored Base64-encoded with the DEFAULT flag, which appends a line break to
        // the encoded text.
        editor.putString("userid", uid)
                .putString("phone", new String(Base64.encode(phone.getBytes(), Base64.DEFAULT))).commit();

        // These ids feed belongsToOrg, getOrgIds and the first-org fallback in getCurrentOrgId.
        OrganizationCache.getInstance().setOrgIds(organizationIds);


        // Group sync starts from the private-group version reported by the server.
        ChatSyncManager.getInstance().syncGroups(groupMaxVersion);
        ChatSyncManager.getInstance().saveGroupMessages();
        ChatSyncManager.getInstance().syncAssistantMessages(isGetVips);


        // The resource manager is initialised only in Caiyun builds, and only when a service is
        // registered under that key.
        if (AppUtils.isCaiyunBuild() && Router.getService(ResourceManager.class, "yunshixun") != null) {
            Router.getService(ResourceManager.class, "yunshixun").init(null);
        }
        // Picks a push registration id. A stored OPPO id wins with type 5, otherwise a Umeng id is
        // used with type 4, and with neither no upload happens. regId is assigned inside each
        // condition.
        String regId = null;
        int pushType = 0;
        if (!TextUtils.isEmpty(regId = SharedPrefs.getHelper().getString("oppo_push_regid"))) {
            pushType = 5;
        } else if (!TextUtils.isEmpty(regId = SharedPrefs.getHelper().getString("umeng_push_regid"))) {
            pushType = 4;
        }
        if (!TextUtils.isEmpty(regId)) {
            // The platform type is doubled and narrowed to short. The upload is asynchronous and
            // its result code is ignored.
            IosTokenClient.get().async_uploadDevToken(regId, (short) (ServerUrls.platformType * 2), (short) 0, (short) (pushType), new UploadDevTokenCallback() {
                @Override
                protected void process(int retCode) {
                }
            });
        }
    }

    /**
     * Runs only from the constructor, where every push field is still null, so each handler is
     * created exactly once.
     */
    private void initListeners() {
        AaceManager.getInstance().registerResetCallback(this);
        AaceManager.getInstance().registerChannelProvider(this);

        if (loginPush == null) {
            loginPush = new PushLogin();
        }
        if (groupPush == null) {
            groupPush = new PushGroupMessage();
        }
        if (singlePush == null) {
            singlePush = new PushSingleMessage();
        }
        if (contactsPush == null) {
            contactsPush = new PushContacts();
        }
        if (webLoginPush == null) {
            webLoginPush = new PushWebLogin();
        }
    }

    /**
     * Reads the login token that login placed in UserSession.
     */
    public String getLoginToken() {
        return UserSession.getInstance().getToken();
    }

    /**
     * Uses one server time value for both the timeStamp parameter and the token hash, so the two
     * always match, e.g. "?userId=42&timeStamp=1700&token=<md5>".
     */
    public String buildQueryString() {
        long timeStamp = getServerTime();
        StringBuilder query = new StringBuilder("?userId=" + getInstance().getUserId());
        query.append("&");
        query.append("timeStamp=" + timeStamp);
        query.append("&");
        query.append("token=" + getInstance().getToken(timeStamp));
        return query.toString();
    }

    /**
     * Returns the MD5 of the business token, user id and given time joined as strings, e.g. token
     * "abc", user "42" and time 1700 hash "abc421700".
     */
    public String getToken(long servertime) {
        if(TextUtils.isEmpty(businessToken)) {
            businessToken = SharedPrefs.getHelper().getString("http_token_new");
        }
        return Md5Utils.md5String(businessToken + getUserId() + servertime);
    }

    /**
     * Falls back to the stored preference when the in-memory token is empty.
     */
    private String getBusinessToken() {
        if (TextUtils.isEmpty(businessToken)) {
            businessToken = SharedPrefs.getHelper().getString("http_token_new");
        }
        return businessToken;
    }

    // 签名方式：【bizToken】 + 参数值的MD5值（按 key 字典顺序拼接）
    // 避坑指南，这里需要根据key，升序拼接，也就是string的compareto规则，
    // 举个例子  co < cobl,   因为key : coverTime 和 cover, cover的key比 covertime短，所以返回的时候-1，其他字符同理
    public static String signParams(SortedMap<String, Object> params, String bizToken) {
        // Appends only the values, in the map's key order, to the token, and skips null and
        // empty-string values; the keys themselves are not hashed. For example, {a:1, b:"", c:3}
        // with token T hashes "T13".
        StringBuilder builder = new StringBuilder(bizToken);
        for (Object value : params.values()) {
            if (value != null && !"".equals(value)) {
                builder.append(value);
            }
        }
        return Md5Utils.md5String(builder.toString());
    }

    /**
     * Builds a key-sorted map of the user id, optional org id (taken from pubId when positive),
     * optional appId, timestamp, site id, optional scopeId (from cardId when positive) and extra
     * params. It signs the map, serialises it to JSON, and returns URL-safe Base64. Extra params
     * can overwrite the built-in keys because they are put last.
     */
    public String buildEncodedParams(String appId, long orgId, long cardId, long pubId, Map<String, String> otherParams) {
        long timestamp = getServerTime();
        String uid = getUserId();

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("uid", uid);

        if (pubId > 0) {
            params.put("orgId", pubId);
        }
        if (!TextUtils.isEmpty(appId)) {
            params.put("appId", appId);
        }
        params.put("timestamp", timestamp);
        params.put("siteId", ServerUrls.platformType);
        if(cardId > 0) {
            params.put("scopeId", cardId);
        }
        if(otherParams != null && otherParams.size() > 0) {
            params.putAll(otherParams);
        }

        // The signature is computed over every entry added above and only then inserted, so it
        // never signs itself.
        params.put("signature", signParams(params, getBusinessToken()));

        // If JSON serialisation throws, data stays empty and the method returns an empty string.
        byte[] data = new byte[0];
        try {
            data = GsonUtils2.toJson(params).getBytes(Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // URL_SAFE without NO_WRAP still breaks lines every 76 characters, so the replace removes
        // those breaks; padding characters are kept.
        String base64 = Base64.encodeToString(data, Base64.URL_SAFE);
        return base64.replaceAll("\r|\n", "");
    }

    public List<Long> getOrgIds() {
        return OrganizationCache.getInstance().getOrgIds();
    }

    /**
     * Returns false when the org-id cache is null or empty.
     */
    public boolean belongsToOrg(long orgId) {
        List<Long> orgIds = OrganizationCache.getInstance().getOrgIds();
        if (orgIds != null && orgIds.size() > 0) {
            return orgIds.contains(orgId);
        } else {
            return false;
        }
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public String getPhone() {
        return UserSession.getInstance().getPhone();
    }

    public String getUserName() {
        return UserSession.getInstance().getMyName();
    }

    /**
     * Appends the last four phone digits to the name, e.g. "Li" and "13800001234" give "Li 1234";
     * a phone shorter than four characters is used whole.
     */
    public String getDisplayName() {
        String nick = getUserName();
        String phone = getPhone();
        if (phone.length() >= 4) {
            phone = phone.substring(phone.length() - 4, phone.length());
        }
        return nick + " " + phone;
    }

    /**
     * 保存每个组织对应的昵称
     */
    public void saveOrgNickname(long orgId, String nick) {
        UserSession.getInstance().putMyNameForOrg(orgId, nick);
    }

    public void setUserName(String userName) {
        UserSession.getInstance().setMyName(userName);
    }

    public void setUserId(String userId) {
        UserSession.getInstance().setUserId(userId);
    }

    /**
     * Clears local session data, then calls the callback synchronously with null.
     */
    public void onLogout(final DataCallback callback) {
        AppLogger.logSilent("AccountManager.logout", "user has logout");
        clearLoginData();
        callback.onDataReceived(null);

    }


    /**
     * The device-token clear request is asynchronous and its result is ignored; local data is
     * cleared right away without waiting for it.
     */
    public void logout(boolean clearDevToken) {
        if (clearDevToken) {
            IosTokenClient.get().async_clearDevToken(false, new ClearDevTokenCallback() {
                @Override
                protected void process(int retCode) {
                }
            });
        }

        clearLoginData();
    }

    /**
     * Tear-down order: release the Caiyun resource, zero the badge, reset the flags and tokens,
     * clear UserSession and the contacts cache, remove the stored keys, clear DataManagerHub,
     * cancel notifications, and reset the connections last.
     */
    private void clearLoginData() {
        if (AppUtils.isCaiyunBuild() && Router.getService(ResourceManager.class, "yunshixun") != null) {
            Router.getService(ResourceManager.class, "yunshixun").recycle();
        }
        AppUtils.setBadgeCount(0);
        AppContext.getApplication();
        loggedIn = false;
        UserSession.getInstance().setPhone("");
        businessToken = "";
        currentOrgId = 0;
        UserSession.getInstance().clear();//清除缓存中的数据

        ContactsVersionStore.instance.clearCache();

        // Uses apply, so the removals reach disk asynchronously, unlike the synchronous commit in
        // login.
        SharedPrefs.getHelper().edit()
                .remove("orgids")
                .remove("myname")
                .remove("phone")
                .remove("token")
                .remove("http_token_new")
                .remove("userid")
                .remove("real_orgids").apply();
        DataManagerHub.getInstance().clearAll();
        //清除通知
        NotificationHelper.getNotificationManager().cancelAll();
        //重置长连接链路
        AaceManager.getInstance().resetAll();

    }


    /**
     * Reads UserSession's state, not the loggedIn field; the field tracks whether the current
     * channel has been authenticated.
     */
    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }



    /**
     * Called by AaceManager when connections are reset. It marks the channel as unauthenticated,
     * then asks for a package send if the session is still logged in.
     */
    @Override
    public void reset() {
        loggedIn = false;
        sendNodePackage();
    }

    /**
     * Does nothing without a logged-in session; otherwise it queues the send of a node package
     * with type 4 on a worker thread. LoginService.quickLogin calls this.
     */
    public void sendNodePackage() {
        if (!isLoggedIn()) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SndPkgNode node = new SndPkgNode(4);
                AaceManager.getInstance().sendPackage(node);
            }
        });
    }

    /**
     * Returns the socket or null. With checkLogin false the raw channel comes back. On a first
     * attempt with loggedIn already true it is returned as is. Otherwise a blocking token login
     * runs first. Any exception yields null.
     */
    @Override
    public SocketChannel openChannel(boolean retry, boolean checkLogin) {
        try {
            BooleanHolder reset = new BooleanHolder();
            SocketChannel channel = AaceConfig.getInstance().openChannel(retry, reset);
            if (channel == null) {
                return null;
            }
            // A reset reported while opening forces the re-login path below.
            if (reset.getValue()) {
                loggedIn = false;
            }
            //不验证是否登录，直接返回SocketChannel
            if (!checkLogin) {
                AppLogger.logSilent("AccountManager.check", "checkLogin == false");
                return channel;
            } else if (!retry && loggedIn) {
                AppLogger.logSilent("AccountManager.check", "isLogin and return channel");
                return channel;
            } else {
                //重置登录状态
                loggedIn = false;
                final String phone = getPhone();
                final String token = getLoginToken();

                // Without both a stored phone and a stored token, no re-login is tried and null is
                // returned.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(token)) {

                    final LoginStruct loginStruct = new LoginStruct();
                    String osVersionName = "";
                    AppLogger.logSilent("AccountManager.check", "start newTokenLogin");

                    // This call runs on the caller's thread and blocks for up to 10 * 1000 =
                    // 10,000 ms.
                    int retCode = IMLoginClient.get().newTokenLogin(phone, token, "1.7.4",
                            osVersionName, ServerUrls.platformType, AaceConfig.getInstance().deviceId, loginStruct, 10 * 1000, false);

                    switch (retCode) {
                        // loggedIn is set at once so the caller gets the channel; the full login
                        // is applied later on the main handler from the filled loginStruct.
                        case 0:
                            loggedIn = true;
                            ComponentManager.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    login(phone, loginStruct, false);
                                }
                            });
                            return channel;

                        // For these codes the session is wiped, including the push device token,
                        // and subscribers receive an EventLogout carrying the localized message.
                        case 309:
                        case 310:
                        case 301:
                        case 329:
                        case 328:
                            AppLogger.logSilent("AccountManager.check", "token login error and retcode=" + retCode);
                            //清除登录信息
                            logout(true);
                            EventLogout logoutEvent = new EventLogout();
                            logoutEvent.errorMsg = AppContext.getApplication().getString(R.string.RET_loginout);
                            EventBus.getDefault().post(logoutEvent);
                            return null;

                        // Any other code returns null but keeps the stored credentials, so a later
                        // call tries again.
                        default:
                            return null;
                    }
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Names follow the order of getOrganizations, and duplicates are kept.
     */
    public List<String> getOrgNames() {
        List<String> orgNames = new ArrayList<>();
        List<OrganizationVo> orgs = getOrganizations();
        if (orgs != null && orgs.size() > 0) {
            Iterator<OrganizationVo> iter = orgs.iterator();
            while (iter.hasNext()) {
                OrganizationVo org = iter.next();
                orgNames.add(org.name);
            }
        }
        return orgNames;
    }

    public long getServerTime() {
        return UserSession.getInstance().getServerTime();
    }

    public String getCurrentOrgInfo() {
        return buildOrgJson(getCurrentOrgId());
    }

    /**
     * The token is hashed with the same ts value placed in the JSON. A JSONException returns an
     * empty string.
     */
    public String buildOrgJson(long currentOgId) {
        String param = "";
        try {
            long timeStamp = getServerTime();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", getUserId());
            jsonObject.put("ts", timeStamp);
            jsonObject.put("orgId", currentOgId);
            jsonObject.put("token", getToken(timeStamp));
            param = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Resolution order is the in-memory value, then the "current_orgid" preference, then the first
     * cached org id, which is also persisted. The result is 0 when none is available.
     */
    public long getCurrentOrgId() {
        if (currentOrgId == 0) {
            currentOrgId = SharedPrefs.getInstance().getLong("current_orgid");
        }
        if(currentOrgId == 0) {
            List<Long> ids = OrganizationCache.getInstance().getOrgIds();
            if (ids != null && ids.size() > 0) {
                currentOrgId = ids.get(0);
                SharedPrefs.getInstance().putLong("current_orgid", currentOrgId);
            }
        } else {
            TreeMap<Long, Long> versions = ContactsVersionStore.getInstance().getOrgNameVersions();
            if (versions != null && versions.get(currentOrgId) != null) {
                return currentOrgId;
            }
        }
        return currentOrgId; //其他情况
    }

    public OrganizationVo getCurrentOrganization() {
        return getOrganization(getCurrentOrgId());
    }

    /**
     * Linear search by id. Id 0 returns null, and anything thrown while scanning, such as from a
     * null list, also yields null.
     */
    public OrganizationVo getOrganization(long orgId) {

        if (orgId != 0) {
            try {
                List<OrganizationVo> orgs = getOrganizations();
                for (int i = 0; i < orgs.size(); i++) {
                    if (orgs.get(i).id == orgId) {
                        return orgs.get(i);
                    }
                }
            } catch (Throwable t) {
            }
        }
        return null;
    }


    public String getCurrentOrgName() {
        OrganizationVo organizationVo = getCurrentOrganization();
        if (organizationVo == null) {
            return "";
        }
        return organizationVo.name;
    }

    /**
     * Returns an empty string for an unknown org or a blank avatar.
     */
    public String getOrgAvatar(long orgId) {
        OrganizationVo organizationVo = getOrganization(orgId);

        if (organizationVo == null || StringUtils.isBlankOrNull(organizationVo.avatar)) {
            return "";
        }
        return organizationVo.avatar;
    }

    /**
     * Updates memory and the preference together, so later getCurrentOrgId calls skip the
     * fallbacks.
     */
    public void setCurrentOrgId(long orgId) {
        currentOrgId = orgId;
        SharedPrefs.getInstance().putLong("current_orgid", orgId);
    }

    /**
     * 是否是组织的管理员
     */
    public boolean isAdmin(long orgId, String uid) {
        // Any entry whose uid matches counts, whatever its roles are.
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();

        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfoList = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfoList != null && !adminInfoList.isEmpty()) {
            for (AdminInfo adminInfo : adminInfoList) {
                if (adminInfo.getUid().equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是超级管理员
     */
    public boolean isSuperAdmin(long orgId, String uid) {
        // Every entry with the matching uid is checked, not only the first one.
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfoList = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfoList != null && !adminInfoList.isEmpty()) {
            for (AdminInfo adminInfo : adminInfoList) {
                if (adminInfo.getUid().equals(uid)) {
                    // Role 0 means super admin, as in getAdminRole.
                    if (!CollectionUtils.isEmpty(adminInfo.getRoles()) && adminInfo.getRoles().contains(0)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否可以管理部门
     */
    public boolean isDepartmentAdmin(long orgId, long pid, String uid) {
        // Roles 0 and 5 pass for any pid. Role 3 passes only when pid is in that entry's dept ids,
        // e.g. roles [3] with deptIds [7] pass for pid 7 and fail for pid 8.
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfoList = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfoList != null && !adminInfoList.isEmpty()) {
            for (AdminInfo adminInfo : adminInfoList) {
                if (adminInfo.getUid().equals(uid)) {
                    if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                        if (adminInfo.getRoles().contains(0) || adminInfo.getRoles().contains(5)) {
                            return true;
                        }
                        //部门管理员处理
                        if (adminInfo.getRoles().contains(3) && !CollectionUtils.isEmpty(adminInfo.getDeptIds()) && adminInfo.getDeptIds().contains(pid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 是否是组织管理员
     */
    public boolean isOrgAdmin(long orgId, String uid) {
        // Same match as isDepartmentAdmin but without the role-3 department rule.
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfoList = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfoList != null && !adminInfoList.isEmpty()) {
            for (AdminInfo adminInfo : adminInfoList) {
                if (adminInfo.getUid().equals(uid)) {
                    if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                        if (adminInfo.getRoles().contains(0) || adminInfo.getRoles().contains(5)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 是否是组织管理员、超级管理员
     */
    public boolean isManager(long orgId, String uid) {
        // Accepts roles 5, 0 or 9 on a matching entry.
        List<AdminInfo> matched = new ArrayList<>();
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfoList = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfoList != null && !adminInfoList.isEmpty()) {
            for (AdminInfo adminInfo : adminInfoList) {
                if (adminInfo.getUid().equals(uid)) {
                    if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                        if (adminInfo.getRoles().contains(5)
                                || adminInfo.getRoles().contains(0)
                                || adminInfo.getRoles().contains(9)) {
                            matched.add(adminInfo);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取用户的权限类别
     * -1,普通成员
     * 0,超级管理员
     * 1,管理某些分组
     * 3,部门管理员
     * 5,委派管理员
     */
    public int getAdminRole(long orgId, long pid, String uid) {
        // The first matching entry with roles decides, by priority 0, then 5, then 3, then 1. Role
        // 3 is confirmed through the contacts source's checkPermission with the entry's dept ids.
        // Because of the else-if, an entry holding both 3 and 1 is never tested for 1, so a failed
        // role-3 check continues the loop.
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return -1;
        }
        List<AdminInfo> adminList = adminInfoMap.get(String.valueOf(orgId));
        if (adminList != null && adminList.size() > 0) {
            for (int i = 0; i < adminList.size(); i++) {
                AdminInfo info = adminList.get(i);
                if (info != null && uid.equals(info.getUid())) {
                    // An entry with no roles ends the search at -1 even if later entries match.
                    if (CollectionUtils.isEmpty(info.getRoles())) {
                        return -1;
                    }
                    if (info.getRoles().contains(0)) {//超级管理员
                        return 0;
                    }
                    if (info.getRoles().contains(5)) {//一级委派管理员
                        return 5;
                    }
                    if (info.getRoles().contains(3)) {
                        //部门管理，这里要查看该用户是否是同部门的部门管理员
                        if (DataManagerHub.getInstance().getContactsSource().checkPermission(orgId, pid, info.getDeptIds())) {
                            return 3;
                        }
                    } else if (info.getRoles().contains(1)) {//分组管理
                        if (info.getDeptIds() != null && info.getDeptIds().size() > 0) {
                            for (Long id : info.getDeptIds()) {
                                // The Long is unboxed, so this compares numbers, not references.
                                if (id == pid) {//该分组是用户管理的分组
                                    return 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Returns null when the user has no admin entry in that org.
     */
    public List<Integer> getAdminRoles(long orgId, String uid) {
        AdminInfo adminInfo = getAdminInfo(orgId, uid);
        if (adminInfo == null) {
            return null;
        }
        return adminInfo.getRoles();
    }

    /**
     * Returns the first entry in the org's list whose uid matches.
     */
    public AdminInfo getAdminInfo(long orgId, String uid) {
        Map<String, List<AdminInfo>> adminInfoMap = getOrgAdminMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return null;
        }

        List<AdminInfo> adminInfoList = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfoList != null && !adminInfoList.isEmpty()) {
            for (AdminInfo adminInfo : adminInfoList) {
                if (adminInfo.getUid().equals(uid)) {
                    return adminInfo;
                }
            }
        }
        return null;
    }

    /**
     * 组织列表
     */
    public List<OrganizationVo> getOrganizations() {
        return DataManagerHub.getInstance().getContactsSource().getOrganizations();
    }

    /**
     * Dedupes by id. The LinkedHashMap keeps each id at the position of its first occurrence but
     * holds the last object seen for that id.
     */
    public List<OrganizationVo> getDistinctOrganizations() {
        List<OrganizationVo> organizationVos = DataManagerHub.getInstance().getContactsSource().getOrganizations();
        Map<Long, OrganizationVo> map = new LinkedHashMap<>();
        if (CollectionUtils.isNotEmpty(organizationVos)) {
            for (OrganizationVo organizationVo : organizationVos) {
                map.put(organizationVo.id, organizationVo);
            }
        }
        return new ArrayList<>(map.values());
    }

    /**
     * Sorts the deduplicated copy in place; an empty list is returned unsorted.
     */
    public List<OrganizationVo> getSortedOrganizations() {
        List<OrganizationVo> orgs = getDistinctOrganizations();
        if (orgs.size() > 0) {
            ChatUtils.sortOrganizationsInPlace(orgs);
        }
        return orgs;
    }

    public String getOrgName(long orgId) {
        return OrganizationCache.getInstance().getOrgName(orgId);
    }

    public OrganizationVo getOrgVo(long orgId) {
        return CoreManager.getInstance().getContactsManager().getOrganization(orgId);
    }

    /**
     * Parsed once and cached; while the preference is empty the field stays null and the load is
     * retried on the next call.
     */
    public Map<String, List<AdminInfo>> getOrgAdminMap() {
        if (orgAdminInfo == null) {
            String json = SharedPrefs.getInstance().getString("orgadmininfo");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                orgAdminInfo = gson.fromJson(json, new TypeToken<Map<String, List<AdminInfo>>>() {
                }.getType());
            }
        }

        return orgAdminInfo;
    }

    /**
     * Unlike getOrgAdminMap, this re-parses prefs on every call and returns an empty map when
     * nothing is stored.
     */
    public TreeMap<Long, AdminRole> getMyAdminRoles() {
        String json = SharedPrefs.getInstance().getString("my_admininfo");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            myAdminRoles = gson.fromJson(json, new TypeToken<TreeMap<Long, AdminRole>>() {
            }.getType());
        } else {
            myAdminRoles = new TreeMap<>();
        }
        return myAdminRoles;
    }

    /**
     * Returns null when no versions have been stored.
     */
    public TreeMap<Long, Integer> getAdminRoleVersions() {
        String json = SharedPrefs.getInstance().getString("my_admininfo_version");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<TreeMap<Long, Integer>>() {
            }.getType());
        } else {
            return null;
        }
    }

    public void setAdminRoleVersions(TreeMap<Long, Integer> versions) {
        SharedPrefs.getInstance().putString("my_admininfo_version", GsonUtils2.toJson(versions));
    }

    //设置机构管理员信息到object中
    public void setAdminInfoMap(Map<String, List<AdminInfo>> orgAdminInfo) {
        // Replaces the cache that getOrgAdminMap and every admin check read, and persists it.
        this.orgAdminInfo = orgAdminInfo;
        SharedPrefs.getInstance().putString("orgadmininfo", GsonUtils2.toJson(orgAdminInfo));
    }

    public void setAdminRoles(TreeMap<Long, AdminRole> myAdminRoles) {
        this.myAdminRoles = myAdminRoles;
        SharedPrefs.getInstance().putString("my_admininfo", GsonUtils2.toJson(myAdminRoles));
    }

    /**
     * Replaces the whole map, while setOrgSetting below changes one entry; both persist and push
     * to DataManagerHub.
     */
    public void setOrgSettings(TreeMap<Long, OrgConfVo> settings) {
       this.orgSettingMap = settings;
        SharedPrefs.getInstance().putString("org_setting_map", GsonUtils2.toJson(this.orgSettingMap));
        DataManagerHub.getInstance().getOrgSettings().setOrgSettings(this.orgSettingMap);
    }

    /**
     * Adds or replaces the entry for one org, then persists the whole map and pushes it to
     * DataManagerHub.
     */
    public void setOrgSetting(long orgId, OrgConfVo orgConf) {
        if (orgSettingMap == null) {
            orgSettingMap = new TreeMap<>();
        }
        orgSettingMap.put(orgId, orgConf);
        SharedPrefs.getInstance().putString("org_setting_map", GsonUtils2.toJson(orgSettingMap));
        DataManagerHub.getInstance().getOrgSettings().setOrgSettings(orgSettingMap);
    }

    /**
     * Loads only while the map is null; an unparseable or empty preference leaves it null.
     */
    private void loadOrgSettings() {
        if (orgSettingMap == null) {
            String json = SharedPrefs.getInstance().getString("org_setting_map");
            if (!TextUtils.isEmpty(json)) {
                TreeMap<Long, OrgConfVo> orgConfVoTreeMap = GsonUtils2.fromJson(json, new TypeToken<TreeMap<Long, OrgConfVo>>() {
                }.getType());
                if (orgConfVoTreeMap != null) {
                    this.orgSettingMap = orgConfVoTreeMap;
                }
            }
        }
    }

    /**
     * 获取用户通讯录是否可见
     */
    public boolean isContactsVisible(long orgId) {
        // Contacts count as visible when the org's contacts mask is 0, and also when no setting
        // exists for the org.
        loadOrgSettings();
        if (orgSettingMap != null) {
            OrgConfVo orgConfVo = null;
            try {
                orgConfVo = orgSettingMap.get(orgId);
            } catch (Exception e) {
            }

            if (orgConfVo != null) {
                return orgConfVo.getContactsMask() == 0;
            }
        }
        return true;
    }

    /**
     * 是否允许设置 联系人已注册信息
     */
    public boolean isPhoneAllowed(final String phone) {
        // Allowed when the number is not hidden. Otherwise it is allowed only if the last
        // verification time stored under "CHECK_PHONE_" plus the phone falls on today; the default
        // is 0.
        if (!DataManagerHub.getInstance().getOrgSettings().isHiddenFromMobile(phone)) {
            return true;
        }

        long lastVerifyTime = SharedPrefs.getInstance().getLongOrDefault("CHECK_PHONE_" + phone, 0);
        if (AppUtils.isToday(lastVerifyTime)) {
            return true;
        }

        return false;
    }

    // Other names the callers use for the members above.
    public boolean isShowPhone(String orgId) { return isContactsVisible(Long.parseLong(orgId)); }

    /** False when one of the user's organisations hides his mobile number from colleagues. */
    public boolean canViewMobile(String uid) {
        // Unlike isPhoneAllowed, there is no same-day verification override.
        return !DataManagerHub.getInstance().getOrgSettings().isHiddenFromMobile(uid);
    }

    /** Fetches the organisation's settings again and stores them like setOrgSettings does. */
    public void refreshOrganization(long orgId) {
        // Returns at once. The fetch runs on the IO scheduler, setOrgSetting runs on that thread
        // when the fetch succeeds, and errors are only logged.
        DataManagerHub.getInstance().getContactsSource().getOrgConf(orgId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(conf -> setOrgSetting(orgId, conf),
                        e -> AppLogger.logError("AccountManager", "refreshOrganization failed", e));
    }
}
