/*
 * Address picker started for result: it receives the current AddressVo, marks it (or the
 * no-address option) as selected, and uses the device location to reverse-geocode through AMap's
 * GeocodeSearch, offering the first nearby point of interest as a suggestion. Tapping an option
 * sets selectedAddress, and returnResult sends it back under the addressVo key with RESULT_OK. The
 * search row opens SearchAddressActivity with request code 30000 and relays its pick back the same
 * way. updateViews rebuilds the rows from selectedAddress and searchedAddress, once at creation
 * and again after each usable reverse-geocode result.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.navigation.LocationHelper;
import com.belrebex.qoffice.biz.sign.model.LocationParams;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.uban.R;

/**
 * Implementing the geocode listener lets reverse-geocode answers arrive in onRegeocodeSearched on
 * this activity.
 */
public class SelectAddressActivity extends SwipeBackActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.back) FontIcon backFi;
    @BindView(R.id.title) TextView titleTv;

    /**
     * This id comes from the com.belrebex.ysx R class, unlike the uban R ids used by the other
     * bindings.
     */
    @BindView(com.belrebex.ysx.R.id.search_layout) LinearLayout searchLayout;
    @BindView(R.id.no_address_check_fi) FontIcon noAddressCheckFi;
    @BindView(R.id.no_address_layout) RelativeLayout noAddressLayout;

    @BindView(R.id.address_tv) TextView addressTv;
    @BindView(R.id.tv_search_hint) TextView hintTv;
    @BindView(R.id.desc_tv) TextView descTv;
    @BindView(R.id.address_layout) LinearLayout addressLayout;

    @BindView(R.id.select_address_1_tv) TextView selectAddress1Tv;
    @BindView(R.id.select_desc_1_tv) TextView selectDesc1Tv;
    @BindView(R.id.select_address_1_check_fi) FontIcon selectAddress1CheckFi;
    @BindView(R.id.select_address_1_layout) LinearLayout selectAddress1Layout;

    @BindView(R.id.select_address_2_tv) TextView selectAddress2Tv;
    @BindView(R.id.select_address_2_check_fi) FontIcon selectAddress2CheckFi;
    @BindView(R.id.select_address_2_layout) LinearLayout selectAddress2Layout;

    /**
     * The address returnResult sends back; null stands for no address and selects the no-address
     * row.
     */
    private AddressVo selectedAddress;
    /**
     * First point of interest from the latest reverse geocode, offered as its own row; null until
     * a result arrives.
     */
    private AddressVo searchedAddress;

    private GeocodeSearch geocodeSearch;

    /**
     * City code from the latest location fix, passed to the search screen; null if no fix has
     * arrived yet.
     */
    private String cityCode;

    /**
     * The caller's onActivityResult receives the chosen AddressVo under the addressVo key, and it
     * may be null.
     */
    public static void start(Activity activity, AddressVo addressVo, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        IntentWrapper.putExtra(intent, "addressVo", addressVo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);

        selectedAddress = (AddressVo) IntentWrapper.getExtra(getIntent(), "addressVo");
        // Optional hint extra that replaces the search hint; start never puts one, so it applies
        // only when another caller supplies it.
        String hint = (String) IntentWrapper.getExtra(getIntent(), "hint");
        if (!TextUtils.isEmpty(hint)) {
            hintTv.setText(hint);
        }

        titleTv.setText(R.string.calendar_address);

        // The search object and its listener are set up before the location subscription below,
        // which calls reverseGeocode on it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        setupClickListeners();
        // Drawn first with the passed-in address only; searchedAddress is still null here, so the
        // suggestion row starts hidden.
        updateViews();

        // Locate the user, then look up the nearest point of interest
        LocationHelper.observeLocation(this)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.observers.DisposableObserver<LocationParams>() {
                    @Override
                    public void onNext(LocationParams locationParams) {
                        onLocation(locationParams);
                    }

                    // Stores the city code for the search screen, then asks for a reverse geocode
                    // at the fix's coordinates; the answer comes back in onRegeocodeSearched.
                    public void onLocation(LocationParams locationParams) {
                        cityCode = locationParams.getCityCode();
                        reverseGeocode(new LatLonPoint(locationParams.getLatitude(), locationParams.getLongitude()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An AceException with code 12 opens the location permission dialog, other
                        // AceExceptions show their own message, and any other error shows a fixed
                        // failure toast.
                        if (throwable instanceof AceException) {
                            if (((AceException) throwable).getCode() == 12) {
                                ChatUtils.showLocationPermissionDialog(SelectAddressActivity.this);
                            } else {
                                ToastUtils.showToast(SelectAddressActivity.this, throwable.getMessage());
                            }
                        } else {
                            ToastUtils.showToast(SelectAddressActivity.this, "定位失败");
                        }
                    }
                });
    }

    private void setupClickListeners() {
        setOnClickListener(backFi, this::onBackClick);
        setOnClickListener(searchLayout, this::onSearchClick);
        setOnClickListener(noAddressLayout, this::onNoAddressClick);
        setOnClickListener(addressLayout, this::onAddressClick);
        setOnClickListener(selectAddress1Layout, this::onSelectAddress1Click);
        setOnClickListener(selectAddress2Layout, this::onSelectAddress2Click);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        // Request code 30000 must match the case in onActivityResult, which relays the search pick
        // straight back to this screen's caller.
        SearchAddressActivity.start(SelectAddressActivity.this, cityCode, 30000);
    }

    private void onNoAddressClick(View view) {
        // Clearing the selection makes returnResult hand a null address to the caller.
        selectedAddress = null;
        returnResult();
    }

    private void onAddressClick(View view) {
        // Adopts the reverse-geocoded suggestion; this row is visible only when searchedAddress is
        // non-null and differs from the selection.
        selectedAddress = searchedAddress;
        returnResult();
    }

    /**
     * Both current-selection rows return selectedAddress unchanged.
     */
    private void onSelectAddress1Click(View view) {
        returnResult();
    }

    private void onSelectAddress2Click(View view) {
        returnResult();
    }

    /**
     * The result is RESULT_OK even when the address is null, so callers must read null as no
     * address rather than as a cancel.
     */
    private void returnResult() {
        Intent intent = new Intent();
        IntentWrapper.putExtra(intent, "addressVo", selectedAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void reverseGeocode(LatLonPoint latLonPoint) {
        // Searches within 200 metres of the point with the autonavi coordinate type; the answer is
        // delivered asynchronously to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void updateViews() {
        // With no selection only the no-address check is shown and both selected-address rows are
        // hidden.
        if (selectedAddress == null) {
            noAddressCheckFi.setVisibility(View.VISIBLE);
            selectAddress1Layout.setVisibility(View.GONE);
            selectAddress2Layout.setVisibility(View.GONE);
        } else {
            noAddressCheckFi.setVisibility(View.GONE);
            // isCoordinate 1 uses the first row with title and address text; any other value uses
            // the title-only second row.
            if (selectedAddress.getIsCoordinate() == 1) {
                selectAddress1Layout.setVisibility(View.VISIBLE);
                selectAddress2Layout.setVisibility(View.GONE);
                selectAddress1Tv.setText(selectedAddress.getTitle());
                selectDesc1Tv.setText(selectedAddress.getAddress());
            } else {
                selectAddress1Layout.setVisibility(View.GONE);
                selectAddress2Layout.setVisibility(View.VISIBLE);
                selectAddress2Tv.setText(selectedAddress.getTitle());
            }
        }

        // The suggestion is hidden when there is none or when it equals the current selection by
        // AddressVo.equals, so the same place is not listed twice.
        if (searchedAddress == null || searchedAddress.equals(selectedAddress)){
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressTv.setText(searchedAddress.getTitle());
            descTv.setText(searchedAddress.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, which leaves this screen open.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 30000:
                    // The search pick becomes the selection and is returned at once, so this
                    // screen closes as well.
                    selectedAddress = (AddressVo) IntentWrapper.getExtra(data, "addressVo");
                    returnResult();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is the success code of the map search service
        if (i != 1000) return;

        // Each level of the result is checked; when there are no points of interest,
        // searchedAddress and the rows stay as they were.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && CollectionUtils.isNotEmpty(regeocodeResult.getRegeocodeAddress().getPois())) {
            PoiItem poiItem = regeocodeResult.getRegeocodeAddress().getPois().get(0);
            if (poiItem != null && poiItem.getLatLonPoint() != null) {
                // The AddressVo constructor is given longitude first, then latitude, then the
                // point's title and snippet.
                searchedAddress = new AddressVo(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude(), poiItem.getTitle(), poiItem.getSnippet());
                updateViews();
            }
        }
    }
}
