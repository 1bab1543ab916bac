/*
 * Checks connectivity through NetworkUtil2 against the application context. It offers forms for
 * plain calls, for Rx emitters and as a ready-made failing Observable, plus a UI-thread toast for
 * the no-network case.
 */
package com.belrebex.base.core;

import com.belrebex.base.R;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NetworkChecker {

    public boolean isThereInternetConnection() {
        return NetworkUtil2.isNetworkAvailable(AppContext.getApplication());
    }

    /**
     * With no connection, this already signals NetworkConnectionException to the emitter and
     * returns false, so the caller should stop emitting when false comes back.
     */
    public boolean isThereInternetConnection(ObservableEmitter<? extends Object> e) {
        boolean isThereInternetConnection = NetworkUtil2.isNetworkAvailable(AppContext.getApplication());

        if (!isThereInternetConnection) {
            e.onError(new NetworkConnectionException());
        }

        return isThereInternetConnection;
    }

    public boolean isThereInternetConnection(io.reactivex.CompletableEmitter e) {
        boolean isThereInternetConnection = NetworkUtil2.isNetworkAvailable(AppContext.getApplication());

        if (!isThereInternetConnection) {
            e.onError(new NetworkConnectionException());
        }

        return isThereInternetConnection;
    }


    /**
     * Posts to the UI thread, so it can be called from background streams.
     */
    public void showNetError() {
        ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(AppContext.getApplication(), AppContext.getApplication().getString(R.string.no_network)));
    }

    /**
     * Returns null when connected, so callers must null-check. Otherwise it returns an Observable
     * that errors with AceException code -80001 on subscribe.
     */
    public Observable<AceException> checkNetwork() {
        if (isThereInternetConnection()) {
            return null;
        }
        return Observable.create((ObservableOnSubscribe<AceException>) emitter -> {
            emitter.onError(new AceException(-80001));
        });
    }

}
