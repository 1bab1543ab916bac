/*
 * Keeps the user's frequent contacts in step between the server through FrequentContactsClient,
 * the frequent-user DAO and memory. frequentUserMap, keyed by uid string, is the working copy that
 * loading, fetching, adding and removing write; notifyFrequentChanged then posts a task to
 * ComponentManager's handler that rebuilds the sorted frequentUsers list from it and posts
 * EventFrequentRefresh on the EventBus. Operations that change the server run inside Rx
 * Completables or Observables and touch the map and database only after the server returns 0.
 * Entries from the database or server pass through mergeWithUserInfo, which fills them from
 * matching contact records.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.eventbus.EventFrequentRefresh;
import com.belrebex.protocol.frequentcontacts.ContactsInfo;
import com.belrebex.protocol.frequentcontacts.FrequentContactsClient;
import com.belrebex.qoffice.biz.contacts.data.FrequentUserSource;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrequentContactsManager extends NetworkChecker implements FrequentUserSource {

    /**
     * Sorted snapshot returned by getFrequentUsers; apart from clearFrequentUsers it is rewritten
     * only by the runnable notifyFrequentChanged posts, so it lags the map until that runs.
     */
    private List<FrequentUserVo> frequentUsers = new CopyOnWriteArrayList<>();
    private ConcurrentHashMap<String, FrequentUserVo> frequentUserMap = new ConcurrentHashMap<>();
    private boolean loaded = false;

    private int idCounter;

    @Override
    public void loadFrequentUsersFromDatabase() {
        // Only the first call loads; nothing resets loaded, so later calls do nothing.
        if (!loaded) {
            loaded = true;
            // Clearing first means mergeWithUserInfo finds no existing entries and builds new
            // objects for the users it matches.
            frequentUserMap.clear();
            List<FrequentUserVo> users = CoreManager.getInstance().getFrequentUserDao().getFrequentUsers();
            if (users != null && users.size() > 0) {
                for (FrequentUserVo vo : mergeWithUserInfo(users)) {
                    frequentUserMap.put(vo.uid, vo);
                }
                notifyFrequentChanged();
            }
        }
    }

    @Override
    public Completable saveFrequentUsers(final List<IUserVo> frequentUsers) {
        // Nothing is sent until the returned Completable is subscribed, and the subscriber's
        // schedulers decide which thread makes the network call.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                addFrequentContactsRemote(frequentUsers, emitter);
            }
        });
    }

    private void addFrequentContactsRemote(List<IUserVo> userVos, CompletableEmitter emitter) throws Exception {
        // When the connection check fails, the method returns before contacting the server or
        // changing local data.
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        ArrayList<ContactsInfo> cList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(userVos)) {
            for (IUserVo iUserVo : userVos) {
                ContactsInfo c = new ContactsInfo();
                c.setName(iUserVo.getName());
                c.setUid(iUserVo.getUid());
                cList.add(c);
            }
        }

        // All users go to the server in one call, so the result code covers the whole list; a null
        // or empty userVos sends an empty list and, on success, only posts a refresh.
        int ret = FrequentContactsClient.get().addFrequentContactsNew(cList);
        if (ret == 0) {
            if (userVos != null && userVos.size() > 0) {
                for (IUserVo vo : userVos) {
                    // An existing entry is updated in place, keeping its clickSize, while name,
                    // uid and modifyTime are overwritten; an unknown uid gets a new entry with
                    // FrequentUserVo's defaults.
                    FrequentUserVo frequentVo = frequentUserMap.get(vo.getUid());
                    if (frequentVo == null) {
                        frequentVo = new FrequentUserVo();
                    }
                    frequentVo.name = vo.getName();
                    frequentVo.uid = vo.getUid();
                    frequentVo.modifyTime = nextModifyTime();

                    // Both the database and the in-memory map are updated here.
                    CoreManager.getInstance().getFrequentUserDao().saveFrequentUser(frequentVo);
                    frequentUserMap.put(frequentVo.uid, frequentVo);
                }
            }

            notifyFrequentChanged();
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }

    @Override
    public Completable updateFrequentUser(final String uid, final String name) {
        // Long.valueOf runs now, not on subscribe, so a non-numeric uid makes this call throw
        // NumberFormatException.
        List<IUserVo> addVos = new ArrayList<>();
        UserVo vo = new UserVo();
        vo.uid = Long.valueOf(uid);
        vo.name = name;
        addVos.add(vo);
        return saveFrequentUsers(addVos);
    }

    @Override
    public void addFrequentUser(final String uid, final String name) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Subscribed at once and composed with RxTransformers.ioToMainCompletable(); only
        // onComplete acts, posting the refresh, and errors are ignored.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if (!isThereInternetConnection()) {
                    return;
                }

                FrequentUserVo vo = frequentUserMap.get(uid);
                // A contact already in the map gets clickSize raised by one and modifyTime set to
                // now, saved through saveFrequent without any server call; clickSize 2 becomes 3,
                // moving it ahead of contacts with 2.
                if (vo != null) {
                    vo.clickSize += 1;
                    vo.modifyTime = System.currentTimeMillis();
                    CoreManager.getInstance().getFrequentUserDao().saveFrequent(vo.getGroupFromDb());

                    frequentUserMap.put(vo.uid, vo);
                    emitter.onComplete();
                } else {
                    ArrayList<ContactsInfo> cList = new ArrayList<>();
                    ContactsInfo c = new ContactsInfo();
                    c.setUid(uid);
                    c.setName(name);
                    cList.add(c);

                    int ret = FrequentContactsClient.get().addFrequentContactsNew(cList);
                    // A new contact is stored only after the server returns 0, starting at
                    // clickSize 1 with a time from nextModifyTime.
                    if (ret == 0) {
                        FrequentUserVo newVo = new FrequentUserVo();
                        newVo.uid = uid;
                        newVo.name = name;
                        newVo.modifyTime = nextModifyTime();
                        newVo.clickSize = 1;

                        CoreManager.getInstance().getFrequentUserDao().saveFrequentUser(newVo);
                        frequentUserMap.put(newVo.uid, newVo);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        }).compose(RxTransformers.ioToMainCompletable()).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                notifyFrequentChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public boolean isFrequentUser(String uid) {
        // ConcurrentHashMap throws NullPointerException for a null key, so a null uid lands in the
        // catch and reports false.
        try {
            FrequentUserVo user = frequentUserMap.get(uid);
            return !(user == null);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Completable removeFrequentUser(final String uid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                removeFrequentContactsRemote(uid, emitter);
            }
        });
    }

    private void removeFrequentContactsRemote(String uid, CompletableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        // After the server accepts the delete, the map entry is removed and the refresh posted
        // before the database row goes; a non-zero code becomes AceException and leaves both
        // untouched.
        int ret = FrequentContactsClient.get().delFrequentContacts(uid);
        if (ret == 0) {
            frequentUserMap.remove(uid);

            notifyFrequentChanged();
            CoreManager.getInstance().getFrequentUserDao().removeFrequentUser(uid);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }


    @Override
    public void fetchFrequentUsers(final boolean reset) {
        // Each emitted server list is converted and merged in map, then applied in onNext; errors
        // are ignored, so a failed fetch keeps the current contacts.
        Observable.create(new ObservableOnSubscribe<ArrayList<ContactsInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<ContactsInfo>> e) throws Exception {
                fetchFrequentContacts(reset, e);
            }
        }).map(new Function<ArrayList<ContactsInfo>, List>() {
            @Override
            public List apply(ArrayList<ContactsInfo> cList) throws Exception {
                return toFrequentUsers(cList);
            }
        }).compose(RxTransformers.ioToMainDelayError()).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                handleFrequentUsers((List<FrequentUserVo>) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void fetchFrequentContacts(boolean reset, ObservableEmitter<ArrayList<ContactsInfo>> e) throws Exception {
        if (isThereInternetConnection()) {
            // The last server version is kept in SharedPrefs; reset sends version 0 instead.
            int version = SharedPrefs.getInstance().getInt("frequentversion_new_6.15");
            if (reset) {
                version = 0;
            }
            IntHolder ver = new IntHolder();
            ArrayList<ContactsInfo> cList = new ArrayList<>();
            int ret = FrequentContactsClient.get().getFrequentContactsNew(version, ver, cList);
            if (ret == 0) {
                // The returned version is stored even when no list is emitted. Stored 5 and
                // returned 5 emits nothing, returned 7 emits, and a reset that sends 0 and gets 7
                // emits.
                SharedPrefs.getInstance().putInt("frequentversion_new_6.15", ver.getValue());
                if (version != ver.getValue() || ver.getValue() == 0) {  //新的版本
                    e.onNext(cList);
                }
            }
        }

        // Reached with no connection and with a non-zero code too, so those cases end the stream
        // without items.
        e.onComplete();
    }

    private List toFrequentUsers(ArrayList<ContactsInfo> cList) throws Exception {
        List<FrequentUserVo> users = new ArrayList<>();
        if (cList.size() > 0) {
            for (ContactsInfo c : cList) {
                FrequentUserVo user = new FrequentUserVo();
                user.uid = c.getUid();
                user.name = c.getName();
                users.add(user);
            }
        }

        return mergeWithUserInfo(users);
    }

    private void handleFrequentUsers(List<FrequentUserVo> users) {
        // An empty list leaves the map and database as they are instead of clearing them.
        if (users != null && users.size() > 0) {
            frequentUserMap.clear();

            // Stamping from one base keeps the server's order among equal clickSize: with base T
            // the first contact gets T, the second T-1.
            long timeNow = System.currentTimeMillis();
            for (int i = 0; i < users.size(); i++) {
                FrequentUserVo vo = users.get(i);
                // 默认后面的联系人修改时间越小
                vo.modifyTime = timeNow - i;
                frequentUserMap.put(vo.uid, vo);
            }

            notifyFrequentChanged();
            CoreManager.getInstance().getFrequentUserDao().replaceFrequentUsers(users);
        }
    }

    /**
     * Returns the contacts getUsersByUids found, in its order and filled through setFromUserVo,
     * then the input entries with no matching user, in input order. A matched uid reuses its
     * existing map entry object when there is one. Each uid must parse as a long, or Long.valueOf
     * throws NumberFormatException.
     */
    private List<FrequentUserVo> mergeWithUserInfo(List<FrequentUserVo> list) {
        List<Long> uids = new ArrayList<>();
        List<FrequentUserVo> users = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        for (FrequentUserVo vo : list) {
            uids.add(Long.valueOf(vo.uid));
        }

        List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersByUids(uids);
        List<FrequentUserVo> unmatchedUsers = new ArrayList<>();
        if (userVos != null && userVos.size() > 0) {
            for (UserVo vo : userVos) {
                FrequentUserVo frequentVo = frequentUserMap.get(String.valueOf(vo.uid));
                if (frequentVo == null) {
                    frequentVo = new FrequentUserVo();
                }
                frequentVo.setFromUserVo(vo);
                users.add(frequentVo);
            }

            // An input entry counts as matched when its numeric uid equals some returned user's
            // uid; the others are kept unchanged.
            for (FrequentUserVo vo : list) {
                boolean found = false;
                for (UserVo userVo : userVos) {
                    if (Long.valueOf(vo.uid).longValue() == userVo.uid) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    unmatchedUsers.add(vo);
                }
            }
        } else {
            unmatchedUsers.addAll(list);
        }

        if (unmatchedUsers.size() > 0) {
            for (FrequentUserVo vo : unmatchedUsers) {
                users.add(vo);
            }
        }
        return users;
    }

    @Override
    public List<FrequentUserVo> getFrequentUsers() {
        return frequentUsers;
    }

    @Override
    public void clearFrequentUsers() {
        // Both collections are cleared directly and no event is posted.
        frequentUserMap.clear();
        frequentUsers.clear();
    }

    /**
     * Adds a counter from 0 to 999 to the current time so several contacts saved in one
     * millisecond still get distinct, increasing times: at time T with the counter at 0, three
     * calls give T, T+1 and T+2; after 999 the counter starts at 0 again.
     */
    private long nextModifyTime() {
        if (idCounter == 1000) {
            idCounter = 0;
        }
        return System.currentTimeMillis() + (idCounter++);
    }


    public void notifyFrequentChanged() {
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The sort runs on a separate list, and frequentUsers is refilled only once it is
                // ordered.
                frequentUsers.clear();
                List<FrequentUserVo> users = new ArrayList<>();
                for (Iterator<FrequentUserVo> iterator = frequentUserMap.values().iterator(); iterator.hasNext(); ) {
                    FrequentUserVo vo = iterator.next();
                    users.add(vo);
                }

                // Higher clickSize comes first; equal clickSize falls back to the newer
                // modifyTime. For example 3 clicks beat 1, and with equal clicks a time of T+1
                // comes before T.
                Collections.sort(users, new Comparator<FrequentUserVo>() {
                    @Override
                    public int compare(FrequentUserVo o1, FrequentUserVo o2) {
                        if (o1.clickSize - o2.clickSize == 0) {
                            return o2.modifyTime < o1.modifyTime ? -1 : (o2.modifyTime == o1.modifyTime ? 0 : 1);
                        } else {
                            return o2.clickSize - o1.clickSize;
                        }
                    }
                });
                frequentUsers.addAll(users);
                EventBus.getDefault().post(new EventFrequentRefresh());
            }
        });
    }

    @Override
    public int getFrequentCount() {
        // Counts the map, so it can differ from getFrequentUsers().size() until a posted refresh
        // has run.
        return frequentUserMap.size();
    }

}
