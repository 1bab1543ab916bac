/*
 * Wraps each record review call on RecordReviewServiceClient in an RxJava Completable or
 * Observable, through one shared instance. Each stream method only builds a stream whose lambda
 * calls a private worker. The worker runs when a subscriber arrives, checks connectivity, makes a
 * synchronous service call and maps its integer result: 0 succeeds and any other value becomes an
 * AceException holding that code. Read calls pass a new empty out object for the service to fill,
 * and emit it only after a 0 result.
 */
package com.belrebex.qoffice.biz.recordreview.api;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.recordreview.RecordReviewIn;
import com.belrebex.protocol.recordreview.RecordReviewOut;
import com.belrebex.protocol.recordreview.RecordReviewPage;
import com.belrebex.protocol.recordreview.RecordReviewServiceClient;
import com.belrebex.protocol.recordreview.RecordReviewUpdateVO;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RecordReviewRepository extends NetworkChecker {
    private static RecordReviewRepository instance;

    /**
     * Lazily creates the single instance. The null check is repeated inside the lock, so two
     * threads that both pass the first check still build only one instance.
     */
    public static RecordReviewRepository getInstance() {
        if (instance == null) {
            synchronized (RecordReviewRepository.class) {
                if (instance == null) {
                    instance = new RecordReviewRepository();
                }
            }
        }
        return instance;
    }

    public Completable addRecord(RecordReviewIn in) {
        return Completable.create(emitter -> doAddRecord(in, emitter));
    }

    private void doAddRecord(RecordReviewIn in, CompletableEmitter emitter) throws Exception {
        // When the connectivity check fails, the worker returns here before any service call is
        // made.
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        int result = RecordReviewServiceClient.get()
                .addAndPush(in);

        // For example, a result of 0 completes the stream, while a result of 7 ends it with
        // AceException(7).
        if (result == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    /**
     * Fetches one page filtered by type. Unlike listReceivedRecords, it takes no start index.
     */
    public Observable<RecordReviewPage> listRecords(Integer pageSize, Integer type) {
        return Observable.create(emitter -> fetchList(pageSize, type, emitter));
    }

    private void fetchList(Integer pageSize, Integer type, ObservableEmitter<RecordReviewPage> emitter)
            throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        // The list call fills this page in place, so the page is emitted only when the returned
        // code is 0.
        RecordReviewPage out = new RecordReviewPage();
        int result = RecordReviewServiceClient.get()
                .list(pageSize, type, out);

        if (result == 0) {
            emitter.onNext(out);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    /**
     * Emits the filled detail for drid once and then completes. No item is emitted on a nonzero
     * code.
     */
    public Observable<RecordReviewOut> getDetail(Long drid) {
        return Observable.create(emitter -> fetchDetail(drid, emitter));
    }

    private void fetchDetail(Long drid, ObservableEmitter<RecordReviewOut> emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        RecordReviewOut out = new RecordReviewOut();
        int result = RecordReviewServiceClient.get()
                .recordReviewDetail(drid, out);

        if (result == 0) {
            emitter.onNext(out);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    /**
     * Sends the update object and completes on a 0 result, emitting no item.
     */
    public Completable updateRecord(RecordReviewUpdateVO in) {
        return Completable.create(emitter -> doUpdate(in, emitter));
    }

    private void doUpdate(RecordReviewUpdateVO in, CompletableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        int result = RecordReviewServiceClient.get()
                .update(in);

        if (result == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    /**
     * Delete and revert both send the record id together with a uid, and both complete without a
     * value on a 0 result.
     */
    public Completable deleteRecord(Long drid, String uid) {
        return Completable.create(emitter -> doDelete(drid, uid, emitter));
    }

    private void doDelete(Long drid, String uid, CompletableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        int result = RecordReviewServiceClient.get()
                .delete(drid, uid);

        if (result == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    public Completable revertRecord(Long drid, String uid) {
        return Completable.create(emitter -> doRevert(drid, uid, emitter));
    }

    private void doRevert(Long drid, String uid, CompletableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        int result = RecordReviewServiceClient.get()
                .revert(drid, uid);

        if (result == 0) {
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    /**
     * Fetches pages of received records by page size and start index through receiverList, with
     * the same 0-or-error mapping.
     */
    public Observable<RecordReviewPage> listReceivedRecords(Integer pageSize, Integer startIndex) {
        return Observable.create(emitter -> fetchReceivedList(pageSize, startIndex, emitter));
    }

    private void fetchReceivedList(Integer pageSize, Integer startIndex, ObservableEmitter<RecordReviewPage> emitter)
            throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        RecordReviewPage out = new RecordReviewPage();
        int result = RecordReviewServiceClient.get()
                .receiverList(pageSize, startIndex, out);

        if (result == 0) {
            emitter.onNext(out);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(result));
        }
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain a repository.
     */
    private RecordReviewRepository() {
    }
}
