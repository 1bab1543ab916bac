/*
 * Reusable RxJava 2 transformers that move upstream work onto the io scheduler or the background
 * executor and deliver results on the Android main thread. unwrapResult also turns an ApiResult
 * into its data on success, or into an AceException carrying the result code on failure. The
 * public methods return lambdas that hand off to raw-typed private helpers, so one helper serves
 * every element type.
 */
package com.belrebex.base.core.util;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class RxTransformers {

    public static <T> ObservableTransformer<ApiResult<T>, T> unwrapResult() {
        return upstream -> applyUnwrap(upstream);
    }

    private static ObservableSource applyUnwrap(Observable upstream) {
        // subscribeOn(io) puts the upstream subscription on an io thread; observeOn(main) here has
        // no delayError flag, so an error can cut ahead of items still queued for the main thread.
        return upstream
                .flatMap(new Function<ApiResult<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> apply(ApiResult<Object> result) {
                        // Success emits the data once and completes; failure ends the stream with
                        // an AceException holding result.getCode() and emits nothing.
                        if (result.isSuccess()) {
                            return wrapValue(result.getData());
                        } else {
                            return Observable.error(new AceException(result.getCode()));
                        }
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMainDelayError() {
        return upstream -> applyIoToMainDelayError(upstream);
    }

    private static ObservableSource applyIoToMainDelayError(Observable upstream) {
        // Passing true to observeOn holds an upstream error back until every item already queued
        // has reached the main thread.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true);
    }

    public static <T> ObservableTransformer<T, T> backgroundToMainDelayError() {
        return upstream -> applyBackgroundToMainDelayError(upstream);
    }

    private static ObservableSource applyBackgroundToMainDelayError(Observable upstream) {
        // Same as the io variant, except that the subscription runs on the background executor.
        return upstream
                .subscribeOn(backgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread(), true);
    }

    public static <T> ObservableTransformer<T, T> ioToMainDelayErrorNoMap() {
        return upstream -> applyIoToMainDelayErrorNoMap(upstream);
    }

    private static ObservableSource applyIoToMainDelayErrorNoMap(Observable upstream) {
        // Builds the same chain as applyIoToMainDelayError.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true);
    }

    public static CompletableTransformer ioToMainCompletable() {
        return completable -> applyIoToMainCompletable(completable);
    }

    private static CompletableSource applyIoToMainCompletable(Completable completable) {
        return completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer backgroundToMainCompletable() {
        return completable -> applyBackgroundToMainCompletable(completable);
    }

    private static CompletableSource applyBackgroundToMainCompletable(Completable completable) {
        return completable
                .subscribeOn(backgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> subscribeIo() {
        return upstream -> applySubscribeIo(upstream);
    }

    private static ObservableSource applySubscribeIo(Observable upstream) {
        // Only the subscription moves to io; downstream callbacks run on whichever thread emits.
        return upstream
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits the value once per subscription; a null value reaches subscribers as a
     * NullPointerException error, because RxJava 2 emitters reject null items.
     */
    private static <T> Observable<T> wrapValue(final T value) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                emitOrError(value, e);
            }
        });
    }

    /**
     * An exception thrown by downstream code in onNext or onComplete is passed to onError instead
     * of escaping subscribe.
     */
    private static void emitOrError(Object value, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * For null, returns the shared immutable empty list, so callers must not add to the result in
     * that case; otherwise the same list is returned.
     */
    public static List emptyIfNull(List list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    public static Scheduler backgroundScheduler() {
        // Each call builds a new Scheduler around whatever executor
        // BackgroundExecutor.getBackgroundExecutor() returns.
        return Schedulers.from(BackgroundExecutor.getBackgroundExecutor());
    }

    /** Other names callers use for ioToMainDelayErrorNoMap and ioToMainCompletable. */
    public static CompletableTransformer forCompletable() {
        // Returns a new ioToMainCompletable transformer on each call.
        return ioToMainCompletable();
    }
}
