package com.amap.api.services.weather;

/**
 * Stand-in for the AMap search SDK's LocalWeatherForecastResult (AMap is not on Maven Central): the
 * answer to a forecast query.
 */
public class LocalWeatherForecastResult {

    private final WeatherSearchQuery query;
    private final LocalWeatherForecast forecast;

    public LocalWeatherForecastResult(WeatherSearchQuery query, LocalWeatherForecast forecast) {
        this.query = query;
        this.forecast = forecast;
    }

    public LocalWeatherForecast getForecastResult() {
        return forecast;
    }
}
