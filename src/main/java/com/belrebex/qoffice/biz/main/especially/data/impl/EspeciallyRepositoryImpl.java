/*
 * Keeps members as an insertion-ordered uid-to-name map, cached in SharedPrefs as JSON under
 * "especially_list" next to a version number stored under "especially_version". Each operation
 * calls UserAttentionRepository, composes the result with RxTransformers.ioToMainDelayError, and
 * changes local state in a map step, so the map changes only after the remote call emits.
 * syncMembers replaces the whole map when the returned version differs from the stored one. Batch
 * add and removal store the returned version, but single add does not. Every local change writes
 * the cache again.
 */
package com.belrebex.qoffice.biz.main.especially.data.impl;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.qoffice.biz.main.especially.EspeciallyRepository;
import com.belrebex.qoffice.biz.main.especially.attention.UserAttentionRepository;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class EspeciallyRepositoryImpl implements EspeciallyRepository {

    /**
     * ensureLoaded reloads the map from SharedPrefs whenever this is null, while getMembers
     * returns null in that case.
     */
    LinkedHashMap<String, String> memberMap = null;

    public EspeciallyRepositoryImpl() {
        loadCache();
    }

    private void loadCache() {
        String str = SharedPrefs.getInstance().getString("especially_list");
        if (!TextUtils.isEmpty(str)) {
            // Deserialising into a LinkedHashMap keeps the JSON key order as the insertion order.
            memberMap = new Gson().fromJson(str, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } else {
            memberMap = new LinkedHashMap<>();
        }
    }

    private void ensureLoaded() {
        if (memberMap == null) {
            loadCache();
        }
    }

    private void saveCache() {
        if (memberMap != null) {
            // An empty map removes the key instead of storing an empty object, so the next
            // loadCache starts a fresh map.
            if (CollectionUtils.isEmpty(memberMap)) {
                SharedPrefs.getInstance().remove("especially_list");
            } else {
                SharedPrefs.getInstance().putString("especially_list", GsonUtils2.mapToJson(memberMap));
            }
        }
    }

    @Override
    public Completable syncMembers() {
        // The stored version, or 0 if none has been saved, is sent with the query so the server's
        // version can be compared with it.
        long version = SharedPrefs.getInstance().getLongOrDefault("especially_version", 0);
        return Completable.fromObservable(
            UserAttentionRepository.getInstance()
                .queryAttentions(version)
                .compose(RxTransformers.ioToMainDelayError())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleAttentions((Pair<Long, ArrayList<StorageUser>>) o);
                    }

                    public Object handleAttentions(Pair<Long, ArrayList<StorageUser>> pair) throws Exception {

                        // Rebuild the cache only when the server version changed
                        if (pair.first != version) {
                            // Example: with version 5 stored, a reply of 5 leaves the map alone,
                            // while a reply of 7 replaces the map with the returned users in their
                            // order and saves 7. A null or empty user list gives an empty map,
                            // which removes the cached key.
                            memberMap = new LinkedHashMap<>();
                            if (!CollectionUtils.isEmpty(pair.second)) {
                                for (StorageUser user : pair.second) {
                                    memberMap.put(user.getUid(), user.getName());
                                }
                            }
                            saveCache();
                            SharedPrefs.getInstance().putLong("especially_version", pair.first);
                        }

                        return pair.first;
                    }
                })
        );
    }

    @Override
    public Completable addMembers(List<MemberVo> members) {
        // The TreeMap sorts the batch by uid, and when a uid appears twice its last name wins.
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (MemberVo memberVo : members) {
            treeMap.put(memberVo.getUid(), memberVo.getName());
        }
        return Completable.fromObservable(
            UserAttentionRepository.getInstance()
                .addAttentionBatch(treeMap)
                .compose(RxTransformers.ioToMainDelayError())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleAddResult((Long) o);
                    }

                    public Object handleAddResult(Long ret) throws Exception {
                        // The version is saved before the members are put, and each putMember
                        // writes the cache, so adding n members writes it n times.
                        SharedPrefs.getInstance().putLong("especially_version", ret);
                        for (MemberVo memberVo : members) {
                            putMember(memberVo.getUid(), memberVo.getName());
                        }
                        return ret;
                    }
                })
        );
    }

    @Override
    public Completable addMember(String uid, String name) {
        return Completable.fromObservable(
            UserAttentionRepository.getInstance()
                .addAttention(name, uid)
                .compose(RxTransformers.ioToMainDelayError())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleAddAttention((Long) o);
                    }

                    public Long handleAddAttention(Long ret) throws Exception {
                        // Only the map and cache are updated here; the stored version stays as it
                        // was.
                        putMember(uid, name);
                        return ret;
                    }
                })
        );
    }

    @Override
    public boolean containsMember(String uid) {
        ensureLoaded();
        // A uid stored with a null name counts as absent here.
        return memberMap.get(uid) != null;
    }

    private void putMember(String uid, String name) {
        ensureLoaded();
        // Putting a uid that is already in the map updates its name but keeps its original
        // position in the LinkedHashMap's order.
        memberMap.put(uid, name);
        saveCache();
    }

    @Override
    public List<MemberVo> getMembers() {
        if (memberMap != null) {
            List<MemberVo> memberVoList = new ArrayList<>();
            // Most recently added members come first
            for (String key : memberMap.keySet()) {
                // Inserting at index 0 reverses the insertion order: map entries A, B, C become
                // the list C, B, A. A new list is built on every call.
                memberVoList.add(0, new MemberVo(key, memberMap.get(key)));
            }
            return memberVoList;
        }
        return null;
    }

    private void removeMemberLocal(String uid) {
        ensureLoaded();
        // The entry is removed and the cache saved only when the uid is present with a non-null
        // name.
        if (containsMember(uid)) {
            memberMap.remove(uid);
            saveCache();
        }
    }

    @Override
    public Completable removeMember(String uid) {
        return Completable.fromObservable(
            UserAttentionRepository.getInstance()
                .delAttention(uid)
                .compose(RxTransformers.ioToMainDelayError())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleRemoveResult((Long) o);
                    }

                    public Object handleRemoveResult(Long ret) throws Exception {
                        // The new version is saved even when the uid was not in the local map.
                        SharedPrefs.getInstance().putLong("especially_version", ret);
                        removeMemberLocal(uid);
                        return ret;
                    }
                })
        );
    }
}
