package com.amap.api.services.weather;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's LocalWeatherForecast (AMap is not on Maven Central): a city's
 * forecast, day by day from today.
 */
public class LocalWeatherForecast {

    private final List<LocalDayWeatherForecast> weatherForecast;

    public LocalWeatherForecast(List<LocalDayWeatherForecast> weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return weatherForecast;
    }
}
