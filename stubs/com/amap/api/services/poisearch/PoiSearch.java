package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AMap search SDK's PoiSearch (AMap is not on Maven Central). A search goes
 * through the platform's Geocoder by name, off the main thread: the keyword, in the query's city
 * when it has one; the places it names with coordinates are the result, one page of them. A
 * geocoder that fails, or a device without one, is reported with CODE_SERVICE_UNAVAILABLE. The
 * listener hears on the main thread.
 */
public class PoiSearch {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /** The most places asked of the geocoder at once. */
    private static final int MAX_RESULTS = 50;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: a keyword, a place type and a city, one page at a time. */
    public static class Query {

        private final String query;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        WORKER.execute(() -> {
            // The category is never read, so places are found by keyword alone, unlike AMap, which
            // filters by place type; the city only joins the keyword text instead of bounding the
            // search.
            String name = TextUtils.isEmpty(query.city) ? query.query : query.query + " " + query.city;
            // The geocoder is asked for at most 50 places, so later pages come up short: page 2 of
            // 20 skips 40, asks for min(60, 50) = 50 and gives at most 10, where AMap would give a
            // full page.
            int skip = query.pageNum * query.pageSize;
            List<Address> found;
            try {
                found = Geocoder.isPresent()
                        ? new Geocoder(context).getFromLocationName(name, Math.min(skip + query.pageSize, MAX_RESULTS)) : null;
            } catch (Exception e) {
                found = null;
            }
            if (found == null) {
                MAIN.post(() -> target.onPoiSearched(null, AMapException.CODE_SERVICE_UNAVAILABLE));
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (int i = skip; i < found.size(); i++) {
                if (found.get(i).hasLatitude() && found.get(i).hasLongitude()) {
                    pois.add(PoiItem.of(found.get(i)));
                }
            }
            MAIN.post(() -> target.onPoiSearched(new PoiResult(pois, query), AMapException.CODE_AMAP_SUCCESS));
        });
    }
}
