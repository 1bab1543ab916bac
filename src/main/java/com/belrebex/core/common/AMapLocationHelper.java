/*
 * Wraps the AMap location client to ask for location permission, run high-accuracy positioning and
 * publish each result on the default EventBus as an EventLocation. requestPermission must come
 * first, because only a grant sets started and creates the client, and callbacks are ignored while
 * started is false. onLocationChanged may convert the coordinates, then stops the client on
 * timeout, on a precise enough fix or in single-shot mode. It posts either a full address event or
 * one error event per session. stopLocation destroys the client and resets the session flags so
 * the next request starts fresh.
 */
package com.belrebex.core.common;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.ysx.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

public class AMapLocationHelper implements AMapLocationListener {
	private AMapLocationClient locationClient = null;
	/**
	 * Session limit in seconds; startLocation also passes it times 1000 as the network timeout in
	 * milliseconds.
	 */
	private long timeoutSeconds = 10;
	private AMapLocationClientOption clientOption = null;
	
	private long startTime;
	/**
	 * A fix whose accuracy value is below this number ends the session.
	 */
	private int accuracyThreshold = 100;
	/**
	 * With 1 the client keeps delivering fixes until one is precise enough or time runs out; 0
	 * stops after the first valid fix; any value other than 1 puts the client in one-shot mode.
	 */
	private int stopMode = 1;
	private boolean started = false;
	private int coordinateType = 0;// 0为国测局坐标系(gcj02)，1为转换后的百度坐标系
	/**
	 * Set once the first failure is posted, so repeated failures in a session send only one error
	 * event; stopLocation clears it.
	 */
	private boolean errorReported;
	
	/**
	 * A timeout or accuracy of zero or less keeps the defaults of 10 seconds and 100;
	 * coordinateType is stored as given.
	 */
	public AMapLocationHelper(int stopMode, int acceptableAccuracy, int timeout, int coordinateType) {
		if (timeout > 0) {
			timeoutSeconds = timeout;
		}
		if (acceptableAccuracy > 0) {
			accuracyThreshold = acceptableAccuracy;
		}
		if(stopMode != 1){
			this.stopMode = stopMode;
		}
		this.coordinateType = coordinateType;
	}
	
	public AMapLocationHelper() {
		
	}
	
