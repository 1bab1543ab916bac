/*
 * Shows a web page under a floating title bar whose look follows the page scroll. The bar is
 * transparent at the top, fades in with white buttons while scrolling, and turns opaque with dark
 * buttons and a visible title past scrollThreshold. onMenuLoaded fills the right-hand menu button
 * from the page's menu list, and updateMenuButtonBackground keeps its backdrop matched to the
 * number of items. The base fragment provides the web view, title, progress and menu state that
 * this class wires and styles.
 */
package com.belrebex.core.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.core.common.jsbridge.BelrebexWebViewX5;
import com.belrebex.core.common.jsbridge.model.WebMenu;
import com.belrebex.ysx.R;

import java.util.List;

public class NotitleWebViewX5Fragment extends BaseWebViewX5Fragment {
	/**
	 * Scroll offset in pixels at which the bar becomes fully opaque; if it is not set to a
	 * positive value before onActivityCreated, it becomes twice the title height.
	 */
	private int scrollThreshold;
	private View titleBar;
	private View noNetView;
	private TextView closeButton;
	private TextView backButton;
	private View titleLayout;
	private View rightContainer;
	private TextView rightIconTextView;

	public static  NotitleWebViewX5Fragment newInstance(String url) {
		NotitleWebViewX5Fragment fragment = new NotitleWebViewX5Fragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       
        // A value set earlier through setScrollThreshold wins; for example, a 48 px title height
        // gives 96.
        if(scrollThreshold <= 0){
        	scrollThreshold = getResources().getDimensionPixelSize(R.dimen.title_height) * 2;
        }
    }
	
	public void setScrollThreshold(final int threshold){
		this.scrollThreshold = threshold;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent; the returned view is attached by the fragment framework.
		View view = inflater.inflate(com.belrebex.uban.R.layout.notitle_webviewx5_fragment,
				null);
		x5WebView =  (BelrebexWebViewX5) view.findViewById(com.belrebex.uban.R.id.common_webview);
		noNetView = view.findViewById(com.belrebex.uban.R.id.webview_no_net);
		noNetView.setOnClickListener(this);
		closeButton = (TextView) view.findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		backButton = (TextView) view.findViewById(com.belrebex.uban.R.id.back);
		backButton.setOnClickListener(this);
		titleLayout = view.findViewById(com.belrebex.uban.R.id.common_webview_title_layout);
		titleBar   = view.findViewById(com.belrebex.uban.R.id.notitle_webview_title_layout);
		titleTextView = (TextView) view.findViewById(com.belrebex.uban.R.id.title);
		progressBar = (ProgressBar) view.findViewById(com.belrebex.uban.R.id.webview_loading);

		rightContainer = view.findViewById(com.belrebex.uban.R.id.common_webview_right);
		rightContainer.setOnClickListener(this);
		rightIconTextView = (TextView) view.findViewById(com.belrebex.uban.R.id.common_webview_right_icon);
		
		// Every web view scroll restyles the title bar through onScrollChanged.
		x5WebView.setOnScrollChangedCallback((x,y) ->{
			onScrollChanged(x, y);
		});
		
		if (allowBack) {
			view.findViewById(com.belrebex.uban.R.id.water).setVisibility(View.VISIBLE);
		} 
		applyStatusBarColor();
		loadUrlFromArguments();
		return view;
	}
	
	/**
	 * Three bands of the vertical offset y: at or past the threshold the bar is opaque; at zero or
	 * less it is transparent with the title hidden; in between its alpha is y divided by the
	 * threshold, so 48 of 96 gives 0.5.
	 */
	private void onScrollChanged(int x,int y){
		if(y >= scrollThreshold){
			titleBar.setBackgroundColor(getResources().getColor(R.color.title_background));
			titleBar.setAlpha(1);
			closeButton.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
			closeButton.setBackgroundResource(R.color.transparent);
			backButton.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
			backButton.setBackgroundResource(R.color.transparent);
			rightIconTextView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
			rightIconTextView.setBackgroundResource(R.color.transparent);
			titleTextView.setVisibility(View.VISIBLE);
			// The empty listener makes the opaque bar take the taps that land on it.
			titleBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// consume clicks so they do not reach the page below the title bar
				}
			});
		}else {
			// Button colors are left unchanged here, so they keep the style set by the previous
			// scroll position.
			if(y <= 0){
				titleTextView.setVisibility(View.GONE);
				titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
				titleBar.setOnClickListener(null);
			}else{
				titleTextView.setVisibility(View.GONE);
				closeButton.setTextColor(getResources().getColor(R.color.c_white));
				closeButton.setBackgroundResource(R.drawable.web_title_bg);
				backButton.setTextColor(getResources().getColor(R.color.c_white));
				backButton.setBackgroundResource(R.drawable.web_title_bg);
				rightIconTextView.setTextColor(getResources().getColor(R.color.c_white));
				// Picks the backdrop that fits the menu count, where the opaque state clears it.
				updateMenuButtonBackground();
				titleBar.setBackgroundColor(getResources().getColor(R.color.title_background));
				float alpha = y/(float)scrollThreshold;
				titleBar.setAlpha(alpha);
			}
			
		}
	
	}
	
	@Override
	protected void onMenuLoaded(List<WebMenu> webMenus){
		if(webMenus == null || webMenus.size() == 0){
			rightContainer.setVisibility(View.GONE);
		}else{
			if(TextUtils.isEmpty(webMenus.get(0).getName()) || TextUtils.isEmpty(webMenus.get(0).getAction())){
				rightContainer.setVisibility(View.GONE);
				return;
			}
			extraText = x5WebView.getUrl();
			rightContainer.setVisibility(View.VISIBLE);
			this.webMenus = webMenus;
			updateMenuButtonBackground();
			if(webMenus.size() == 1){
				rightIconTextView.setText(webMenus.get(0).getName());
				rightIconTextView.setTextSize(14);
			}else{
				rightIconTextView.setText(R.string.icon_font_gengduo1);
				rightIconTextView.setTextSize(16);
			}
		}
	}
	
	/**
	 * One menu item uses web_title_bg2 as backdrop; no items or several use web_title_bg, the same
	 * backdrop as the back and close buttons.
	 */
	private void updateMenuButtonBackground() {
		if(webMenus != null && webMenus.size() == 1){
			rightIconTextView.setBackgroundResource(R.drawable.web_title_bg2);
		}else
			rightIconTextView.setBackgroundResource(R.drawable.web_title_bg);
	}
}
