/*
 * Place search screen that runs an asynchronous POI search in the city code given to start() each
 * time the typed text differs from the last searched text. Results that carry coordinates are
 * listed; otherwise a message with the query highlighted is shown. The query field links searchPoi
 * to onPoiSearched: a response is shown only while it matches the current query, and clearing
 * query drops any late response. Tapping a listed item returns that PoiItem and the typed text to
 * the caller with RESULT_OK.
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.navigation.adapter.PositionSearchAdapter;
import com.belrebex.qoffice.biz.navigation.itemdecoration.PositionSearchItemDecoration;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PositionSearchActivity extends SwipeBackActivity implements PoiSearch.OnPoiSearchListener  {

	private PositionSearchAdapter adapter = null;
	
	private EditText searchInput;
	private FontIcon clearButton;
	private RecyclerView resultList;
	private View noResultView;
	private TextView noResultText;
	
	/**
	 * Replaced in onCreate by the intent extra, which is null if the caller passed none.
	 */
	private String cityCode = "";
	/**
	 * Text of the last search sent, used to skip sending the same text twice in a row.
	 */
	private String lastQuery = "";
	private List<PoiItem> poiItems = null;
	/**
	 * Query of the search in flight. null means any response that arrives is ignored.
	 */
	private PoiSearch.Query query = null; 
	
	/**
	 * The caller gets the chosen item back in onActivityResult under the given requestCode.
	 */
	public static void start(Activity activity, String cityCode, int requestCode) {
		Intent intent = new Intent(activity, PositionSearchActivity.class);
		intent.putExtra("cityCode", cityCode);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_positionsearch);
		cityCode = getIntent().getStringExtra("cityCode");
		initBack();
		initViews();
	}
	
	private void initViews(){
		noResultView = findViewById(com.belrebex.ysx.R.id.no_result_view);
		noResultText = findViewById(com.belrebex.ysx.R.id.tv_no_result);
		searchInput = findViewById(com.belrebex.ysx.R.id.et_search);
		searchInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Blank text, or text equal to the last searched query, hides the no-result view,
				// empties the list and nulls query so a pending response is discarded.
				if(s == null || StringUtils.isBlankOrNull(s.toString()) || lastQuery.equals(s.toString())) {
					noResultView.setVisibility(View.GONE);
					resultList.setVisibility(View.VISIBLE);
					resultList.setAdapter(null);
					query = null;
					return;
				}
				// Recorded before searching so that an identical following edit does not search
				// again.
				lastQuery = s.toString();
				searchPoi(lastQuery);
			}
		});
		clearButton = findViewById(com.belrebex.ysx.R.id.img_delete);
		// Clicks go to this activity's onClick; clearing the text there runs the reset branch of
		// the watcher above.
		clearButton.setOnClickListener(this);
		// No layout manager is set here; onPoiSearched sets one when results arrive.
		resultList = (RecyclerView) findViewById(R.id.aps_recycleview);
		resultList.addItemDecoration(new PositionSearchItemDecoration());
	}
	
    private void searchPoi(String query) {
        // Empty type filter, restricted to cityCode. Replacing this.query makes responses to older
        // searches fail the match in onPoiSearched.
        this.query = new PoiSearch.Query(query, "", cityCode);
        // Requests only page 0, with a page size of 100000.
        this.query.setPageSize(100000);
        this.query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, this.query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }
    
    private void showNoResult(String query) {
    	noResultView.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
		int color = getResources().getColor(R.color.c_brand);  
	    SpannableString span = new SpannableString(getString(com.belrebex.ysx.R.string.no_result_hint,query));
	    // Colours query.length() characters of the formatted hint, starting at index 4, with the
	    // brand colour.
	    span.setSpan(new ForegroundColorSpan(color), 4, 4+query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		noResultText.setText(span);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.belrebex.ysx.R.id.img_delete:
			searchInput.setText("");
			break;
		// List rows carry their PoiItem as a tag. Only an item with coordinates is returned, as
		// the "point" and "searchName" extras.
		case R.id.send_item:  //选中某个选项
			if(v.getTag()!=null && v.getTag() instanceof PoiItem) {
				PoiItem selectedItem = (PoiItem) v.getTag();
				if (selectedItem != null && selectedItem.getLatLonPoint() != null) {
					Intent intent = new Intent();
					intent.putExtra("point",selectedItem);
					intent.putExtra("searchName", searchInput.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
		}
		// The base class also handles every click, after the cases above.
		super.onClick(v);
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rcode) {
		// The response is dropped when the search was reset or the response belongs to a different
		// query. A null poiResult passes through to the rcode check.
		if (query == null || (poiResult != null && poiResult.getQuery() != null && !query.equals(poiResult.getQuery()))) {
			return;
		}
		if (rcode == AMapException.CODE_AMAP_SUCCESS) {
			if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                // Items without coordinates are filtered out; if every item is dropped, the
                // no-result view is shown instead.
                poiItems = new ArrayList<>();
                for(PoiItem item : poiResult.getPois()) {
                	if (item != null && item.getLatLonPoint() != null)
                		poiItems.add(item);
                }
				if (poiItems == null || poiItems.size() == 0) {
					showNoResult(lastQuery);
				} else {
					// 搜索结果有
					noResultView.setVisibility(View.GONE);
					resultList.setVisibility(View.VISIBLE);
					// A new adapter and layout manager are installed for each successful response.
					adapter = new PositionSearchAdapter(poiItems, this);
					resultList.setAdapter(adapter);
					resultList.setLayoutManager(new LinearLayoutManager(this));
				}
			} else {
				showNoResult(lastQuery);
			}
		} else {
			showNoResult(lastQuery);
		}
	}

	/**
	 * No-op; only list searches are sent from this screen.
	 */
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int rcode) {
	}
	
}
