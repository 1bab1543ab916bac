package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (AMap is not on Maven Central). There is
 * no AMap location service here, so no fix is made: each startLocation reports one AMapLocation
 * with ERROR_CODE_SERVICE_FAIL to the listener, on the main thread, unless the client was stopped
 * or destroyed first.
 */
public class AMapLocationClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        MAIN.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(new AMapLocation("lbs", AMapLocation.ERROR_CODE_SERVICE_FAIL));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
