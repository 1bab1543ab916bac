package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not on Maven Central). There is no Baidu
 * location service here, so start() makes no fix: each start reports one result of type
 * BDLocation.TypeServerError to the registered listeners, on the main thread, unless the client
 * was stopped first.
 */
public class LocationClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
        this.option = option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        MAIN.post(() -> {
            if (started) {
                BDLocation failure = new BDLocation(BDLocation.TypeServerError);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(failure);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
