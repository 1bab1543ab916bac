package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress (AMap is not on Maven Central): what a
 * reverse search found around a point, the places and the city code.
 */
public class RegeocodeAddress {

    private final List<PoiItem> pois;
    private final String cityCode;

    public RegeocodeAddress(List<PoiItem> pois, String cityCode) {
        this.pois = pois;
        this.cityCode = cityCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public String getCityCode() {
        return cityCode;
    }
}
