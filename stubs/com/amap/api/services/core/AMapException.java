package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException (AMap is not on Maven Central): a failed search,
 * and the result codes the search listeners receive.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** No service behind the search could answer it. */
    public static final int CODE_SERVICE_UNAVAILABLE = 1900;
}
