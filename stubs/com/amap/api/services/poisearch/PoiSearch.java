package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK's PoiSearch (AMap is not on Maven Central). There is no AMap
 * search service here, so a search finds nothing: searchPOIAsyn reports an empty PoiResult to the
 * listener on the main thread.
 */
public class PoiSearch {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
        if (target != null) {
            MAIN.post(() -> target.onPoiSearched(new PoiResult(new ArrayList<>()), AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
