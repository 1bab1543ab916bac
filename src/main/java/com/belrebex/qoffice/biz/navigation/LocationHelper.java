/*
 * Requests one device location from the Baidu location SDK and hands it to RxJava as a single
 * LocationParams value. observeLocation wraps startLocation in Observable.create, and
 * startLocation builds the client options, registers a listener and starts the client. The first
 * callback goes to onLocationResult, which maps the BDLocation to LocationParams, emits it,
 * completes the emitter and stops the client that produced it. Each subscription builds its own
 * LocationClient, so no state is shared between calls.
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrebex.qoffice.biz.sign.model.LocationParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LocationHelper {

	/**
	 * The client is created and started on the subscribing thread, since no subscribeOn is
	 * applied. observeOn only moves the delivered value and completion onto an io scheduler
	 * thread.
	 */
	public static Observable<LocationParams> observeLocation(Activity activity) {
		return Observable.<LocationParams>create(emitter -> LocationHelper.doLocate(activity, emitter)).observeOn(io.reactivex.schedulers.Schedulers.io());
	}

	private static void doLocate(Activity activity, ObservableEmitter emitter) throws Exception {
		startLocation(activity, emitter);
	}

	/**
	 * The emitter is raw-typed and receives one LocationParams and then completion from the first
	 * location callback.
	 */
	public static void startLocation(Context context, ObservableEmitter emitter) {
		// 定位参数配置
		LocationClientOption option = new LocationClientOption();
		// Address, location description and POI list are requested so that onLocationResult can
		// fill the address, POI name and city fields on success.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Latitude and longitude stored in LocationParams come back in the gcj02 coordinate system
		// named here.
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIgnoreKillProcess(false);
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationPoiList(true);
		LocationClient locationClient = new LocationClient(context, option);

		// The lambda captures both the emitter and this client, so the callback can stop exactly
		// the client that reported.
		locationClient.registerLocationListener(location -> onLocationResult(emitter, locationClient,location));
		locationClient.start();
	}

	/**
	 * The type is set to 2 on every result. Only the three listed loc types fill address, POI
	 * name, coordinates and city. Any other type yields a LocationParams with just the type and
	 * success=false, and it is still emitted rather than reported as an error.
	 */
	private static void onLocationResult(ObservableEmitter emitter, LocationClient locationClient, BDLocation location) {
		LocationParams locationParams = new LocationParams();
		locationParams.setType(2);
		// 只有这几种定位类型视为定位成功
		if (location.getLocType() == 61
				|| location.getLocType() == 161
				|| location.getLocType() == 66) {
			locationParams.setAddress(location.getAddress().address);
			// The first POI's name is used. For example, a list [A, B] gives A's name, while a
			// null or empty list gives "".
			locationParams.setPoiName(location.getPoiList() != null && location.getPoiList().size() > 0 ? location.getPoiList().get(0).getName() : "");
			double lat = location.getLatitude();
			double lon = location.getLongitude();
			locationParams.setLatitude(lat);
			locationParams.setLongitude(lon);
			locationParams.setSuccess(true);
			locationParams.setCity(location.getCity());
			locationParams.setCityCode(location.getCityCode());
		} else {
			locationParams.setSuccess(false);
		}

		// Emit, complete, then stop. After onComplete the emitter drops any later onNext, so a
		// second callback arriving before stop takes effect never reaches subscribers.
		emitter.onNext(locationParams);
		emitter.onComplete();
		locationClient.stop();
	}
}
