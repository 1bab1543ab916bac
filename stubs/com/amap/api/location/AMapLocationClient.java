package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (AMap is not on Maven Central). The fix
 * comes from the platform's LocationManager, from GPS or else the network provider: one fix with
 * onceLocation (the last known one first when the cache is allowed), else one at the option's
 * interval until stopLocation. The coordinates are the platform's as they are (no conversion to
 * AMap's system), and its Geocoder names the place. What the platform cannot give (no permission,
 * no provider on, no fix within the timeout, a mock fix the option refuses) is reported with an
 * AMapLocation that carries the error code. Results reach the listener on the main thread.
 */
public class AMapLocationClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Looks up the place of each fix off the main thread. */
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();
    private static final long DEFAULT_TIMEOUT = 30000;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;
    private final Runnable timeout = () -> fail(AMapLocation.ERROR_CODE_NO_FIX);

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            fail(AMapLocation.ERROR_CODE_NO_PERMISSION);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            fail(AMapLocation.ERROR_CODE_NO_PROVIDER);
            return;
        }
        Location last = option.locationCacheEnable ? manager.getLastKnownLocation(provider) : null;
        if (last != null) {
            deliver(last);
            if (option.onceLocation) {
                return;
            }
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (option.onceLocation) {
                    stopLocation();
                }
                deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        manager.requestLocationUpdates(provider, option.onceLocation ? 0 : option.interval, 0, updates, Looper.getMainLooper());
        if (option.onceLocation) {
            // Here httpTimeOut caps the whole wait for a one-shot fix, which then fails with error
            // 14. In the SDK, it is the timeout of its network location request.
            MAIN.postDelayed(timeout, option.httpTimeOut > 0 ? option.httpTimeOut : DEFAULT_TIMEOUT);
        }
    }

    public void stopLocation() {
        MAIN.removeCallbacks(timeout);
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(int errorCode) {
        stopLocation();
        AMapLocationListener target = listener;
        MAIN.post(() -> {
            if (target != null && target == listener) {
                target.onLocationChanged(new AMapLocation("lbs", errorCode));
            }
        });
    }

    private void deliver(Location fix) {
        if (!option.mockEnable && fix.isFromMockProvider()) {
            fail(AMapLocation.ERROR_CODE_MOCKED);
            return;
        }
        AMapLocationListener target = listener;
        GEOCODER.execute(() -> {
            Address place = placeOf(fix);
            MAIN.post(() -> {
                if (target != null && target == listener) {
                    target.onLocationChanged(new AMapLocation(fix, place));
                }
            });
        });
    }

    private Address placeOf(Location fix) {
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            // No geocoder service, or no network: the fix goes on without its place.
            return null;
        }
    }
}
