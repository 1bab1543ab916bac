/*
 * Runs the collection data operations for a CollectionView: loading the cached list, fetching a
 * server page, deleting an item and forwarding one to a chat. Each asynchronous call adds its
 * subscription to one composite, and its outcome goes back through the view's loading, result and
 * message callbacks. release disposes every pending subscription and drops the view. Its onError
 * handlers skip the view once it has been dropped.
 */
package com.belrebex.qoffice.biz.collection;

import android.content.Context;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.collection.cache.CollectionCache;
import com.belrebex.qoffice.biz.collection.remote.CollectionDataSource;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class CollectionPresenter {
    private CollectionView view;

    private CollectionCache collectionCache;

    private CollectionDataSource collectionSource;

    private io.reactivex.disposables.CompositeDisposable disposables;

    public CollectionPresenter(CollectionView viewCallBack) {
        // The composite is obtained here, before any load method adds a subscription to it.
        disposables = RxUtils.ensureNotDisposed(disposables);
        this.collectionCache = CoreManager.getInstance().getCollectionCache();
        this.collectionSource = DataManagerHub.getInstance().getCollectionData();
        view = viewCallBack;
    }


    /**
     * Reads every cached collection. This method does not show the loading indicator, but it hides
     * it when results or errors arrive.
     */
    public void loadCollections() {
        disposables.add(
                collectionCache.loadAll()
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(
                                new DisposableObserver<List<CollectionVo>>() {
                                    @Override
                                    public void onNext(List<CollectionVo> collections) {
                                        deliverCollections(collections);
                                    }

                                    private void deliverCollections(List<CollectionVo> collections) {
                                        view.hideLoading();
                                        view.onCollectionsLoaded(collections);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        if (view != null) {
                                            view.hideLoading();
                                            // The error helper reports a code and a message. Only
                                            // the message is shown, through onMessage.
                                            ErrorMessages.handleMeetSignError(throwable, (integer,
                                                                                          s) -> {
                                                showError(integer, s);
                                            });
                                        }
                                    }

                                    private void showError(Integer errCode, String msg) {
                                        view.onMessage(msg);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                } ));
    }

    /**
     * The offset is the collectTime of the last item already shown, or 0 for the first page. It is
     * passed on unchanged to fetchPage.
     */
    public void loadPage(final long offset) {
        view.showLoading();
        disposables.add(
                collectionSource.fetchPage(offset)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(
                                new DisposableObserver<CollectionListVo>() {
                                    @Override
                                    public void onNext(CollectionListVo listVo) {
                                        deliverListVo(listVo);
                                    }

                                    private void deliverListVo(CollectionListVo listVo) {
                                        view.hideLoading();
                                        // An offset of 0 is reported as a refresh, so the view
                                        // replaces its list instead of appending to it.
                                        view.onListLoaded(listVo, offset == 0);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        if (view != null) {
                                            view.hideLoading();
                                            ErrorMessages.handleMeetSignError(throwable, (integer,
                                                                                          s) -> {
                                                showError(integer, s);
                                            });
                                        }
                                    }

                                    private void showError(Integer errCode, String msg) {
                                        view.onMessage(msg);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                } ));
    }

    public void deleteCollection(CollectionVo collectionVo) {
        view.showLoading();
        // The delete is keyed by the item's unique id. On completion, the same object that was
        // passed in is handed back, so the view can find it in its own list.
        disposables.add(collectionSource.delete(collectionVo.getUniqueId())
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onCollectionDeleted(collectionVo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.hideLoading();
                            ErrorMessages.handleMeetSignError(throwable, (integer, s) -> {
                                showError(integer, s);
                            });
                        }
                    }

                    private void showError(Integer errCode, String msg) {
                        view.onMessage(msg);
                    }
                }) );
    }

    public void sendCollection(Context context, CollectionVo collectionVo) {
        // Converts the item into a forward message and opens the chat picker. No subscription is
        // created, so nothing is added to the composite.
        SelectChatActivity.startWithSendFlag(context, ChatUtils.toForwardMessage(collectionVo), false);
    }

    /**
     * Called from each activity's onDestroy. After this, results that arrive later still dispatch,
     * but the error paths see a null view and do nothing.
     */
    public void release() {
        RxUtils.dispose(disposables);
        view = null;
    }
}
