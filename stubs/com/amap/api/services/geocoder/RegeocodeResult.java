package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's RegeocodeResult (AMap is not on Maven Central): the answer to
 * one RegeocodeQuery.
 */
public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
