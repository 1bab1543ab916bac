/*
 * Adds, modifies, deletes and lists an organization's tag groups through TagGroupSrvClient, and
 * keeps a JSON copy of the list in SharedPrefs under one key, "schedule_tag_receiver". Each remote
 * call runs when its Rx source is subscribed and first checks the network with
 * isThereInternetConnection. A result code of 0 updates the local copy and completes; any other
 * code is emitted as an AceException carrying that code. getTagGroups emits the saved list first
 * and then the freshly fetched one.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.taggroupsrv.TagGroupDetail;
import com.belrebex.protocol.taggroupsrv.TagGroupSrvClient;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TagGroupRepository extends NetworkChecker {

    private static TagGroupRepository instance;


    private TagGroupRepository() {
    }


    /**
     * The instance is created on the first call.
     */
    public static TagGroupRepository getInstance() {
        if (instance == null) {
            instance = new TagGroupRepository();
        }
        return instance;
    }

    public Completable addTagGroup2(final long orgId, final TagGroupVO tagGroup) {
        // Nothing runs until subscription; with no subscribeOn, the call runs on the subscriber's
        // thread.
        return Completable.create(emitter -> addTagGroupRemote(orgId, tagGroup, emitter));
    }

    private void addTagGroupRemote(long orgId, TagGroupVO tagGroup, CompletableEmitter emitter) throws Exception {
        // The emitter is handed to the check; when it returns false, this method emits nothing
        // further itself.
        if (isThereInternetConnection(emitter)) {
            LongHolder longHolder = new LongHolder();
            int t = TagGroupSrvClient.get().addTagGroup(orgId, tagGroup.toAce(), longHolder);
            if (t == 0) {
                // The id filled in by the service is set before caching, so the saved copy carries
                // the server id.
                tagGroup.setBId(longHolder.getValue());
                cacheTagGroup(tagGroup);

                emitter.onComplete();
            } else {
                emitter.onError(new AceException(t));
            }
        }
    }

    public Completable modifyTagGroup(final long orgId, final TagGroupVO tagGroup) {
        return Completable.create(emitter -> modifyTagGroupRemote(orgId, tagGroup, emitter));
    }

    private void modifyTagGroupRemote(long orgId, TagGroupVO tagGroup, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int t = TagGroupSrvClient.get().modTagGroup(orgId, tagGroup.toAce());
            if (t == 0) {
                cacheTagGroup(tagGroup);

                emitter.onComplete();
            } else {
                emitter.onError(new AceException(t));
            }
        }
    }

    public Completable deleteTagGroup(final long orgId, final long tagGroupId) {
        return Completable.create(emitter -> deleteTagGroupRemote(orgId, tagGroupId, emitter));
    }

    private void deleteTagGroupRemote(long orgId, long tagGroupId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int t = TagGroupSrvClient.get().delTagGroup(orgId, tagGroupId);
            if (t == 0) {
                // Removal relies on TagGroupVO equality with an instance built from only the id.
                removeCachedTagGroup(new TagGroupVO(tagGroupId));

                emitter.onComplete();
            } else {
                emitter.onError(new AceException(t));
            }
        }
    }

    public Observable<List<TagGroupVO>> getTagGroups(long orgId) {
        // concat subscribes to the network fetch only after the cache source completes, so an
        // online subscriber gets two lists, cached then fresh. A failed fetch sends an error after
        // the cached list.
        return Observable.concat(getCachedTagGroups(orgId), fetchTagGroups(orgId));
    }

    private Observable<List<TagGroupVO>> fetchTagGroups(final long orgId) {
        return Observable.create((ObservableOnSubscribe<List<TagGroupVO>>) emitter -> fetchTagGroupsRemote(orgId, emitter)).subscribeOn(Schedulers.io());
    }

    private void fetchTagGroupsRemote(long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<TagGroupDetail> tagGroups = new ArrayList<>();
            int t = TagGroupSrvClient.get().getTagGroupList(orgId, tagGroups);
            if (t == 0) {
                List<TagGroupVO> result = new ArrayList<>();
                for (TagGroupDetail tagGroup : tagGroups) {
                    TagGroupVO vo = new TagGroupVO(tagGroup);
                    result.add(vo);
                }

                // The whole saved list is overwritten before the fresh list is emitted.
                saveTagGroups(result);

                emitter.onNext(result);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(t));
            }
        }
    }

    private Observable<List<TagGroupVO>> getCachedTagGroups(final long orgId) {
        return Observable.create((ObservableOnSubscribe<List<TagGroupVO>>) emitter -> readCachedTagGroups(emitter)).subscribeOn(Schedulers.io());
    }

    private void readCachedTagGroups(ObservableEmitter emitter) throws Exception {
        List<TagGroupVO> tagGroupVOs = loadSavedTagGroups();

        // A null load becomes an empty list, so the cache source always emits once before
        // completing.
        emitter.onNext(tagGroupVOs == null ? new ArrayList<>() : tagGroupVOs);
        emitter.onComplete();
    }

    private void saveTagGroups(List<TagGroupVO> tagGroups) {
        SharedPrefs.getInstance().putString("schedule_tag_receiver", AppUtils.toJsonNoEscape(tagGroups));
    }

    private List<TagGroupVO> loadSavedTagGroups() {
        String json = SharedPrefs.getInstance().getString("schedule_tag_receiver");

        return AppUtils.fromJsonWithType(json, new TypeToken<List<TagGroupVO>>() {
        });
    }

    /**
     * An equal group already saved is replaced at the same index; a new one goes to the front. For
     * example, [A, B] with a modified B becomes [A, B'], and a new C gives [C, A, B].
     */
    private void cacheTagGroup(TagGroupVO tagGroup) {
        List<TagGroupVO> saved = loadSavedTagGroups();

        if (saved == null) {
            saved = new ArrayList<>();
        }
        if (saved.contains(tagGroup)) {
            int index = saved.indexOf(tagGroup);
            saved.remove(index);
            saved.add(index, tagGroup);
        } else {
            saved.add(0, tagGroup);
        }

        saveTagGroups(saved);
    }

    private void removeCachedTagGroup(TagGroupVO tagGroup) {
        List<TagGroupVO> saved = loadSavedTagGroups();
        // With no saved list there is nothing to remove, and nothing is written.
        if (saved == null) {
            return;
        }
        saved.remove(tagGroup);

        saveTagGroups(saved);
    }
}
