package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (AMap is not on Maven Central). A reverse search
 * goes through the platform's Geocoder, off the main thread: the places it names within the
 * query's radius become the address's places, the first one's locality its city (the platform
 * knows no city codes; the place search takes the name back as its city). Where the geocoder knows
 * no place there, or the device has none, the point itself is the one place, titled by its
 * coordinates, so it can still be picked; a geocoder that fails (no network) is reported with
 * CODE_SERVICE_UNAVAILABLE. The listener hears on the main thread.
 */
public class GeocodeSearch {

    /** Coordinates in AMap's own system (GCJ-02). */
    public static final String AMAP = "autonavi";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        WORKER.execute(() -> {
            LatLonPoint point = query.getPoint();
            List<Address> found = new ArrayList<>();
            try {
                if (Geocoder.isPresent()) {
                    // The query's coordinate type is never read: the point goes to the platform
                    // Geocoder unconverted, whereas AMap treats a GPS point and an autonavi point
                    // differently.
                    List<Address> near = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 10);
                    if (near != null) {
                        found.addAll(near);
                    }
                }
            } catch (IOException e) {
                MAIN.post(() -> target.onRegeocodeSearched(null, AMapException.CODE_SERVICE_UNAVAILABLE));
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            float[] distance = new float[1];
            for (Address place : found) {
                if (place.hasLatitude() && place.hasLongitude()) {
                    Location.distanceBetween(point.getLatitude(), point.getLongitude(), place.getLatitude(), place.getLongitude(), distance);
                    if (distance[0] <= query.getRadius()) {
                        pois.add(PoiItem.of(place));
                    }
                }
            }
            if (pois.isEmpty()) {
                String title = String.format(Locale.US, "%.5f, %.5f", point.getLatitude(), point.getLongitude());
                pois.add(new PoiItem(title, point, title, ""));
            }
            String city = found.isEmpty() ? null : found.get(0).getLocality();
            RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(pois, city));
            MAIN.post(() -> target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        });
    }
}
