package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK's PoiResult (AMap is not on Maven Central): the places a
 * PoiSearch found.
 */
public class PoiResult {

    private final ArrayList<PoiItem> pois;
    private final PoiSearch.Query query;

    public PoiResult(ArrayList<PoiItem> pois, PoiSearch.Query query) {
        this.pois = pois;
        this.query = query;
    }

    /** The query that this result answers. */
    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
