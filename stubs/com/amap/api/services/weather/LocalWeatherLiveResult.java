package com.amap.api.services.weather;

/**
 * Stand-in for the AMap search SDK's LocalWeatherLiveResult (AMap is not on Maven Central): the
 * answer to a live-weather query; the app asks only for forecasts, so none is made.
 */
public class LocalWeatherLiveResult {
}
