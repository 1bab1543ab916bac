package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not on Maven Central). The fix comes from
 * the platform's LocationManager, from GPS (when the option opens it) or else the network
 * provider: one fix when the option's scan span is under a second, else one per span until stop.
 * The coordinates are the platform's as they are (no conversion to the option's coordinate type);
 * the platform's Geocoder gives the address and the places near it when the option asks. What the
 * platform cannot give (no permission, no provider on, a mock fix the option refuses, no fix
 * within 30 seconds for a single one) is reported as a BDLocation of type TypeNoFix. Results reach
 * the listeners on the main thread.
 */
public class LocationClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Looks up the address of each fix off the main thread. */
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();
    private static final long SINGLE_FIX_TIMEOUT = 30000;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener updates;
    private boolean started;
    private final Runnable timeout = () -> fail();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        this.option = option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        stop();
        started = true;
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            fail();
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The option's location mode is not read; the provider comes only from openGps and which
        // platform providers are on, so the network fix is the platform's, not one from Baidu's
        // own location service.
        String provider = option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            fail();
            return;
        }
        final boolean once = option.scanSpan < 1000;
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    stopUpdates();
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
        manager.requestLocationUpdates(provider, once ? 0 : option.scanSpan, 0, updates, Looper.getMainLooper());
        if (once) {
            MAIN.postDelayed(timeout, SINGLE_FIX_TIMEOUT);
        }
    }

    public void stop() {
        started = false;
        stopUpdates();
    }

    private void stopUpdates() {
        MAIN.removeCallbacks(timeout);
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    private void fail() {
        stopUpdates();
        report(new BDLocation(BDLocation.TypeNoFix));
    }

    private void report(BDLocation location) {
        MAIN.post(() -> {
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private void deliver(Location fix) {
        if (!option.enableSimulateGps && fix.isFromMockProvider()) {
            fail();
            return;
        }
        BDLocation location = new BDLocation(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsFix : BDLocation.TypeNetworkFix);
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        // needLocationDescribe is never read, so no location description is made even when the
        // option asks for one, unlike Baidu's SDK.
        if (!option.needAddress && !option.needLocationPoiList) {
            report(location);
            return;
        }
        GEOCODER.execute(() -> {
            List<android.location.Address> found = null;
            try {
                found = Geocoder.isPresent()
                        ? new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 5) : null;
            } catch (Exception e) {
                // No geocoder service, or no network: the fix goes on without its address.
            }
            android.location.Address place = found == null || found.isEmpty() ? null : found.get(0);
            if (option.needAddress) {
                location.addrStr = place != null && place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
                location.address = new Address(location.addrStr);
                if (place != null) {
                    location.country = place.getCountryName();
                    location.province = place.getAdminArea();
                    location.city = place.getLocality();
                    location.district = place.getSubLocality();
                    location.street = place.getThoroughfare();
                    location.streetNumber = place.getSubThoroughfare();
                }
            }
            if (option.needLocationPoiList && found != null) {
                location.poiList = new ArrayList<>();
                for (android.location.Address near : found) {
                    if (near.getFeatureName() != null) {
                        location.poiList.add(new Poi(near.getFeatureName()));
                    }
                }
            }
            report(location);
        });
    }
}
