/*
 * Handles RxJava disposables that may be null: it replaces a spent CompositeDisposable and
 * disposes a single subscription once.
 */
package com.belrebex.component.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Helpers for the subscription containers that presenters and screens keep.
 */
public class RxUtils {

    /** The given container while it is still usable, else a new one. */
    public static CompositeDisposable ensureNotDisposed(CompositeDisposable disposables) {
        // A disposed CompositeDisposable disposes anything added to it straight away, which is why
        // a new one is made. Callers must keep the instance this returns.
        if (disposables == null || disposables.isDisposed()) {
            return new CompositeDisposable();
        }
        return disposables;
    }

    public static void dispose(Disposable disposable) {
        // A null or already disposed subscription is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
