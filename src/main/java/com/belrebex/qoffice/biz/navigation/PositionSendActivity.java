/*
 * Map screen for picking a place, either to send as a message with a map snapshot (bizCode 0) or
 * to return its coordinates and title (bizCode 1). start() passes neither the scope nor the
 * bizCode extra, so such launches use 0 for both. The first location fix from EventBus centres the
 * map and reverse-geocodes that point; the nearby POIs fill the list and one becomes the
 * selection. Dragging the map clears the overlays, then reverse-geocodes the point under the pin
 * tip. A tapped list item or a result from the search screen moves the camera to that POI. The
 * right button stays disabled until a reverse-geocode succeeds.
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.qoffice.biz.navigation.adapter.PoiResultAdapter;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PositionSendActivity extends SwipeBackActivity implements AMap.OnMapTouchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * When nonzero, used as the circle radius and to derive the zoom level. At 0 the zoom is 18
     * and the circle is sized from the screen scale.
     */
    private int scope;
    private int bizCode; //0 发位置消息 1 选择位置

	private MapView mapView = null;
	private AMap aMap = null;
    private ListView poisList;
    private PoiResultAdapter poiAdapter;
    private FontIcon updateLocationButton;
    private TextView rightButton;
    private RelativeLayout mapLayout;
    private View searchText;
    private ImageView centerPin;
    private GeocodeSearch geocodeSearch;

	/**
	 * Shared with poiAdapter and refilled in place, so notifyDataSetChanged is enough to show
	 * changes.
	 */
	ArrayList<PoiItem> pois = new ArrayList<>();

    /**
     * Last point the camera moved to or that was reverse-geocoded. It supplies the picker-mode
     * result and the snapshot file name.
     */
    private LatLng centerLatLng = null; //中心点坐标
    private LatLng myLatLng = null; //我的当前坐标

    private Marker centerMarker = null; //中心Marker（我的当前坐标）
    private Marker selectedMarker = null; //选中的poi的Marker
    private Circle accuracyCircle = null; //选中的poi的 精度

	private PoiItem selectedPoi = null;

	private String imagePath = null; //截屏保存的图片

	private String cityCode = "";
	private String searchName = "";

	/**
	 * Makes sure the permission dialog is shown at most once.
	 */
	private boolean locationErrorShown = false;
	/**
	 * While true, the next location fix recentres the map. The relocate button sets it again.
	 */
	private boolean followLocation = true;

	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, PositionSendActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	AMapLocationHelper locationHelper = new AMapLocationHelper();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendposition);
        initBack();

		mapView = (MapView) findViewById(R.id.mapview);
        centerPin = (ImageView) findViewById(R.id.location_point);
        // drawLocationMarkers turns this view's drawing cache into a marker icon, so the cache
        // must be on.
        centerPin.setDrawingCacheEnabled(true);
        centerPin.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		updateLocationButton = (FontIcon) findViewById(R.id.updatelocation);
        updateLocationButton.setOnClickListener(this);

        rightButton = (TextView) findViewById(R.id.tv_right);


        poisList = (ListView) findViewById(R.id.pois_list);

        poiAdapter = new PoiResultAdapter(this, this, pois);
        poisList.setAdapter(poiAdapter);

        mapLayout = (RelativeLayout) findViewById(R.id.map_layout);

        searchText = findViewById(R.id.search_text);
        searchText.setOnClickListener(this);
        searchText.setBackground(DrawableFactory.createRoundResDrawable(this, AppUtils.dpToPx((Context) this, 2.0F), com.belrebex.ysx.R.color.c_gray1, -1, -1)
		);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        // The map area is as wide as the display and three quarters as tall, for example 1080 px
        // wide gives 810 px high.
        params.height = params.width * 3 / 4;
        mapLayout.setLayoutParams(params);

        rightButton.setOnClickListener(this);
        // Stays disabled until onRegeocodeSearched succeeds, so nothing can be returned before a
        // POI list exists.
        rightButton.setEnabled(false);

		if (aMap == null) {
			// The MapView must get the saved state in onCreate before getMap is used.
			mapView.onCreate(savedInstanceState);
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
		}

        followLocation = true;

		// Needed for onEventMainThread to receive location events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		locationHelper.requestPermission(this);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap.setOnMapTouchListener(this);

        scope = getIntent().getIntExtra("scope",0);
        bizCode = getIntent().getIntExtra("bizCode", 0);
        
        // In picker mode the map area is hidden, and no snapshot is taken on finish.
        switch (bizCode) {
            case 0:
                rightButton.setText(com.belrebex.ysx.R.string.send);
                mapLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                rightButton.setText(com.belrebex.ysx.R.string.finish);
                mapLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

	}

	// 位置更新
	public void onEventMainThread(EventLocation location) {
        // errorCode 12 leads to the permission dialog, shown only on its first occurrence; every
        // other code is taken as a valid fix.
        if(location.errorCode == 12) {
            if (!locationErrorShown)
                ChatUtils.showLocationPermissionDialog(this);
            locationErrorShown = true;
        } else {
            this.myLatLng = new LatLng(location.lat, location.lng);
            // Only the first fix after followLocation is set moves the camera and reloads the
            // POIs. Later fixes just update myLatLng for the own-location marker.
            if (followLocation) {
                followLocation = false;
                moveToLocation(myLatLng.latitude, myLatLng.longitude);
                reverseGeocode(myLatLng);
            }
        }
	}

    //缩放地图定位
    private void moveToLocation(double latitude, double longitude) {
        this.centerLatLng = new LatLng(latitude, longitude);
		int zoomLevel = 18;
		if(scope != 0){
			// The zoom comes from scope scaled by screen width and density. Example: scope 500,
			// 1080 px wide, density 3 gives 500*4/1080*3/0.25784165 ≈ 21.55. The next line takes
			// the natural log of 21.55/ln 2 ≈ 31.09, which is about 3.44, so (int)(18 - 3.44 +
			// 0.5) = 15.
			double tempScope=(float)scope * 4 / (float)getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().density / 0.25784165F;
			zoomLevel = (int) (18-Math.log(tempScope/Math.log(2))+0.5);
			// Scopes above 2000 zoom out one further level.
			if (scope > 2000){
				zoomLevel--;
			}
		}
		//设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.centerLatLng, zoomLevel, 0, 0)));
        drawLocationMarkers(centerLatLng);
    }

    //添加地图的两个点和覆盖区域
    private void drawLocationMarkers(LatLng latLng) {
        if (latLng == null) return;
        // Removes the old selection marker and circle before new ones are added, so only one pair
        // is ever on the map.
        clearMarkers();
        if (centerMarker != null) centerMarker.remove();

		// The own-location marker is placed at myLatLng, not at latLng. It is only added once a
		// location fix exists.
		if (myLatLng != null) centerMarker = aMap.addMarker(new MarkerOptions().position(myLatLng)
                .icon(BitmapDescriptorFactory.fromResource(com.belrebex.ysx.R.drawable.location)));

		// The pin view's cached bitmap becomes a real marker at latLng, and the view pin is hidden
		// so the pin is not drawn twice.
		selectedMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(centerPin.getDrawingCache())));
        this.centerPin.setVisibility(View.INVISIBLE);
		float scalePerPixel = aMap.getScalePerPixel();
		// Without a scope the radius is the map's scale per pixel times density times 50, i.e. 50
		// dp on screen. For example 0.5 per pixel at density 3 gives 75.
		float scopeValue = scope != 0 ? (float) scope : scalePerPixel * getResources().getDisplayMetrics().density * 50F;
        //覆盖的区域
        accuracyCircle = aMap.addCircle(new CircleOptions().center(latLng)
                .radius(scopeValue).fillColor(Color.argb(30, 0, 168, 255))
                .strokeColor(Color.argb(255, 146, 219, 255)).strokeWidth(2));
    }

    /**
     * Keeps the own-location marker and shows the view pin again, so a pin stays visible while the
     * map is dragged.
     */
    private void clearMarkers() {
        if (selectedMarker != null) selectedMarker.remove();
        if (accuracyCircle != null) accuracyCircle.remove();
        this.centerPin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.updatelocation: //点击定位按钮
				OfficeEvents.onEvent(ClickEvents.LOCATION_RELOCATE);
                followLocation = true;
                // With followLocation set again, the next fix recentres the map and reloads the
                // list.
                locationHelper.requestPermission(this);
                break;
            case R.id.send_item:  //选中某个选项
                View holder = v.findViewById(R.id.location_title);
                // The PoiItem is read from the tag on the row's title view; untagged rows are
                // ignored.
                Object object = holder.getTag();
                if(object!=null) {
                    PoiItem item = (PoiItem) object;
                    this.clearMarkers();
                    this.selectedPoi = item;
                    poiAdapter.setSelectedItem(selectedPoi);
                    poiAdapter.notifyDataSetChanged();
                    // Only the camera and markers move; the list is not reloaded, so the tapped
                    // item stays in it.
                    moveToLocation(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                }
                break;
            case R.id.tv_right:
                // Nothing happens until a POI is selected.
                if (selectedPoi == null) return;
                // Picker mode returns centerLatLng, the last point moved to, along with the
                // selected POI's title; no snapshot is taken.
                if(bizCode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", this.centerLatLng.latitude);
                    intent.putExtra("longitude", this.centerLatLng.longitude);
                    intent.putExtra("title", this.selectedPoi.getTitle());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    captureAndFinish();
                }
                break;
            case R.id.search_text:
                // Request code 100 is matched in onActivityResult. cityCode is "" until a
                // reverse-geocode sets it.
                PositionSearchActivity.start(this, cityCode, 100);
                break;
            default:

                break;
        }
    }

    //结束并截屏
	private void captureAndFinish() {
		// The own-location marker is removed before the screenshot, so only the selected marker
		// and circle show in the snapshot.
		if(centerMarker != null) centerMarker.remove();
        if(aMap == null) return;
		aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
			@Override
			public void onMapScreenShot(Bitmap bitmap) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
				opts.inJustDecodeBounds = false;
				opts.outHeight = bitmap.getHeight() * 2/3;
				opts.outWidth = bitmap.getWidth() * 2/3;
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				//将图片压缩到流中
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				//将图片从流中读取出来
				Bitmap bitmap2 = BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.toByteArray().length, opts);
				FileOutputStream out = null;
				try {
					// The two coordinates are appended as strings. Latitude 31.2304 and longitude
					// 121.4737 give "31.2304121.4737.png" in the external cache directory, and a
					// repeated point writes the same file.
					imagePath = getExternalCacheDir() + File.separator + centerLatLng.latitude + centerLatLng.longitude+ ".png";
					out = new FileOutputStream(imagePath);
					bitmap2.compress(Bitmap.CompressFormat.PNG, 100, out);
					try {
						out.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while writing leaves path null, but the result is still returned
					// below.
					imagePath = null;
				}
				if(selectedPoi != null) {
					// The selected POI's own coordinates replace centerLatLng for the returned
					// position.
					centerLatLng = new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
					Intent intent = new Intent();
					intent.putExtra("latitude", centerLatLng.latitude);
					intent.putExtra("longitude", centerLatLng.longitude);
					intent.putExtra("address", selectedPoi.getSnippet());
					intent.putExtra("title", selectedPoi.getTitle());
					intent.putExtra("path", imagePath);
					setResult(RESULT_OK, intent);
				} else {
					setResult(RESULT_CANCELED, null);
				}
				finish();
			}
			@Override
			public void onMapScreenShot(Bitmap bitmap, int status) { }
		});
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
		//no use
	}

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rcode) {
        // Only a successful response with at least one POI changes the list. Otherwise the list
        // stays as it was; after a drag it stays empty and the right button stays disabled.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
			if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
					&& regeocodeResult.getRegeocodeAddress().getPois() != null
					&& regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                pois.clear();
				// After a search, the searched POI is put first so it stays at the top and
				// selected.
				if(selectedPoi != null && searchName != null && !searchName.isEmpty())
					pois.add(selectedPoi);
	            for(PoiItem poi : regeocodeResult.getRegeocodeAddress().getPois()) {
	                // Duplicate check depends on PoiItem.equals, which keeps the searched POI from
	                // being listed twice.
	                if(!pois.contains(poi))
	                    pois.add(poi);
	            }
                rightButton.setEnabled(true);
                // Saved for the search screen, so searches are scoped to the city of the latest
                // point.
                cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                // With no existing selection, the first POI in the list becomes selected.
                if (selectedPoi == null) selectedPoi = pois.get(0);
                poiAdapter.setKeyword(searchName);
                poiAdapter.setSelectedItem(selectedPoi);
                poisList.setSelection(0);
                // Redraws the markers at the geocoded point after the view pin was shown by
                // clearMarkers.
                drawLocationMarkers(centerLatLng);
                poiAdapter.notifyDataSetChanged();
            }
		}
    }

    private void reverseGeocode(LatLng latLonPoint) {
    	this.centerLatLng = latLonPoint;
        LatLonPoint point = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
        // Looks for POIs within 500 of the point, with coordinates in the AMap system.
        RegeocodeQuery query = new RegeocodeQuery(point, 500,GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // On touch-down the button is disabled and the overlays cleared, so only the view pin
        // follows the gesture.
        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
        	OfficeEvents.onEvent(ClickEvents.LOCATION_MOVE_MAP);
            rightButton.setEnabled(false);
            clearMarkers();
        }
        if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
            searchName = "";
	        this.selectedPoi = null;
	        // Takes the bottom-centre of the pin view, its tip, as the chosen point. Example: a
	        // pin at x=500, y=300 sized 40x60 gives screen point (520, 360).
	        final LatLng latLng =  aMap.getProjection().fromScreenLocation(new Point((int) (this.centerPin.getX() + (this.centerPin.getWidth() >> 1)),
			        (int) (this.centerPin.getY() + this.centerPin.getHeight())));
	        reverseGeocode(latLng);
            // The list is emptied at once and refilled when the reverse-geocode response arrives.
            pois.clear();
            poiAdapter.notifyDataSetChanged();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView gets each lifecycle callback that the activity receives.
		mapView.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the search screen started with code 100 is handled.
        if(requestCode == 100 && resultCode == RESULT_OK && data != null) {
			searchName = data.getStringExtra("searchName");
            selectedPoi = data.getParcelableExtra("point");
	        if(selectedPoi != null && selectedPoi.getLatLonPoint() != null) {
		        // Stops a late location fix from moving the map away from the searched place.
		        followLocation = false;
		        moveToLocation(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
		        // Reloading POIs around the searched point puts the searched item first, because
		        // searchName is now set.
		        reverseGeocode(new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude()));
	        }
        }
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
