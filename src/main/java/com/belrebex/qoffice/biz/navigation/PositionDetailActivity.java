/*
 * Shows a received address on an AMap map and offers to navigate to it with an installed
 * navigation app. onCreate reads the address from the "data" extra and finishes at once without
 * it. It then centres the camera on the address, picks a zoom from the address scope, and draws a
 * pin plus a circle of that radius. The route start is the "position" extra, else a device fix,
 * else the address itself at click time. Tapping the "sure" layout shows a dialog of the available
 * apps, and each item launches the route from start to address.
 */
package com.belrebex.qoffice.biz.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.qoffice.biz.sign.model.LocationParams;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class PositionDetailActivity extends SwipeBackActivity {
    private MapView mapView;
    private RelativeLayout sureLayout;
    private TextView locationText;
    private TextView addressText;
    private AMap aMap;
    private LatLng position;
    private ImAddressVo addressVo;
    /**
     * Built on the first tap of the "sure" layout and reused on later taps; each item dismisses it
     * after launching.
     */
    OptionListDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positiondetail);
        initBack();
        addressVo = getIntent().getParcelableExtra("data");
        position = getIntent().getParcelableExtra("position");
        if(null == addressVo) {
            finish();
            return;
        }
        // Without a "position" extra, the start point comes from the device location. The marker
        // is added when the location arrives, so aMap must already be set by then. Errors and
        // failed fixes are ignored, and position stays null until a fix arrives.
        if(null == position){
            disposables.add(LocationHelper.observeLocation(PositionDetailActivity.this)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<LocationParams>() {
                    @Override
                    public void onNext(LocationParams locationParams) {
                        if (!locationParams.isSuccess()) {
                            return;
                        }
                        // Each successful fix replaces the start point and adds another location
                        // marker, so a later tap routes from the latest fix.
                        position = new LatLng(locationParams.getLatitude(), locationParams.getLongitude());
                        aMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                            .fromResource(com.belrebex.ysx.R.drawable.location)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        }
        mapView = (MapView) findViewById(R.id.mapview);
        sureLayout = (RelativeLayout) findViewById(R.id.sure);
        sureLayout.setEnabled(false);
        locationText = (TextView) findViewById(R.id.locationtext);
        locationText.setText(addressVo.getTitle());
        addressText = (TextView) findViewById(R.id.locationtext_address);
        addressText.setText(addressVo.getDetail());
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // Enabled only once aMap is obtained; taps reach this activity's onClick override.
        sureLayout.setEnabled(true);
        sureLayout.setOnClickListener(this);
        // 18 is the zoom used when the address scope is 0.
        int zoom = 18;
        int scope = addressVo.getScope();
        if (scope != 0) {
            // derive a zoom level that fits the circle of the given scope on screen
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Worked example: scope 500 on a 1080-pixel-wide screen with density 3 gives mapscope
            // 500*4/1080 ≈ 1.852 and r ≈ 5.556, about 21.55 after the division. Its log2 is about
            // 4.43, and 18 - 4.43 + 0.5 ≈ 14.07, so zoom is 14. A larger scope or a narrower
            // screen gives a smaller zoom.
            float mapscope = (float) scope * 2 * 2 / dm.widthPixels;
            float r = mapscope * dm.density;
            r = r / (float) 0.257841651439116;
            zoom = (int) (18 - Math.log(r) / Math.log(2) + 0.5);
            //+0.5  就是四舍五入。
            if (scope > 2000) {
                // Scopes over 2000 zoom out one more level: scope 3000 on the same screen computes
                // 11.49, truncates to 11, then becomes 10.
                zoom -= 1;
            }
        }

        // The camera looks straight down (tilt 0, bearing 0) at the address, not at the start
        // point.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(addressVo.getLatitude(), addressVo.getLongitude()), zoom, 0, 0)));
        drawPositionMarker(new LatLng(addressVo.getLatitude(), addressVo.getLongitude()));
    }

    /**
     * Draws the destination pin and a circle whose radius in metres is the address scope, so scope
     * 0 gives a zero-radius circle. The fill is a faint blue (alpha 30) with an opaque lighter
     * blue outline 2 pixels wide.
     */
    private void drawPositionMarker(LatLng latLng) {
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(com.belrebex.ysx.R.drawable.redpin)));
        aMap.addCircle(new CircleOptions().center(latLng).radius(addressVo.getScope()).fillColor(
                Color.argb(30, 0, 168, 255)).strokeColor(Color.argb(255, 146, 219, 255)).strokeWidth(2));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // onCreate can finish before mapView is assigned when the "data" extra is missing. Android
        // then calls onDestroy without onResume or onPause, so only this method needs the null
        // check.
        if(null != mapView) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sure) {
            final LatLng target = new LatLng(addressVo.getLatitude(),addressVo.getLongitude());
            // With no extra and no successful fix yet, the start falls back to the address itself,
            // so the route starts and ends at the same point.
            if (position == null){
                position = new LatLng(addressVo.getLatitude(),addressVo.getLongitude());
            }
            List<String> appNameList = NavigationAppLauncher.getAvailableNavApps(this);
            List<SelectableItem> selectableItemList = new ArrayList<>();
            // Items read position when selected, not when built, so a fix that arrives after the
            // dialog exists still becomes the start. Each item compares its label with the string
            // resources to pick a launcher; a label matching none launches nothing but still
            // dismisses the dialog.
            for (final String appName : appNameList) {
                selectableItemList.add(new SelectableItem() {
                    @Override
                    public void onSelected() {
                        if (getString(com.belrebex.ysx.R.string.GaoDeNvAPP).equals(getLabel())) {
                            NavigationAppLauncher.startGaodeNavigation(PositionDetailActivity.this,
                                    position.latitude, position.longitude, target.latitude, target.longitude);
                        }else if (getString(com.belrebex.ysx.R.string.GaoDeNvURL).equals(getLabel())) {
                            NavigationAppLauncher.openGaodeWebRoute(PositionDetailActivity.this,
                                    position.latitude, position.longitude, target.latitude, target.longitude);
                        } else if (getString(com.belrebex.ysx.R.string.BaiDuNvAPP).equals(getLabel())) {
                            NavigationAppLauncher.startBaiduNavigation(PositionDetailActivity.this,
                                    position.latitude, position.longitude, target.latitude, target.longitude);
                        } else if (getString(com.belrebex.ysx.R.string.BaiDuNvURL).equals(getLabel())) {
                            NavigationAppLauncher.openBaiduWebRoute(PositionDetailActivity.this,
                                    position.latitude, position.longitude, target.latitude, target.longitude);
                        } else if (getString(com.belrebex.ysx.R.string.TenCentNvURL).equals(getLabel())) {
                            NavigationAppLauncher.openTencentRoute(PositionDetailActivity.this,
                                    position.latitude, position.longitude, target.latitude, target.longitude);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public String getLabel() {
                        return appName;
                    }
                });
            }
            // The dialog keeps the item list from the first tap and is shown again as is on later
            // taps.
            if (dialog == null) {
                dialog = new OptionListDialog(this, selectableItemList, false);
            }
            dialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs the host's onCreate, onResume, onPause, onSaveInstanceState and
        // onDestroy forwarded to it, which these overrides do.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