	public void requestPermission(Activity activity){
		new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
			onPermissionResult(activity, granted);
		});
	}
	
	/**
	 * started is set before the client exists so the first callback is accepted; a client that
	 * already exists is not restarted, and a denial only shows a toast.
	 */
	private void onPermissionResult(Activity activity, Boolean granted) throws Exception {
		if(granted){
			started = true;
			if(locationClient == null)
				startLocation();
		}else{
			ToastUtils.showToastRes(activity, R.string.set_permission);
		}
	}
	
	/**
	 * The client and options are built once per session and reused; each call restarts positioning
	 * and resets startTime, which the timeout check measures from.
	 */
	private void startLocation() {
		if(locationClient == null){
			locationClient = new AMapLocationClient(AppContext.getApplication());
			clientOption = new AMapLocationClientOption();
			//设置定位模式为高精度模式
			clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置是否只定位一次
			if(stopMode == 1){
				clientOption.setOnceLocation(false);
			} else {
				clientOption.setOnceLocation(true);
			}
			// In continuous mode a new fix arrives every 2000 ms until stopLocation is called.
			clientOption.setInterval(2000);
			//设置不允许模拟位置
			clientOption.setMockEnable(false);
			//设置联网超时
			clientOption.setHttpTimeOut(timeoutSeconds * 1000);
			//关闭定位缓存
			clientOption.setLocationCacheEnable(false);
			//给定位客户端对象设置定位参数
			locationClient.setLocationOption(clientOption);
			locationClient.setLocationListener(this);
		}
		//启动定位
		locationClient.startLocation();
		startTime = System.currentTimeMillis();
	}

	/**
	 * 功能: 停止定位并重置状态
	 */
	public void stopLocation(){
		// Destroying and nulling the client means the next permission grant builds a new one with
		// the current settings.
		if(locationClient != null){
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient=null;
			clientOption=null;
		}

		started = false;
		errorReported = false;
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		double longitude = location.getLongitude();
		double latitude = location.getLatitude();
		// Only coordinateType 1 with positive values is converted from gcj02 to Baidu coordinates,
		// and the converted pair replaces both values before the checks below.
		if(coordinateType == 1 && longitude > 0 && latitude > 0) {
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.COMMON);
			converter.coord(new LatLng(latitude, longitude));
			LatLng desLatLng = converter.convert();

			longitude = desLatLng.longitude;
			latitude = desLatLng.latitude;
		}

		String address = location.getCity();
		float accuracy = location.getAccuracy();

		if(!started)// 未开始定位时忽略回调
			return;
		// With the default 10 seconds, any callback arriving 10000 ms or more after startLocation
		// stops the session and posts nothing.
		if(System.currentTimeMillis() - startTime >= (timeoutSeconds * 1000)){
			stopLocation();
		} else {
			// A fix counts only when both longitude and latitude are positive; anything else goes
			// to the error branch.
			if(longitude > 0 && latitude > 0){
				// Stopping first still publishes this fix because its values are held in locals.
				// Example: with threshold 100, accuracy 35 stops the session; accuracy 150 in mode
				// 1 posts and keeps listening.
				if(accuracy < accuracyThreshold || stopMode == 0){
					stopLocation();
				}
				EventLocation eventLocation = new EventLocation(longitude,latitude, accuracy, address);
				eventLocation.adcode = location.getAdCode();
				eventLocation.AOIName = location.getAoiName();
				eventLocation.citycode = location.getCityCode();
				eventLocation.country = location.getCountry();
				eventLocation.district = location.getDistrict();
				// Tells subscribers which coordinate system the posted longitude and latitude use.
				eventLocation.location = coordinateType;
				eventLocation.formattedAddress = location.getAddress();
				eventLocation.POIName = location.getPoiName();
				eventLocation.province=location.getProvince();
				eventLocation.street = location.getStreet();
				eventLocation.streetNum = location.getStreetNum();
				EventBus.getDefault().post(eventLocation);
			} else {
				if(!errorReported) {// 防止反复地定位成功,定位失败，定位成功,...反复发消息
					errorReported = true;
					String errorInfo = AppContext.getApplication().getString(R.string.loction_error);
					// The error code picks a fixed message; codes not listed keep the generic
					// string resource.
					switch (location.getErrorCode()) {
						case 1:
							errorInfo = "一些重要参数为空";
							break;
						case 2:
							errorInfo = "定位失败，由于仅扫描到单个wifi，且没有基站信息";
							break;
						case 3:
							errorInfo = "获取服务器异常";
							break;
						case 4:
							errorInfo = "网络较弱，请求服务器异常";
							break;
						case 5:
							errorInfo = "请求被恶意劫持，定位结果解析失败";
							break;
						case 6:
							errorInfo = "定位服务返回定位失败";
							break;
						case 7:
							errorInfo = "KEY鉴权失败";
							break;
						case 9:
							errorInfo = "定位初始化异常，请重新启动定位";
							break;
						case 10:
							errorInfo = "定位客户端启动失败";
							break;
						case 11:
							errorInfo = "请检查是否安装SIM卡，设备很有可能连入了伪基站网络";
							break;
						case 12:
							errorInfo = "请在设备的设置中开启app的定位权限";
							break;
						case 13:
							errorInfo = "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用";
							break;
						case 14:
							errorInfo = "GPS定位失败，由于设备当前GPS状态差";
							break;
						case 15:
							errorInfo = "定位结果被模拟导致定位失败";
							break;
						case 16:
							errorInfo = "当前POI检索条件、行政区划检索条件下，无可用地理围栏";
							break;
						default:
							break;
					}
					EventBus.getDefault().post(new EventLocation(location.getErrorCode(), errorInfo));
				}
			}
		}
	}
	
}
