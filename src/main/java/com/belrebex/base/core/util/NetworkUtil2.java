/*
 * Queries connectivity state and offers two Observables that ask for location permission through
 * RxPermissions before reading Wi-Fi data. Each Observable subscribes to the permission request
 * inside Observable.create. After the permission result arrives, it emits one Optional, which is
 * empty when permission is denied or Wi-Fi is off, and then completes. The synchronous helpers
 * read ConnectivityManager or WifiManager directly.
 */
package com.belrebex.base.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.annimon.stream.Optional;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil2 {

    /**
     * Returns 0 with no active network or on any exception, a null context included. It returns 1
     * for Wi-Fi, 2 for mobile, and 3 for any other type such as Ethernet.
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null) {
                int nType = networkInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    netType = 2;
                } else {
                    netType = 3;
                }
            }
        } catch (Throwable throwable) {
        }
        return netType;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conn.getActiveNetworkInfo();
        // A connection that is still being set up counts as available.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Requests location permission first, which the Wi-Fi scan results need. A denied permission
     * or disabled Wi-Fi emits the empty value Optional.empty() instead of an error.
     */
    public static Observable<Optional<List<ScanResult>>> observeWifiScan(Activity act) {
        return Observable.create((ObservableOnSubscribe<Optional<List<ScanResult>>>) e -> requestWifiScanPermission(act, e));
    }

    private static void requestWifiScanPermission(Activity act, ObservableEmitter<Optional<List<ScanResult>>> e) throws Exception {
        // RxPermissions needs the Activity. Asking for both permissions in one request yields a
        // single boolean that is true only when every one is granted.
        new RxPermissions(act)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(hasPermission -> emitWifiScanResults(e, act, hasPermission),
                   error -> error.printStackTrace());
    }

    private static void emitWifiScanResults(ObservableEmitter<Optional<List<ScanResult>>> e, Activity act, Boolean hasPermission)
            throws Exception {
        if (hasPermission) {
            WifiManager wifiManager = (WifiManager) AppContext.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                // ofNullable turns a null list into an empty Optional.
                e.onNext(Optional.ofNullable((ArrayList<ScanResult>) wifiManager.getScanResults()));
            } else {
                e.onNext(Optional.empty());
            }
        } else {
            // The empty value is emitted before the toast that asks the user to grant permission
            // in settings.
            e.onNext(Optional.empty());
            ToastUtils.showToast(act, "请在设置中授予权限");
        }

        // Completes after the single value, so subscribers get one emission per subscription.
        e.onComplete();
    }

    public static Observable<Optional<WifiInfo>> observeWifiInfo(Activity act, boolean showErrorHint) {
        return Observable.create((ObservableOnSubscribe<Optional<WifiInfo>>) e -> requestWifiInfoPermission(act, showErrorHint, e));
    }

    private static void requestWifiInfoPermission(Activity act, boolean showErrorHint, ObservableEmitter<Optional<WifiInfo>> e)
            throws Exception {
        new RxPermissions(act)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(hasPermission -> emitWifiInfo(e, showErrorHint, act, hasPermission),
                   error -> error.printStackTrace());
    }

    private static void emitWifiInfo(ObservableEmitter<Optional<WifiInfo>> e, boolean showErrorHint, Activity act, Boolean hasPermission)
            throws Exception {
        if (hasPermission) {
            WifiManager wifiManager = (WifiManager) AppContext.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                // Wraps the current connection info, and a null return becomes an empty Optional.
                e.onNext(Optional.ofNullable(wifiManager.getConnectionInfo()));
            } else {
                e.onNext(Optional.empty());
            }
        } else {
            e.onNext(Optional.empty());

            // The toast appears only when the caller asked for error hints.
            if (showErrorHint) {
                ToastUtils.showToast(act, "请在设置中授予权限");
            }
        }

        e.onComplete();
    }

    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiEnabled(Context context) {
        // Uses the application context and returns false when the Wi-Fi service is missing.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
