package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrebex.qoffice.biz.sign.model.LocationParams;

import io.reactivex.i_2;
import io.reactivex.j;

/**
 * Wraps a single location fix as a stream that emits one result and then completes.
 */
public class LocationHelper {

	public static i_2<LocationParams> observeLocation(Activity activity) {
		// Subscription happens on the scheduler passed to subscribeOn, so the caller chooses where
		// results are observed.
		return i_2.a(emitter -> LocationHelper.doLocate(activity, emitter)).a(io.reactivex.g.a_2.b());
	}

	private static void doLocate(Activity activity, j emitter) throws Exception {
		startLocation(activity, emitter);
	}

	/**
	 * Requests coordinates in gcj02, so latitude and longitude are not raw WGS84 values.
	 */
	public static void startLocation(Context context, j emitter) {
		// 定位参数配置
		LocationClientOption option = new LocationClientOption();
		option.a(LocationClientOption.LocationMode.Hight_Accuracy);
		option.a("gcj02");
		option.a(true);
		option.b(true);
		option.c(true);
		option.d(true);
		option.f(false);
		option.g(false);
		option.e(true);
		LocationClient locationClient = new LocationClient(context, option);

		// The listener closes over the client so it can stop that same client after the first
		// result arrives.
		locationClient.a(location -> onLocationResult(emitter, locationClient,location));
		locationClient.a();
	}

	/**
	 * A fix that fails still emits a LocationParams with success false, so subscribers receive a
	 * value rather than an error.
	 */
	private static void onLocationResult(j emitter, LocationClient locationClient, BDLocation location) {
		LocationParams locationParams = new LocationParams();
		locationParams.setType(2);
		// 只有这几种定位类型视为定位成功
		if (location.h() == 61
				|| location.h() == 161
				|| location.h() == 66) {
			locationParams.setAddress(location.j().i);
			// The POI name falls back to an empty string when the POI list is null or empty.
			locationParams.setPoiName(location.a() != null && location.a().size() > 0 ? location.a().get(0).c() : "");
			double lat = location.d();
			double lon = location.e();
			locationParams.setLatitude(lat);
			locationParams.setLongitude(lon);
			locationParams.setSuccess(true);
			locationParams.setCity(location.m());
			locationParams.setCityCode(location.n());
		} else {
			locationParams.setSuccess(false);
		}

		// Emits exactly one value, completes, then stops the client, so later fixes never reach a
		// finished emitter.
		emitter.a(locationParams);
		emitter.v_();
		locationClient.b();
	}
}
