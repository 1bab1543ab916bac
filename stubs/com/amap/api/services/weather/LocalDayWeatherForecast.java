package com.amap.api.services.weather;

/**
 * Stand-in for the AMap search SDK's LocalDayWeatherForecast (AMap is not on Maven Central): one
 * day of a forecast, the day's weather and the day and night temperatures.
 */
public class LocalDayWeatherForecast {

    private final String dayWeather;
    private final String dayTemp;
    private final String nightTemp;

    public LocalDayWeatherForecast(String dayWeather, String dayTemp, String nightTemp) {
        this.dayWeather = dayWeather;
        this.dayTemp = dayTemp;
        this.nightTemp = nightTemp;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}
