/*
 * Talks to the collection service through CollectClient and turns its integer result codes into
 * RxJava streams. Each public method only wraps the work in Observable.create or
 * Completable.create, so the network call runs on subscription, on whatever scheduler the
 * subscriber uses. Every call first runs the inherited connectivity check with the emitter. A
 * result code of zero means success, and any other code becomes an AceException error.
 */
package com.belrebex.qoffice.biz.collection.remote;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.collect.CollectClient;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.collection.model.mapper.CollectionMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class CollectionRemote extends NetworkChecker {
    private static CollectionRemote instance;

    private CollectionRemote() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CollectionRemote getInstance() {
        if (instance == null) {
            instance = new CollectionRemote();
        }
        return instance;
    }

    public Observable<CollectionListVo> fetchPage(long offset) {
        return Observable.create( emitter -> doFetchPage(offset, emitter));
    }

    private void doFetchPage(long offset, ObservableEmitter<CollectionListVo> emitter) throws Exception {
        // When the connectivity check fails, the method returns here without calling the client.
        if (!isThereInternetConnection(emitter)) {
            return;
        }
        ArrayList<CollectInfo> list = new ArrayList<>();
        BooleanHolder more = new BooleanHolder();
        // Requests 20 items starting at offset; the client fills list and sets the holder, whose
        // value is passed on as the page's isEnd.
        int code = CollectClient.get().getData(offset, 20L, list, more);
        if (code == 0) {
            // Items are converted in the order the service returned them.
            List<CollectionVo> vos = new ArrayList<>(list.size());
            for (CollectInfo info : list) {
                vos.add(CollectionMapper.INSTANCE.ace2Vo(info));
            }
            emitter.onNext(new CollectionListVo(vos, more.getValue()));
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(code));
        }
    }

    public Completable add(CollectionVo vo) {
        return Completable.create(emitter -> doAdd(vo, emitter));
    }

    private void doAdd(CollectionVo vo, CompletableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }
        // The item is converted to the protocol type before sending. Nothing is stored locally
        // here; CollectionRepository does that after completion.
        CollectInfo info = CollectionMapper.INSTANCE.vo2Ace(vo);
        int code = CollectClient.get().addInfo(info);
        if (code == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(code));
        }
    }

    public Completable delete(String id) {
        return Completable.create(emitter -> doDelete(id, emitter));
    }

    private void doDelete(String id, CompletableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }
        // As with add, only a zero code completes the stream.
        int code = CollectClient.get().delInfo(id);
        if (code == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(code));
        }
    }
}
