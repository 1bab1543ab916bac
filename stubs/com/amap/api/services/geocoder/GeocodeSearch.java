package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (AMap is not on Maven Central). There is no AMap
 * search service here, so a reverse search finds nothing: getFromLocationAsyn reports an address
 * with no places and no city to the listener on the main thread.
 */
public class GeocodeSearch {

    /** Coordinates in AMap's own system (GCJ-02). */
    public static final String AMAP = "autonavi";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener target = listener;
        if (target != null) {
            RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(new ArrayList<>(), null));
            MAIN.post(() -> target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
