/*
 * Provides a page fragment whose title bar sits over the system WebView and fades in as the page
 * scrolls. The host sets scrollThreshold before the view exists, and onActivityCreated fills in a
 * default when it is not positive. Each scroll event runs updateTitleBarOnScroll, which compares
 * the vertical offset with the threshold to choose a transparent, partly faded or opaque bar.
 * onMenuLoaded and updateMenuButtonBackground share webMenus to style the right-hand button.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.core.common.jsbridge.BelrebexWebview;
import com.belrebex.core.common.jsbridge.model.WebMenu;
import com.belrebex.ysx.R;

import java.util.List;

@SuppressLint("NewApi")
public class NoTitleWebviewFragment extends BaseWebviewFragment {

    /**
     * The bar whose background and alpha change with scrolling. It is separate from
     * toolbarBackground.
     */
    private View titleLayout;
    /**
     * Scroll offset in pixels at which the bar becomes fully opaque.
     */
    private int  scrollThreshold;

    public static NoTitleWebviewFragment newInstance(String url) {
        NoTitleWebviewFragment f = new NoTitleWebviewFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A value of 0, whether from a missing or unparsable "height" parameter, becomes twice
        // R.dimen.title_height. A 48px title height, for example, gives 96.
        if (scrollThreshold <= 0) {
            scrollThreshold = getResources().getDimensionPixelSize(R.dimen.title_height) * 2;
        }

    }

    /**
     * Must be called before onActivityCreated; otherwise the default is not applied to a
     * non-positive value.
     */
    public void setScrollThreshold(int height) {
        this.scrollThreshold = height;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.belrebex.uban.R.layout.notitle_webview_fragment, null);

        systemWebView = (BelrebexWebview) v.findViewById(com.belrebex.uban.R.id.common_webview);
        noNetworkView = v.findViewById(com.belrebex.uban.R.id.webview_no_net);
        noNetworkView.setOnClickListener(this);

        centerTextView = (TextView) v.findViewById(R.id.close);
        centerTextView.setOnClickListener(this);

        toolbarBackground = v.findViewById(com.belrebex.uban.R.id.common_webview_title_layout);
        titleTextView = (TextView) v.findViewById(com.belrebex.uban.R.id.title);

        titleLayout = v.findViewById(com.belrebex.uban.R.id.notitle_webview_title_layout);

        leftTextView = (TextView) v.findViewById(com.belrebex.uban.R.id.back);
        leftTextView.setOnClickListener(this);

        progressBar = (ProgressBar) v.findViewById(com.belrebex.uban.R.id.webview_loading);

        anchorView = v.findViewById(com.belrebex.uban.R.id.common_webview_right);
        anchorView.setOnClickListener(this);
        rightTextView = (TextView) v.findViewById(com.belrebex.uban.R.id.common_webview_right_icon);

        // Every scroll change restyles the bar using the new vertical offset t. The horizontal
        // offset l is ignored.
        systemWebView.setOnScrollChangedCallback((l, t) -> NoTitleWebviewFragment.this.updateTitleBarOnScroll(l, t));


        if(allowBack){
            v.findViewById(com.belrebex.uban.R.id.water).setVisibility(View.VISIBLE);
        }

        // Unlike the titled fragments, this one sets no click listener on toolbarBackground and
        // applies the status bar color before loading the URL.
        applyStatusBarColor();
        loadUrlFromArguments();
        return v;
    }

    /**
     * The bar is opaque with dark text at or beyond the threshold, and transparent at the top. In
     * between, it has white text on rounded backgrounds and alpha t / scrollThreshold.
     */
    private void updateTitleBarOnScroll(int l, int t) {
        if (t >= scrollThreshold) {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.title_background));
            centerTextView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
            centerTextView.setBackgroundResource(R.color.transparent);
            leftTextView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
            leftTextView.setBackgroundResource(R.color.transparent);
            rightTextView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
            rightTextView.setBackgroundResource(R.color.transparent);
            titleLayout.setAlpha(1);
            // The empty listener makes the opaque bar take taps itself.
            titleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            titleTextView.setVisibility(View.VISIBLE);
        } else if (t <= 0) {
            titleTextView.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleLayout.setOnClickListener(null);
        } else {
            titleTextView.setVisibility(View.GONE);
            centerTextView.setTextColor(getResources().getColor(R.color.c_white));
            centerTextView.setBackgroundResource(R.drawable.web_title_bg);
            leftTextView.setTextColor(getResources().getColor(R.color.c_white));
            leftTextView.setBackgroundResource(R.drawable.web_title_bg);
            rightTextView.setTextColor(getResources().getColor(R.color.c_white));
            updateMenuButtonBackground();

            titleLayout.setBackgroundColor(getResources().getColor(R.color.title_background));
            // This branch runs only for 0 < t < scrollThreshold, so the divisor is positive and
            // alpha stays between 0 and 1. For example, t = 48 with a threshold of 96 gives 0.5.
            float offset = (float) t / scrollThreshold;
            titleLayout.setAlpha(offset);
        }
    }

    @Override
    protected void onMenuLoaded(List<WebMenu> menus) {
        if (menus == null || menus.size() == 0) {
            anchorView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(menus.get(0).getName()) || TextUtils.isEmpty(menus.get(0).getAction())) {
            anchorView.setVisibility(View.GONE);
            return;
        }
        extraText = systemWebView.getUrl();
        anchorView.setVisibility(View.VISIBLE);
        webMenus = menus;
        // Must come after webMenus is assigned, because the background depends on the menu count.
        updateMenuButtonBackground();
        if (menus.size() == 1) {
            rightTextView.setText(menus.get(0).getName());
            rightTextView.setTextSize(14);
        } else {
            rightTextView.setText(R.string.icon_font_gengduo1);
            rightTextView.setTextSize(16);
        }
    }

    /**
     * A single named menu gets web_title_bg2. No menus, or several, get web_title_bg, which is
     * also what the partly faded scroll state applies.
     */
    private void updateMenuButtonBackground() {
        if (webMenus == null || webMenus.size() != 1) {
            rightTextView.setBackgroundResource(R.drawable.web_title_bg);
        } else {
            rightTextView.setBackgroundResource(R.drawable.web_title_bg2);
        }
    }
}
