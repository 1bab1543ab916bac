/*
 * Wraps blocking UserStorageCenterClient calls that read, add, batch-add and delete a user's
 * attention entries, each inside an RxJava Observable. Each public method returns a cold
 * Observable whose private do-method runs on every subscription, on the subscribing thread. Each
 * do-method passes the emitter to the inherited network check, then calls the client with holder
 * objects it fills as outputs. It turns a non-zero result code into an AceException carrying that
 * code. On success it emits one value and completes: the version, together with the user list for
 * a query.
 */
package com.belrebex.qoffice.biz.main.especially.attention;

import android.support.v4.util.Pair;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.TreeMap;

public class UserAttentionRepository extends NetworkChecker {

    private static UserAttentionRepository instance;

    private UserAttentionRepository() {}

    /**
     * Created on the first call; later calls return that same instance.
     */
    public static UserAttentionRepository getInstance() {
        if (instance == null) {
            instance = new UserAttentionRepository();
        }
        return instance;
    }

    public Observable<Pair<Long, ArrayList<StorageUser>>> queryAttentions(long userId) {
        // Nothing is queried until subscription, and each new subscriber triggers a fresh query.
        return Observable.create((ObservableOnSubscribe<Pair<Long, ArrayList<StorageUser>>>) e -> {
            doQueryAttentions(userId, e);
        });
    }

    private void doQueryAttentions(long userId, ObservableEmitter e) throws Exception {
        // Only when the inherited check passes is the client called; otherwise this method emits
        // nothing itself.
        if (isThereInternetConnection(e)) {
            LongHolder version = new LongHolder();
            ArrayList<StorageUser> userList = new ArrayList<>();
            // The version holder and list are filled by the client as outputs, and result 0 is the
            // only code treated as success.
            int result = UserStorageCenterClient.get().getUserAttention(userId, version, userList);
            if (result == 0) {
                // The Pair's first value is the version and its second the user list filled by the
                // client.
                e.onNext(new Pair<>(version.getValue(), userList));
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<Long> addAttention(String name, String uid) {
        return Observable.create((ObservableOnSubscribe<Long>) e -> {
            doAddAttention(name, uid, e);
        });
    }

    private void doAddAttention(String name, String uid, ObservableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            BooleanHolder success = new BooleanHolder();
            LongHolder version = new LongHolder();
            int result = UserStorageCenterClient.get().addUserAttention(name, uid, success, version);
            if (result == 0) {
                // Result 0 alone is not enough here: a false success flag is still reported, as
                // AceException(999).
                if (success.getValue()) {
                    e.onNext(version.getValue());
                    e.onComplete();
                } else {
                    e.onError(new AceException(999));
                }
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * The whole map goes to the client in one call, so the emitter gets one version or one error
     * for the batch.
     */
    public Observable<Long> addAttentionBatch(TreeMap<String, String> userMap) {
        return Observable.create((ObservableOnSubscribe<Long>) e -> {
            doAddAttentionBatch(userMap, e);
        });
    }

    private void doAddAttentionBatch(TreeMap<String, String> userMap, ObservableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            BooleanHolder success = new BooleanHolder();
            LongHolder version = new LongHolder();
            int result = UserStorageCenterClient.get().addUserAttentionBatch(userMap, success, version);
            if (result == 0) {
                if (success.getValue()) {
                    e.onNext(version.getValue());
                    e.onComplete();
                } else {
                    e.onError(new AceException(999));
                }
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<Long> delAttention(String uid) {
        return Observable.create((ObservableOnSubscribe<Long>) e -> {
            doDelAttention(uid, e);
        });
    }

    private void doDelAttention(String uid, ObservableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder version = new LongHolder();
            // Deletion has no success flag, so the result code alone decides between the version
            // and an error.
            int result = UserStorageCenterClient.get().delUserAttention(uid, version);
            if (result == 0) {
                e.onNext(version.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

}
