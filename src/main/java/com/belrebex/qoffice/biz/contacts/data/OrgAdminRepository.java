/*
 * Wraps blocking calls to the org-admin, enterprise, contacts and apply-center clients in RxJava
 * types. Each call runs only when the stream is subscribed, and it runs on the subscribing thread.
 * Every server call returns an int code: 0 leads to onNext and onComplete (or just onComplete),
 * and anything else becomes an AceException carrying that code. Some methods check the network
 * through isThereInternetConnection(e) and emit nothing themselves when it returns false. The
 * others use the no-argument check and emit NetworkConnectionException explicitly.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.AdminExistException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.entsrv.AdminRole;
import com.belrebex.protocol.entsrv.EntSrvClient;
import com.belrebex.protocol.orgadmin.AdminCacheInfo;
import com.belrebex.protocol.orgadmin.ClientOrgAdminClient;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.protocol.orgadminapplycenter.OrgAdminApplyCenterClient;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 组织管理员
 * 用于管理员增删查及申请等
 */
public class OrgAdminRepository extends NetworkChecker {
    /**
     * Shared instance, created on the first getInstance call; the private constructor makes
     * getInstance the only way to get one.
     */
    private static OrgAdminRepository instance;

    private OrgAdminRepository() {}

    public static OrgAdminRepository getInstance() {
        if (instance == null) {
            instance = new OrgAdminRepository();
        }
        return instance;
    }

    /**
     * 添加管理员
     */
    public Completable addAdmin(final long orgId, final String uid, final String mobile, final String userName, final int role, final boolean isForce) {
        // Example: role 3 produces an AdminInfo whose roles list is [3], so this path always sends
        // exactly one role.
        AdminInfo adminInfo = new AdminInfo();
        ArrayList<Integer> roles = new ArrayList<>();
        roles.add(role);
        adminInfo.setRoles(roles);
        adminInfo.setMobile(mobile);
        adminInfo.setUid(uid);
        adminInfo.setUserName(userName);
        // fromObservable drops the emitted AdminInfo and passes on only completion or the error.
        return Completable.fromObservable(addAdminInfo(
                orgId,
                adminInfo,
                isForce
        ));
    }

