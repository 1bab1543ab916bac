/*
 * Wraps three WorkNumClient calls as RxJava sources: processing one backlog item, fetching counts
 * per organization and fetching the items themselves. Each source makes its call only when
 * subscribed and first runs the inherited connection check. A return code of 0 then becomes
 * success, and any other code becomes an AceException carrying that code.
 */
package com.belrebex.qoffice.biz.backlog.remote;

import com.belrebex.base.component.aace.wrapper.ErrorHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.worknum.BacklogInfo;
import com.belrebex.protocol.worknum.WorkNumClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BacklogRepository extends NetworkChecker {
  /**
   * Lazily creates the single instance; the second null check inside the lock stops two threads
   * that both saw null from each creating one.
   */
  public static BacklogRepository getInstance() {
    if (instance == null) {
      synchronized (BacklogRepository.class) {
        if (instance == null) {
          instance = new BacklogRepository();
        }
      }
    }
    return instance;
  }

  private static BacklogRepository instance;

  private BacklogRepository() {
  }

  public Completable processBacklog(final int type, final String businessId, final
     String businessStr, final String code) {
    // The client call is made again for every subscriber.
    return Completable.create(emitter -> doProcessBacklog(type, businessId, businessStr, code, emitter));
  }

  private void doProcessBacklog(int type,
                                String businessId,
                                String businessStr,
                                String code,
                                CompletableEmitter emitter) throws Exception {
    if (!isThereInternetConnection(emitter)) {
      return;
    }

    // The org id is not a parameter; it is read from the current account at call time.
    long orgId = AccountManager.getInstance().getCurrentOrgId();

    final ErrorHolder error = new ErrorHolder();
    final int rc = WorkNumClient.get().processBacklog(type, orgId, businessId, businessStr,
        code, error);

    // Only processing failures include the error text collected in ErrorHolder; the count and item
    // fetches report the code alone.
    if (rc == 0) {
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(rc, error.get()));
    }
  }

  public Observable<TreeMap<Long, Integer>> getBacklogCounts(final ArrayList<Long> orgIds) {
    return Observable.create(emitter -> fetchBacklogCounts(orgIds, emitter));
  }

  private void fetchBacklogCounts(ArrayList<Long> orgIds,
                                  ObservableEmitter<TreeMap<Long, Integer>> emitter) throws Exception {
    if (!isThereInternetConnection(emitter)) {
      return;
    }

    // The client fills this map, and the TreeMap keeps the counts ordered by org id; it is emitted
    // once.
    final TreeMap<Long, Integer> map = new TreeMap<>();
    final int rc = WorkNumClient.get().getBacklogNum(orgIds, map);

    if (rc == 0) {
      emitter.onNext(map);
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(rc));
    }
  }

  public Observable<List<BacklogInfo>> getBacklogInfos(final ArrayList<Long> orgIds) {
    return Observable.create(emitter -> fetchBacklogInfos(orgIds, emitter));
  }

  private void fetchBacklogInfos(ArrayList<Long> orgIds,
                                 ObservableEmitter<List<BacklogInfo>> emitter) throws Exception {
    if (!isThereInternetConnection(emitter)) {
      return;
    }

    final ArrayList<BacklogInfo> result = new ArrayList<>();
    final int rc = WorkNumClient.get().getBacklogInfo(orgIds, result);

    if (rc == 0) {
      emitter.onNext(result);
      emitter.onComplete();
    } else {
      emitter.onError(new AceException(rc));
    }
  }
}
