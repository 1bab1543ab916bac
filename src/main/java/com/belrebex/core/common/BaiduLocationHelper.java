/*
 * Wraps the Baidu location client to ask for location permission, run high-accuracy positioning in
 * gcj02 coordinates and post results on the default EventBus as EventLocation objects. A
 * permission grant sets started and creates the client, and callbacks are ignored until then.
 * onReceiveLocation accepts only the success location types, may convert to Baidu coordinates, and
 * stops on timeout, on a precise enough fix or in mode 0. Failures go through onLocationError,
 * which posts at most one error event per session. stopLocation clears the client and flags so a
 * later request starts over.
 */
package com.belrebex.core.common;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.ysx.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

public class BaiduLocationHelper implements BDLocationListener {
	/**
	 * Null whenever no session is running; a non-null client makes onPermissionResult skip
	 * starting.
	 */
	public LocationClient locationClient;
	private long timeoutSeconds = 10;
	private long startTime;
	private int accuracyThreshold = 100;
	private boolean errorReported;
	private int stopMode = 1;
	private boolean started = false;
	private int coordinateType = 0;// 0为国测局坐标系(gcj02)，1为转换后的百度坐标系
	
	/**
	 * A timeout or accuracy of zero or less keeps the defaults of 10 seconds and 100.
	 */
	public BaiduLocationHelper(int stopMode, int acceptableAccuracy, int timeout, int coordinateType) {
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
	
	public BaiduLocationHelper() {
		
	}
	
	public void requestPermission(Activity activity){
		new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
					onPermissionResult(activity, granted);
		});
	}
	
	/**
	 * started is set before the client exists so the first callback passes the check; a denial
	 * only shows a toast.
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
	 * The client is created once per session with this helper as its listener; startTime is reset
	 * on every start for the timeout check.
	 */
	private void startLocation() {
		if(locationClient == null){
			locationClient = new LocationClient(AppContext.getApplication());
			locationClient.registerLocationListener(this);
			configureOptions();
		}
		//开始定位
		locationClient.start();
		startTime = System.currentTimeMillis();
	}

	private void configureOptions() {
		LocationClientOption option = new LocationClientOption();
		//设置定位模式为高精度
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//返回国测局坐标系(gcj02)经纬度
		option.setCoorType("gcj02");
		// Asks for a fix every 2000 ms in gcj02, the input the coordinateType 1 conversion
		// expects; the client keeps delivering until stopLocation, whatever stopMode is.
		option.setScanSpan(2000);
		// Address, description and POI list are requested because the success event copies city,
		// street and the first POI name.
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIgnoreKillProcess(false);
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationPoiList(true);
		//设置LocationClientOption
		locationClient.setLocOption(option);
	}

	/**
	 * 功能: 停止定位并重置状态
	 */
	public void stopLocation(){
		// Nulling the client lets the next permission grant create and configure a new one.
		if(locationClient != null){
			locationClient.stop();
			locationClient=null;
		}

		started = false;
		errorReported = false;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Checked first, so callbacks outside a session are neither converted nor posted.
		if(!started) return;// 未开始定位时忽略回调
		// 61/161/66 视为定位成功
		if(location.getLocType() == 61 || location.getLocType() == 161 || location.getLocType() == 66){
			double longitude = location.getLongitude();
			double latitude = location.getLatitude();
			if(coordinateType == 1) {
				CoordinateConverter converter = new CoordinateConverter();
				converter.from(CoordinateConverter.CoordType.COMMON);
				converter.coord(new LatLng(latitude, longitude));
				LatLng desLatLng = converter.convert();

				longitude = desLatLng.longitude;
				latitude = desLatLng.latitude;
			}
			String address = location.getCity();
			// The radius is the accuracy value compared with accuracyThreshold.
			float accuracy = location.getRadius();
			if(System.currentTimeMillis() - startTime >= (timeoutSeconds * 1000)){
				stopLocation();
			} else {
				if(longitude > 0 && latitude > 0){
					// Example: with threshold 100, a radius of 35 stops the session; a radius of
					// 150 in mode 1 posts and keeps listening.
					if(accuracy < accuracyThreshold || stopMode == 0){
						stopLocation();
					}
					EventLocation eventLocation = new EventLocation(longitude,latitude, accuracy, address);
					eventLocation.adcode = location.getAdCode();
					// The first POI name when the list has entries, otherwise an empty string;
					// AOIName below reuses the address string.
					eventLocation.POIName = (location.getPoiList() != null && location.getPoiList().size() > 0) ? location.getPoiList().get(0).getName() : "";
					eventLocation.citycode = location.getCityCode();
					eventLocation.country = location.getCountry();
					eventLocation.district = location.getDistrict();
					eventLocation.formattedAddress = location.getAddrStr();
					eventLocation.AOIName = location.getAddrStr();
					eventLocation.location = coordinateType;
					eventLocation.province = location.getProvince();
					eventLocation.street = location.getStreet();
					eventLocation.streetNum = location.getStreetNumber();
					EventBus.getDefault().post(eventLocation);
				} else {
					onLocationError(location.getLocType());
				}
			}
		} else {
			onLocationError(location.getLocType());
		}
	}

	/**
	 * Uses the same timeout as the success path, so late failures stop silently; otherwise only
	 * the first failure per session is posted, with 167 and 63 given their own messages and every
	 * other code a generic one.
	 */
	private void onLocationError(int code) {
		if(System.currentTimeMillis() - startTime >= (timeoutSeconds * 1000)){
			stopLocation();
		} else {
			if(!errorReported) {// 防止反复地定位成功,定位失败，定位成功,...反复发消息
				errorReported = true;
				String errorInfo = "定位失败";
				if(code == 167){
					errorInfo = "服务器异常";
				} else if(code == 63) {
					errorInfo = "网络较弱, 请稍后再试";
				}
				EventBus.getDefault().post(new EventLocation(code, errorInfo));
			}
		}
	}
	
}