    public Observable<AdminInfo> addAdminInfo(final long orgId, final AdminInfo adminInfo, final boolean force) {
        // Each subscription repeats the server call, so subscribing twice adds the admin twice.
        return Observable.create(new ObservableOnSubscribe<AdminInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AdminInfo> e) throws Exception {
                doAddAdmin(adminInfo, orgId, force, e);
            }
        });
    }

    private void doAddAdmin(AdminInfo adminInfo, long orgId, boolean isForce, ObservableEmitter<AdminInfo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            AdminCacheInfo cacheInfo = new AdminCacheInfo();
            // Copies the roles into a new ArrayList, so the request does not share its list with
            // adminInfo.
            cacheInfo.setRoles(new ArrayList<>(adminInfo.getRoles()));
            cacheInfo.setMobile(adminInfo.getMobile());
            cacheInfo.setUid(adminInfo.getUid());
            cacheInfo.setUsername(adminInfo.getUserName());
            // The current account's user id is recorded as the creator.
            cacheInfo.setCreateUser(AccountManager.getInstance().getUserId());
            // Blocking network call on the subscribing thread; isForce is passed through
            // unchanged.
            int code = ClientOrgAdminClient.get().addOrgAdmin(orgId, cacheInfo, isForce);
            if (code == 0) {
                e.onNext(adminInfo);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        }
    }

    public Observable<TreeMap<Long, ArrayList<AdminCacheInfo>>> getAdminCache(final ArrayList<Long> orgs) {
        return Observable.create(new ObservableOnSubscribe<TreeMap<Long, ArrayList<AdminCacheInfo>>>() {
            @Override
            public void subscribe(ObservableEmitter<TreeMap<Long, ArrayList<AdminCacheInfo>>> e) throws Exception {
                fetchAdminInfos(orgs, e);
            }
        });
    }

    private void fetchAdminInfos(ArrayList<Long> orgs, ObservableEmitter<TreeMap<Long, ArrayList<AdminCacheInfo>>> e) throws Exception {
        // With no orgs, an empty TreeMap is emitted without any network check or server call.
        if (CollectionUtils.isNotEmpty(orgs)) {
            if (isThereInternetConnection()) {
                TreeMap<Long, ArrayList<AdminCacheInfo>> result = new TreeMap<>();
                // The client fills result as an out parameter; a TreeMap keeps org ids in
                // ascending order.
                int code = ClientOrgAdminClient.get().getOrgAdminInfo(orgs, true, result);
                if (code == 0) {
                    e.onNext(result);
                    e.onComplete();
                } else {
                    e.onError(new AceException(code));
                }
            } else {
                e.onError(new NetworkConnectionException());
            }
        } else {
            e.onNext(new TreeMap<>());
            e.onComplete();
        }
    }

    public Observable<TreeMap<Long, AdminRole>> getAdminRoles(final ArrayList<Long> orgs) {
        return Observable.create(new ObservableOnSubscribe<TreeMap<Long, AdminRole>>() {
            @Override
            public void subscribe(ObservableEmitter<TreeMap<Long, AdminRole>> e) throws Exception {
                fetchAdminRoles(orgs, e);
            }
        });
    }

    private void fetchAdminRoles(ArrayList<Long> orgs, ObservableEmitter<TreeMap<Long, AdminRole>> e) throws Exception {
        // Unlike fetchAdminInfos, there is no empty-list shortcut here, so orgs goes to the server
        // as given.
        if (isThereInternetConnection()) {
            TreeMap<Long, AdminRole> roles = new TreeMap<>();
            int code = EntSrvClient.get().listAdminRole(orgs, roles);
            if (code == 0) {
                e.onNext(roles);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        } else {
            e.onError(new NetworkConnectionException());
        }
    }

    public Observable<TreeMap<Long, Integer>> checkVersions(final ArrayList<Long> orgs) {
        return Observable.create(new ObservableOnSubscribe<TreeMap<Long, Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<TreeMap<Long, Integer>> e) throws Exception {
                fetchVersions(orgs, e);
            }
        });
    }

    private void fetchVersions(ArrayList<Long> orgs, ObservableEmitter<TreeMap<Long, Integer>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            TreeMap<Long, Integer> versions = new TreeMap<>();
            // versions is filled by the client as an out parameter, keyed by org id.
            int code = EntSrvClient.get().checkVersion(orgs, versions);
            if (code == 0) {
                e.onNext(versions);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        }
    }

    public Completable removeAdminRole(final long orgId, final ArrayList<String> uids, final int roleType) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                doRemoveAdminRole(orgId, uids, roleType, e);
            }
        });
    }

    private void doRemoveAdminRole(long orgId, ArrayList<String> uids, int roleType, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            // All uids are sent in one request, so the server's single code decides success for
            // the whole batch.
            int code = ClientOrgAdminClient.get().delOrgAdminRole(orgId, uids, roleType);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        }
    }

    public Observable<AdminInfo> addAdmins(final long orgId, List<AdminInfo> adminInfo, final boolean force) {
        // The list is copied into an array for fromArray; an empty list gives a stream that
        // completes with no server calls.
        AdminInfo[] arr = new AdminInfo[adminInfo.size()];
        adminInfo.toArray(arr);
        // Each inner addAdminInfo runs synchronously when flatMap receives its admin, so admins
        // are added in list order. The first non-zero code ends the stream with its error, and the
        // remaining admins are never sent.
        return Observable.fromArray(arr).flatMap(new Function<AdminInfo, ObservableSource<AdminInfo>>() {

            @Override
            public ObservableSource<AdminInfo> apply(AdminInfo adminInfo) throws Exception {
                return addAdminInfo(orgId, adminInfo, force);
            }
        });
    }

    /**
     * 获取组织配置
     */
    public Observable<OrgConfVo> getOrgConf(final long orgId) {
        return Observable.create(new ObservableOnSubscribe<OrgConfVo>() {
            @Override
            public void subscribe(ObservableEmitter<OrgConfVo> e) throws Exception {
                fetchOrgConf(orgId, e);
            }
        });
    }

    private void fetchOrgConf(long orgId, ObservableEmitter<OrgConfVo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            OrgConfVo orgConfVo = new OrgConfVo();
            // orgConfVo is filled in place by the client and is emitted only when the code is 0.
            int code = ContactsClient.get().getOrgConf(orgId, orgConfVo);
            if (code == 0) {
                e.onNext(orgConfVo);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        }
    }

    /**
     * 申请管理员
     */
    public Completable applyOrgAdmin(final long orgId, final String version, final OAApplyUserInfo oaApplyUserInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                doApplyOrgAdmin(orgId, version, oaApplyUserInfo, e);
            }
        });
    }

    private void doApplyOrgAdmin(long orgId, String version, OAApplyUserInfo oaApplyUserInfo, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection()) {
            // The client sets flag as an out value. Success requires code 0 and flag false; code 0
            // with flag true fails with AdminExistException, which callers can tell apart from
            // AceException.
            BooleanHolder flag = new BooleanHolder(false);
            int code = OrgAdminApplyCenterClient.get().apply(orgId, version, oaApplyUserInfo, flag);
            if (code == 0) {
                // 已存在管理员
                if (flag.getValue()) {
                    e.onError(new AdminExistException());
                } else {
                    e.onComplete();
                }
            } else {
                e.onError(new AceException(code));
            }
        } else {
            e.onError(new NetworkConnectionException());
        }
    }

    public Completable applyDepartHead(final long orgId, final long departId, final String version, final OAApplyUserInfo oaApplyUserInfo) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                // The private method takes departId after oaApplyUserInfo, so the argument order
                // differs from this public signature.
                doApplyDepartHead(orgId, version, oaApplyUserInfo, departId, e);
            }
        });
    }

    private void doApplyDepartHead(long orgId, String version, OAApplyUserInfo oaApplyUserInfo, long departId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection()) {
            BooleanHolder flag = new BooleanHolder(false);
            // Follows the same code-plus-flag rule as doApplyOrgAdmin, with departId naming the
            // department.
            int code = OrgAdminApplyCenterClient.get().applyDepartHead(orgId, version, oaApplyUserInfo, departId, flag);
            if (code == 0) {
                // 已存在负责人
                if (flag.getValue()) {
                    e.onError(new AdminExistException());
                } else {
                    e.onComplete();
                }
            } else {
                e.onError(new AceException(code));
            }
        } else {
            e.onError(new NetworkConnectionException());
        }
    }
}
