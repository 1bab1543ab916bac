package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult (AMap is not on Maven Central): the answer to a
 * forward (address to coordinates) search. The app asks only for reverse searches, so none is made.
 */
public class GeocodeResult {
}
