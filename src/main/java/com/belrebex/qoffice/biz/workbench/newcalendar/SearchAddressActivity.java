/*
 * Searches points of interest by typed keyword within one city and returns either the chosen place
 * or the raw typed text to the caller as an AddressVo. Typing drives the flow: afterTextChanged
 * caps the text, echoes it in inputTv and starts an asynchronous PoiSearch. When a reply still
 * matches the box, onPoiSearched refills poiItems, the list handed to PoiAdapter in onCreate.
 * Tapping a result row or the echoed text calls returnAddress, which puts the address under
 * "addressVo" and finishes with RESULT_OK.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.qoffice.biz.workbench.newcalendar.adapter.PoiAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends SwipeBackActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.belrebex.ysx.R.id.et_search)
    EditText etSearch;
    @BindView(com.belrebex.ysx.R.id.img_delete)
    FontIcon imgDelete;
    @BindView(com.belrebex.ysx.R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(com.belrebex.ysx.R.id.divider)
    View divider;
    @BindView(R.id.input_tv)
    TextView inputTv;
    @BindView(R.id.input_layout)
    FrameLayout inputLayout;
    @BindView(R.id.input_content_line)
    View inputContentLine;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;

    private PoiAdapter poiAdapter;
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * City limit for every query, read from the starting intent; it is null if the caller passed
     * none.
     */
    private String cityCode;

    public static void start(Activity activity, String cityCode, int requestCode) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("cityCode", cityCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

        cityCode = getIntent().getStringExtra("cityCode");

        initListeners();

        // The adapter is built before any search runs, over the same poiItems instance that
        // onPoiSearched later clears and refills.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter(this, poiItems, this::onPoiItemClicked);
        recyclerView.setAdapter(poiAdapter);

        // All result areas start hidden and appear only once there is text or results.
        inputLayout.setVisibility(View.GONE);
        inputContentLine.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Each row carries its PoiItem as the view tag. A row without a tag or without coordinates is
     * ignored rather than returning a partial address.
     */
    private void onPoiItemClicked(View view) {
        PoiItem poiItem = (PoiItem) view.getTag();
        if (poiItem == null) {
            return;
        }
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        if (latLonPoint == null) {
            return;
        }
        // AddressVo takes longitude before latitude, followed by title and snippet.
        AddressVo addressVo = new AddressVo(latLonPoint.getLongitude(), latLonPoint.getLatitude(),
                poiItem.getTitle(), poiItem.getSnippet());
        returnAddress(addressVo);
    }

    private void initListeners() {
        setOnClickListener(back, this::onBackClicked);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keyword is limited to 30 characters
                if (s.length() > 30) {
                    // Setting the trimmed text re-enters afterTextChanged with 30 characters, and
                    // that second pass runs the search. For example, pasting 35 characters runs
                    // one search on the first 30 and moves the cursor to the end.
                    String keyword = s.subSequence(0, 30).toString();
                    etSearch.setText(keyword);
                    etSearch.setSelection(30);
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    inputLayout.setVisibility(View.VISIBLE);
                    String keyword = s.toString();
                    inputTv.setText(keyword);
                    // Each edit starts a new asynchronous search; replies whose keyword no longer
                    // matches the box are ignored.
                    searchPoi(keyword);
                } else {
                    // Emptying the box hides all result areas. poiItems keeps its old contents,
                    // but any late reply is dropped in onPoiSearched because its keyword no longer
                    // equals the empty text.
                    inputLayout.setVisibility(View.GONE);
                    inputContentLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        setOnClickListener(imgDelete, this::onClearClicked);
        // Tapping the echoed keyword returns it as a free-text address.
        setOnClickListener(inputLayout, this::onConfirmInputClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onClearClicked(View view) {
        etSearch.setText("");
    }

    /**
     * Reads inputTv rather than etSearch; afterTextChanged keeps the two equal whenever text is
     * present.
     */
    private void onConfirmInputClicked(View view) {
        String keyword = inputTv.getText().toString();
        AddressVo addressVo = new AddressVo(keyword);
        returnAddress(addressVo);
    }

    private void returnAddress(AddressVo addressVo) {
        Intent intent = new Intent();
        IntentWrapper.putExtra(intent, "addressVo", addressVo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Asks for the first page of up to 100 results, with an empty type filter and limited by
     * cityCode. Each call builds a new PoiSearch that reports back to onPoiSearched on this
     * activity.
     */
    private void searchPoi(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "",  cityCode);
        query.setPageNum(0);
        query.setPageSize(100);
        PoiSearch search = new PoiSearch(this, query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the success code of the search service
        if (rCode != 1000) {
            return;
        }
        // A reply is dropped when its query string differs from the box; for example, typing "ab"
        // after "a" discards a late "a" reply. A reply with no result or no query object passes
        // this check and clears the list.
        String currentKeyword = etSearch.getText().toString();
        if (poiResult != null && poiResult.getQuery() != null
                && !currentKeyword.equals(poiResult.getQuery().getQueryString())) {
            return;
        }
        poiItems.clear();
        if (poiResult != null && CollectionUtils.isNotEmpty(poiResult.getPois())) {
            poiItems.addAll(poiResult.getPois());
        }
        if (CollectionUtils.isNotEmpty(poiItems)) {
            inputContentLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            poiAdapter.setKeyword(etSearch.getText().toString());
        } else {
            // With no hits, the list and its divider line are hidden, but the typed-keyword row
            // stays visible so free text can still be chosen.
            inputContentLine.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only searchPOIAsyn is started in this class, so this single-item callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
