package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

/**
 * Stand-in for the AMap search SDK's WeatherSearch (AMap is not on Maven Central). There is no
 * weather service here, so a forecast search fails: searchWeatherAsyn reports no forecast and
 * CODE_SERVICE_UNAVAILABLE to the listener on the main thread.
 */
public class WeatherSearch {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Context context;
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
        this.context = context;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        OnWeatherSearchListener target = listener;
        if (target != null && query != null) {
            // The query's type is not read, so a live-weather query also gets
            // onWeatherForecastSearched, never onWeatherLiveSearched as AMap would call.
            MAIN.post(() -> target.onWeatherForecastSearched(null, AMapException.CODE_SERVICE_UNAVAILABLE));
        }
    }
}
