/*
 * Fetches remote contact data and keeps local caches of it in step. The public-service list is
 * requested with a version number kept in SharedPrefs; a changed list is converted to ServiceVO,
 * stored in the service manager and used to rebuild the service phone search index, and
 * loadServices serves that stored list before falling back to the network. Recent receiver groups
 * are first replayed from a JSON copy in SharedPrefs, then fetched incrementally from the user
 * storage center, which rewrites the same copy. Both network paths stop early when
 * isThereInternetConnection, given the emitter, reports no connection.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.protocol.publicservice.AllServiceStruct;
import com.belrebex.protocol.publicservice.PublicServiceClient;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.qoffice.biz.contacts.data.ServiceRepository;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ContactsRemoteSourceImpl extends NetworkChecker implements ServiceRepository {

    @Override
    public Observable<List<ServiceVO>> getServices() {
        // The fetch runs inside the emitter, so an exception thrown by fetchServices reaches
        // subscribers as onError; the RxJava transformer then applies the scheduling named in
        // RxTransformers.
        return Observable.<List<ServiceVO>>create(emitter -> {
            fetchServices(emitter);
        }).compose(RxTransformers.backgroundToMainDelayError());
    }

    private void fetchServices(ObservableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        int localversion = SharedPrefs.getInstance().getInt("serviceversion");
        IntHolder netVersion = new IntHolder();
        ArrayList<AllServiceStruct> all = new ArrayList<>();
        // The server fills netVersion and the all list; any nonzero code is treated as failure and
        // nothing is stored.
        int errorCode = PublicServiceClient.get().getPublicService(localversion, netVersion, all);
        if (errorCode != 0) {
            emitter.onError(new AceException(errorCode));
            return;
        }

        List<ServiceVO> allVo = new ArrayList<>();
        // The new version is stored before the comparison below, even when the returned list is
        // empty.
        SharedPrefs.getInstance().putInt("serviceversion", netVersion.getValue());
        // Lists are converted only when the version moved or the server reports 0; for example
        // local 5 and net 5 skip conversion, so an empty list is emitted, while local 5 and net 6
        // convert every entry.
        if (localversion != netVersion.getValue() || netVersion.getValue() == 0) {
            // An empty server list leaves the stored services and the search index as they were.
            if (all.size() > 0) {
                for (AllServiceStruct s : all) {
                    ServiceVO vo = new ServiceVO();
                    vo.setFromNet(s);
                    allVo.add(vo);
                }

                CoreManager.getInstance().getServiceManager().saveServices(allVo);
                IndexManager.instance.getServicePhoneIndex().rebuild(allVo);
            }
        }

        emitter.onNext(allVo);
        emitter.onComplete();
    }


    @Override
    public void loadServices(DataCallback<List<ServiceVO>> callback) {
        // Cache first: only a null or empty stored list triggers a network fetch.
        List<ServiceVO> cached = CoreManager.getInstance().getServiceManager().getServices();
        if (cached == null || cached.size() <= 0) {
            // On failure the observer's onError does nothing, so the callback is not called in
            // that case.
            getServices().subscribe(new io.reactivex.observers.DisposableObserver<List<ServiceVO>>() {
                @Override
                public void onNext(List<ServiceVO> serviceVOS) {
                    onServicesReceived(serviceVOS);
                }

                private void onServicesReceived(List<ServiceVO> services) {
                    callback.onDataReceived(services);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            callback.onDataReceived(cached);
        }

    }

    @Override
    public Observable getLatestReceiverGroups() {
        // concat subscribes to the network source only after the cached source completes, so a
        // subscriber can get the cached groups first and then the fresh ones.
        return Observable.concat(getCachedReceivers(), getRecentContactGroups())
                .compose(RxTransformers.ioToMainDelayError());
    }

    private Observable getCachedReceivers() {
        return Observable.create(emitter -> {
            readCachedReceivers(emitter);
        });
    }

    private void readCachedReceivers(ObservableEmitter emitter) throws Exception {
        // This key is written by fetchRecentContacts, which keeps the cache in the same List of
        // List of UserVo shape read here.
        String text = SharedPrefs.getInstance().getString("schedule_latest_receiver");
        List<List<UserVo>> cached = null;
        if (!TextUtils.isEmpty(text)) {
            cached = GsonUtils2.fromJson(text, new TypeToken<List<List<UserVo>>>() {
            }.getType());
        }
        // A missing cache still produces one emission, an empty list, so concat moves on to the
        // network source.
        emitter.onNext(cached == null ? new ArrayList<>() : cached);
        emitter.onComplete();
    }

    private Observable getRecentContactGroups() {
        return Observable.create(emitter -> {
            fetchRecentContacts(emitter);
        });
    }

    private void fetchRecentContacts(ObservableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        TreeMap<Long, ArrayList<StorageUser>> result = new TreeMap<>();
        // Stores the server's last update time; 0 is used when nothing has been fetched yet.
        long lastTime = SharedPrefs.getInstance().getLongOrDefault("recent_contacts", 0L);
        LongHolder updateTime = new LongHolder();
        int errorCode = UserStorageCenterClient.get().getRecentContacts(0, 2, lastTime, result, updateTime);
        if (errorCode != 0) {
            emitter.onError(new AceException(errorCode));
            return;
        }

        // The returned update time is saved so the next call passes it as lastTime.
        SharedPrefs.getInstance().putLong("recent_contacts", updateTime.getValue());
        List<List<UserVo>> resultList = new ArrayList<>();
        if (result.size() > 0) {
            // The TreeMap yields groups in ascending key order and each is inserted at index 0, so
            // the result is reversed: keys 1, 2, 3 give groups ordered 3, 2, 1.
            for (ArrayList<StorageUser> users : result.values()) {
                if (users == null || users.size() <= 0) {
                    continue;
                }
                List<UserVo> temp = new ArrayList<>();
                for (StorageUser user : users) {
                    // Users lacking a name or uid are dropped; a uid that is not a decimal number
                    // makes Long.valueOf throw, which ends the stream with onError.
                    if (!TextUtils.isEmpty(user.getName()) && !TextUtils.isEmpty(user.getUid())) {
                        UserVo vo = new UserVo(Long.valueOf(user.getUid()), user.getName());
                        vo.isLogin = true;
                        temp.add(vo);
                    }
                }
                if (temp.size() > 0)
                    resultList.add(0, temp);
            }
        }

        // Only a nonempty result overwrites the cache and is emitted; otherwise the stream just
        // completes and subscribers keep the cached groups from the first source.
        if (resultList.size() > 0) {
            SharedPrefs.getInstance().putString("schedule_latest_receiver", GsonUtils2.toJson(resultList));
            emitter.onNext(resultList);
        }

        emitter.onComplete();
    }
}
