/*
 * Base presenter that runs Rx streams against a LoadingView. Each public subscribe variant picks a
 * threading transformer from RxTransformers and a loading flag, then delegates to doSubscribe or
 * doSubscribeCompletable. Those show loading, compose the transformer and register the
 * subscription in the inherited disposables. On a result they hide loading and call the Callback2.
 * Errors go first to the optional errorChain, and only errors it does not fully handle reach the
 * callback's onError. A view must be attached before subscribing, or nothing runs.
 */
package com.belrebex.base.core;

import com.belrebex.base.core.util.RxTransformers;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

public class BasePresenter<V extends LoadingView> extends MvpPresenter<V> {
    /**
     * Never assigned in this class; when null, every error goes straight to the callback's
     * onError.
     */
    protected ErrorChain errorChain;

    public <T> void subscribe(Observable<T> observable, Callback2<T> callback) {
        subscribeWithLoading(observable, callback, true);
    }

    /** The Completable form of subscribe: background work with loading shown. */
    public <T> void subscribe(Completable completable, Callback2<T> callback) {
        subscribeCompletableWithLoading(completable, (Callback2) callback);
    }

    public <T> void subscribeWithLoading(Observable<T> observable, Callback2<T> callback, boolean showLoading) {
        doSubscribe(observable, callback, RxTransformers.backgroundToMainDelayError(), showLoading, false);
    }

    /**
     * Like subscribe, but uses ioToMainDelayErrorNoMap and shows no loading indicator by default.
     */
    public <T> void subscribeInBackground(Observable<T> observable, Callback2<T> callback) {
        subscribeInBackgroundWithLoading(observable, callback, false);
    }

    public <T> void subscribeInBackgroundWithLoading(Observable<T> observable, Callback2<T> callback, boolean showLoading) {
        doSubscribe(observable, callback, RxTransformers.ioToMainDelayErrorNoMap(), showLoading, false);
    }

    public void subscribeCompletable(Completable observable, Callback2<Void> callback, boolean showLoading) {
        doSubscribeCompletable(observable, callback, RxTransformers.ioToMainCompletable(), showLoading, false);
    }

    public void subscribeCompletableWithLoading(Completable observable, Callback2<Void> callback) {
        doSubscribeCompletable(observable, callback, RxTransformers.backgroundToMainCompletable(), true, false);
    }

    /**
     * Every shown caller passes skipErrorChain as false, so the errorChain is always consulted
     * when present.
     */
    private <T> void doSubscribe(Observable<T> observable, Callback2<T> callback, ObservableTransformer<T, T> transformer,
                                 final boolean showLoading, final boolean skipErrorChain) {

        // Without a view the stream is never subscribed, so the callback is never called and no
        // loading is shown.
        if (getView() == null) {
            return;
        }

        if (showLoading) {
            getView().showLoading();
        }

        disposables.add(observable
                .compose(transformer)
                .subscribeWith(new DisposableObserver<T>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(T t) {
                        // Loading is hidden on each emitted item, not on completion, because
                        // onComplete does nothing; a stream that completes without emitting never
                        // hides a loading indicator it showed.
                        if (showLoading) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoading) {
                            getView().hideLoading();
                        }
                        // Loading is already hidden before dispatch. A true result means both an
                        // exception interceptor and a code interceptor handled the error, so the
                        // callback is skipped.
                        if (!skipErrorChain && errorChain != null && errorChain.dispatch(e)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                }));
    }

    private void doSubscribeCompletable(Completable observable, Callback2<Void> callback, CompletableTransformer transformer, final boolean showLoading, final boolean skipErrorChain) {
        if (getView() == null) {
            return;
        }

        if (showLoading) {
            getView().showLoading();
        }

        disposables.add(observable
                .compose(transformer)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (showLoading) {
                            getView().hideLoading();
                        }

                        // A Completable has no value, so success is reported as null.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoading) {
                            getView().hideLoading();
                        }
                        if (!skipErrorChain && errorChain != null && errorChain.dispatch(e)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                }));
    }

    /**
     * onError defaults to doing nothing, so subclasses need only implement onSuccess; errors the
     * chain does not handle are then dropped.
     */
    public static abstract class Callback2<T> {

        public void onError(Throwable e) {

        }

        public abstract void onSuccess(T t);
    }

    /**
     * Lets subclasses tie their own subscriptions to the same disposables that detachView
     * disposes.
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
