/*
 * Keeps group records in a concurrent map keyed by cid, backed by CoreManager's group store, and
 * feeds the group search index. getGroups fetches joined groups from the server using a stored
 * version, then toGroupVos replaces the cache, saves to the store and updates or deletes IM
 * conversations. getGroupList rebuilds the cache from the store, preferring cached instances.
 * getGroup and findGroupByOrgDept read the cache first and fall back to the store. Index entries
 * take the form of the group name followed by member names, joined with "|".
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.protocol.groupchat.GetGroupBaseInfoCallback;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.data.GroupData;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.app.DataManagerHub;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GroupDataImpl extends NetworkChecker implements GroupData {

    /**
     * The map is shared between the Rx subscribe threads and direct callers. getGroupList and
     * toGroupVos both clear it and refill it, so after either call it holds only that call's
     * groups.
     */
    private ConcurrentHashMap<Long, GroupVo> groupCache = new ConcurrentHashMap<>();

    @Override
    public void fetchGroupBaseInfo(final long cid, String signal, String bodyRsa, final DataCallback<GroupVo> callback) {
        class GroupCallback extends GetGroupBaseInfoCallback {
            @Override
            protected void process(final int errorCode, final GroupInfo info) {
                // The vo is built and delivered only when reportGroupError returns true, through
                // ThreadUtils.post. The fetched group is not put in the cache or the store.
                if (ErrorHelper.reportGroupError(errorCode, callback)) {
                    ThreadUtils.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    GroupVo vo = new GroupVo();
                                    vo.setFromNet(info);
                                    callback.onDataReceived(vo);
                                }
                            }
                    );
                }
            }
        }
        GroupChatClient.get().async_getGroupBaseInfo(cid, bodyRsa, signal, 500, new GroupCallback());
    }

    /**
     * Updates all three views of a group: memory, the persistent store, and the search index entry
     * built from its member names. The index is skipped if the group has an empty name.
     */
    public void cacheGroup(GroupVo group) {
        groupCache.put(group.cid, group);
        CoreManager.getInstance().getGroupStore().saveGroup(group);
        saveMemberNames(group);
    }

    @Override
    public void deleteGroup(long cid) {
        groupCache.remove(cid);
        CoreManager.getInstance().getGroupStore().deleteGroup(cid);
    }

    @Override
    public GroupVo findDirectGroup(String peerUid) {
        List<GroupVo> groupList = CoreManager.getInstance().getGroupStore().loadGroups();
        if (groupList != null && groupList.size() > 0) {
            for (GroupVo group : groupList) {
                if (group.memberCount == 2 && group.members != null && group.members.size() == 2) {
                    for (GroupUser user : group.members) {
                        if (user.getUserId().equals(peerUid)) {
                            return group;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Observable<List<GroupVo>> getGroupList() {
        return Observable.create(new ObservableOnSubscribe<List<GroupVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GroupVo>> e) throws Exception {
                List<GroupVo> groups = CoreManager.getInstance().getGroupStore().loadGroups();
                if (CollectionUtils.isEmpty(groups)) {
                    // An empty store also empties the cache, so later getGroup calls fall through
                    // to the store.
                    groupCache.clear();
                    e.onNext(new ArrayList<GroupVo>());
                } else {
                    List<GroupVo> result = new ArrayList<>();
                    for (GroupVo group : groups) {
                        // prefer the cached instance over the one loaded from the database
                        if (groupCache.containsKey(group.cid)) {
                            result.add(groupCache.get(group.cid));
                        } else {
                            result.add(group);
                        }
                    }
                    groupCache.clear();
                    for (GroupVo group : result) {
                        groupCache.put(group.cid, group);
                    }
                    e.onNext(result);
                }
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<List<GroupVo>> getGroups(final boolean reload) {
        return Observable.create(new ObservableOnSubscribe<List<GroupInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GroupInfo>> e) throws Exception {
                if (isThereInternetConnection()) {
                    BooleanHolder completeHolder = new BooleanHolder();
                    long version = SharedPrefs.getInstance().getLong("group_version_new");
                    if (reload) {
                        version = 0;
                    }
                    ArrayList<GroupInfo> netResult = new ArrayList<>();
                    LongHolder versionHolder = new LongHolder();
                    // The stored version advances and the received list is emitted and mapped
                    // only when the call returns 0.
                    int ret = GroupChatClient.get().getJoinedGroups(version, 1, completeHolder, netResult, versionHolder);
                    if (ret == 0) {
                        // Stores the version returned by the server so that the next non-reload
                        // call sends it.
                        SharedPrefs.getInstance().putLong("group_version_new", versionHolder.getValue());
                        e.onNext(netResult);
                    }
                }
                e.onComplete();
            }
        }).map(new Function<List<GroupInfo>, List<GroupVo>>() {
            @Override
            public List<GroupVo> apply(@NonNull List<GroupInfo> netResult) throws Exception {
                // save to memory and db
                List<GroupVo> result = toGroupVos(netResult);
                for (GroupInfo info : netResult) {
                    saveAvatarNames(info);
                }
                return result;
            }
        });
    }

    /**
     * The cache is cleared first, so an empty or null netResult leaves it empty and saves nothing.
     * In that case every secured type-2 conversation is then removed below. For example, if the
     * server returns groups 10 and 20 and a secured conversation "30" exists, "30" is deleted.
     */
    private List<GroupVo> toGroupVos(List<GroupInfo> netResult) {
        ConversationManagerImpl imData = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        List<GroupVo> result = new ArrayList<>();
        List<ChatConversation> updateGroupDataSource = new ArrayList<>();
        groupCache.clear();
        if (netResult != null && netResult.size() > 0) {
            for (GroupInfo info : netResult) {
                GroupVo vo = new GroupVo();
                vo.setFromNet(info);
                // Conversations already open for a returned group are refreshed from the new vo
                // and re-added in one batch after the deletions.
                ChatConversation dataSource = (ChatConversation) imData.getGroupMessageSource(String.valueOf(info.getGroupId()));
                if (dataSource != null) {
                    dataSource.loadFromGroup(vo);
                    updateGroupDataSource.add(dataSource);
                }
                result.add(vo);
                groupCache.put(vo.cid, vo);
            }
            CoreManager.getInstance().getGroupStore().saveGroups(result);
        }
        List<ChatConversation> dataSources = imData.getGroupList();
        List<String> deleteCids = new ArrayList<>();
        // conversations whose group is no longer in the joined list are removed
        for (MessageDataSource source : dataSources) {
            // getConversationId must parse as a long, or Long.valueOf throws. Only conversations
            // of type 2 that are secured and absent from the cache are deleted.
            if (source.getConversationType() == 2 && source.isSecured() && !groupCache.containsKey(Long.valueOf(source.getConversationId()))) {
                deleteCids.add(source.getConversationId());
            }
        }
        if (deleteCids.size() > 0) {
            imData.deleteGroups(deleteCids);
        }
        if (updateGroupDataSource.size() > 0) {
            imData.addConversations(updateGroupDataSource);
        }

        return result;
    }

    @Override
    public GroupVo getGroup(long cid) {
        GroupVo result = groupCache.get(cid);
        if (result == null) {
            result = CoreManager.getInstance().getGroupStore().loadGroup(cid);
            if (result != null) {
                groupCache.put(cid, result);
            }
        }
        return result;
    }

    /**
     * Builds the entry as the group name followed by the non-empty avatar user names. For example,
     * "Sales" with "Ann" and "Bo" gives "Sales|Ann|Bo". A group with no named users gives "Sales|"
     * because the empty string is still joined.
     */
    private void saveAvatarNames(GroupInfo info) {
        ArrayList<GroupUser> users = info.getAvatarUser();
        String userNames = "";
        if (users != null && users.size() > 0) {
            List<String> temp = new ArrayList<>();
            for (GroupUser user : users) {
                if (!TextUtils.isEmpty(user.getUserName())) {
                    temp.add(user.getUserName());
                }
            }
            if (temp.size() > 0) {
                userNames = Joiner.on("|").join(temp);
            }
        }
        // The name check comes after the names are gathered, so an unnamed group is never indexed.
        if (TextUtils.isEmpty(info.getGroupName())) return;
        IndexManager.instance.getGroupIndex().addEntry(info.getGroupId(), Joiner.on("|").join(info.getGroupName(), userNames), false);
    }

    /**
     * Works like saveAvatarNames but uses the full member list of a GroupVo. cacheGroup calls it.
     */
    private void saveMemberNames(GroupVo vo) {
        List<GroupUser> users = vo.members;
        String userNames = "";
        if (users != null && users.size() > 0) {
            List<String> temp = new ArrayList<>();
            for (GroupUser user : users) {
                if (!TextUtils.isEmpty(user.getUserName())) {
                    temp.add(user.getUserName());
                }
            }
            if (temp.size() > 0) {
                userNames = Joiner.on("|").join(temp);
            }
        }
        if (TextUtils.isEmpty(vo.name)) return;
        IndexManager.instance.getGroupIndex().addEntry(vo.cid, Joiner.on("|").join(vo.name, userNames), false);
    }

    @Override
    public GroupVo findGroupByOrgDept(long orgId, long deptId) {
        for (GroupVo groupVo : groupCache.values()) {
            if (groupVo.orgId >0 && groupVo.orgId == orgId && groupVo.departmentId == deptId) {
                return groupVo;
            }
        }
        List<GroupVo> localGroups= CoreManager.getInstance().getGroupStore().queryGroupsByOrgDept(orgId, deptId);
        if (localGroups != null && localGroups.size()>0) {
            for (GroupVo groupVo : localGroups) {
                groupCache.put(groupVo.cid, groupVo);
                if (groupVo.orgId >0 && groupVo.orgId == orgId && groupVo.departmentId == deptId) {
                    return groupVo;
                }
            }
        }
        return null;
    }

    @Override
    public void clearCache() {
        groupCache.clear();
    }

    /**
     * Empty names sort first. Names starting with a non-CJK character sort before those starting
     * with a CJK character. Ties within a group are settled by the default-locale Collator. If
     * both names are empty, 0 is returned.
     */
    public static Comparator<GroupVo> groupNameComparator = new Comparator<GroupVo>() {
        private final Collator collator = Collator.getInstance();
        @Override
        public int compare(GroupVo u1, GroupVo u2) {
            String name1 = u1.name;
            String name2 = u2.name;
            if (TextUtils.isEmpty(name1)) return TextUtils.isEmpty(name2) ? 0 : -1;
            if (TextUtils.isEmpty(name2)) return 1;
            // Only the first character decides which bucket a name falls in. For example, "alpha"
            // against "北京" returns -1 without reaching the collator.
            char w1 = name1.charAt(0);
            char w2 = name2.charAt(0);
            boolean isEn1 = !AppUtils.isCjkChar(w1);
            boolean isEn2 = !AppUtils.isCjkChar(w2);
            if (isEn1 && !isEn2) return -1;
            if (!isEn1 && isEn2) return 1;
            return collator.compare(name1, name2);
        }
    };
}
