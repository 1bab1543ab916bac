/*
 * Wraps the profile, enterprise and storage clients in RxJava types that do nothing until
 * subscribed. Each blocking client call runs inside fromCallable or fromAction, on whatever
 * scheduler the caller picks. Every client call returns an int code, and check turns any non-zero
 * code into an AceException so it reaches the subscriber's error path. Custom-field results are
 * written to SharedPrefs as Gson JSON after a successful fetch, and getCachedCustomUpdates reads
 * that same key back with the same map type. Remark and custom-field edits change local data only
 * after the server call has passed.
 */
package com.belrebex.qoffice.biz.persondetail.service;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.RemarkEntityDao;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.entsrv.CustomUpdateDo;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.protocol.entsrv.EntSrvClient;
import com.belrebex.protocol.persondetail.UserProficeCenterClient;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Calls UserProficeCenter (birthday, sex), EntSrv (editable custom fields) and
 * UserStorageCenter (remarks). Results are cached where the screens read them before the network
 * answers: the custom fields in prefs, the remarks in the remark table.
 */
public class PersonDetailServiceImpl implements PersonDetailService {

    /**
     * Prefs key shared by fetchCustomUpdates, which writes it, and getCachedCustomUpdates, which
     * reads it.
     */
    private static final String CUSTOM_UPDATES_KEY = "custom_updates";

    @Override
    public Observable<HashMap<Long, ArrayList<CustomUpdateDo>>> refresh() {
        // Fetches for every org of the signed-in account; the org list is read when refresh is
        // called, not when the result is subscribed.
        return fetchCustomUpdates(AccountManager.getInstance().getOrgIds());
    }

    @Override
    public HashMap<Long, ArrayList<CustomUpdateDo>> getCachedCustomUpdates() {
        String json = SharedPrefs.getInstance().getString(CUSTOM_UPDATES_KEY);
        // Nothing stored, or an empty string, skips Gson; a parse that yields null also falls to
        // the empty map below, so callers never get null.
        HashMap<Long, ArrayList<CustomUpdateDo>> map = TextUtils.isEmpty(json) ? null
                : GsonUtils2.fromJson(json, new TypeToken<HashMap<Long, ArrayList<CustomUpdateDo>>>() {
                }.getType());
        return map == null ? new HashMap<>() : map;
    }

    @Override
    public Observable<HashMap<Long, ArrayList<CustomUpdateDo>>> fetchCustomUpdates(List<Long> orgIds) {
        return Observable.fromCallable(() -> {
            // The client fills this map as an out-parameter, keyed by org id.
            HashMap<Long, ArrayList<CustomUpdateDo>> map = new HashMap<>();
            // A non-zero code makes check throw before the cache write below, so a failed fetch
            // leaves the last good cache in place.
            check(EntSrvClient.get().getCustomUpdate(new ArrayList<>(orgIds), map));
            SharedPrefs.getInstance().putString(CUSTOM_UPDATES_KEY, GsonUtils2.toJson(map));
            return map;
        });
    }

    @Override
    public Completable updateCustomField(Context context, long orgId, long deptId, int customId,
                                         String name, String value) {
        return Completable.fromAction(() -> {
            String uid = AccountManager.getInstance().getUserId();
            EntAdminResult result = new EntAdminResult();
            // The user id is held as a string and parsed here, so a non-numeric id fails with
            // NumberFormatException. The call can fail two ways: a non-zero return code, or a zero
            // code whose result reports no success.
            check(EntSrvClient.get().updateContractCustom(orgId, Long.parseLong(uid), customId, name, value, result));
            if (!result.getSuccess()) {
                throw new AceException(result.getMessage());
            }
            // A custom field is stored with field type 0 in the user's custom field map.
            CoreManager.getInstance().getContactsManager().updateUserField(context, orgId, deptId, uid, 0, name, value);
        });
    }

    @Override
    public Observable<String[]> getBirthdayAndSex() {
        return Observable.fromCallable(() -> {
            LongHolder birthday = new LongHolder();
            IntHolder sex = new IntHolder();
            check(UserProficeCenterClient.get().getBirthdayAndSex(birthday, sex));
            // Both values go out as decimal strings: index 0 is the birthday, index 1 the sex.
            return new String[]{String.valueOf(birthday.getValue()), String.valueOf(sex.getValue())};
        });
    }

    @Override
    public Observable<Boolean> updateSex(int sex) {
        // Unlike the other calls, a non-zero code is not an error here: it emits false, so
        // subscribers must check the flag.
        return Observable.fromCallable(() -> UserProficeCenterClient.get().setSex(sex) == 0);
    }

    @Override
    public Observable<Boolean> updateBirthday(long birthday) {
        return Observable.fromCallable(() -> UserProficeCenterClient.get().setBirthday(birthday) == 0);
    }

    @Override
    public Observable<Object> updateRemark(long orgId, String uid, String content) {
        return Observable.fromCallable(() -> {
            LongHolder modified = new LongHolder();
            // An empty content removes the remark on the server instead of setting an empty one;
            // the local row below is still saved with that content.
            if (TextUtils.isEmpty(content)) {
                check(UserStorageCenterClient.get().removeOrgContactDesc(orgId, uid, modified));
            } else {
                check(UserStorageCenterClient.get().setOrgContactDesc(orgId, uid, content, modified));
            }
            // The stored row of this person, if any, keeps its id so the remark is replaced.
            Long id = null;
            DaoSession session = CoreManager.getInstance().getDaoSession();
            // Without a session the id stays null, and saveRemark gets a row with no id.
            if (session != null) {
                RemarkEntity old = session.getRemarkEntityDao().queryBuilder()
                        .where(RemarkEntityDao.Properties.Uid.eq(uid), RemarkEntityDao.Properties.OrgId.eq(orgId))
                        .limit(1).unique();
                id = old == null ? null : old.getId();
            }
            CoreManager.getInstance().getRemarkManager().saveRemark(new RemarkEntity(id, uid, orgId, content));
            return (Object) content;
        });
    }

    /**
     * Zero is the only success code; any other value is thrown with the code kept in the
     * exception.
     */
    private static void check(int code) throws AceException {
        if (code != 0) {
            throw new AceException(code);
        }
    }
}
