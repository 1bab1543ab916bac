package com.amap.api.services.weather;

/**
 * Stand-in for the AMap search SDK's WeatherSearchQuery (AMap is not on Maven Central): the city
 * and what kind of weather report is wanted.
 */
public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_FORECAST = 2;

    private final String city;
    private final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }
}
