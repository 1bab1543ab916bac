/*
 * Provides the titled page fragment built on the system WebView. newInstance stores the URL in the
 * arguments. onCreateView binds the layout's views into fields inherited from BaseWebviewFragment
 * and then calls loadUrlFromArguments. onOpenUrl and onMenuLoaded update the help and menu buttons
 * in the title bar.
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
import com.belrebex.uban.R;

import java.util.List;

@SuppressLint("NewApi")
public class CommonWebviewFragment extends BaseWebviewFragment {

    /**
     * Only the "url" argument is set; the host activity calls the remaining setters before the
     * view is created.
     */
    public static CommonWebviewFragment newInstance(String url) {
        CommonWebviewFragment f = new CommonWebviewFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared outside the try block so that the null check below can tell whether inflation
        // succeeded.
        View v = null;
        try {
            v = inflater.inflate(R.layout.common_webview_fragment, null);

            systemWebView = (BelrebexWebview) v.findViewById(R.id.common_webview);
            noNetworkView = v.findViewById(R.id.webview_no_net);
            noNetworkView.setOnClickListener(this);
            toolbarBackground = v.findViewById(R.id.common_webview_title_layout);
            toolbarBackground.setOnClickListener(this);
            titleTextView = (TextView) v.findViewById(R.id.title);

            leftTextView = (TextView) v.findViewById(R.id.back);
            leftTextView.setOnClickListener(this);

            centerTextView = (TextView) v.findViewById(com.belrebex.ysx.R.id.close);
            centerTextView.setOnClickListener(this);

            tipView = v.findViewById(R.id.common_webview_right_dot);
            progressBar = (ProgressBar) v.findViewById(R.id.webview_loading);

            anchorView = v.findViewById(R.id.common_webview_right);
            anchorView.setOnClickListener(this);
            rightTextView = (TextView) v.findViewById(R.id.common_webview_right_icon);

            rightSecondaryTextView = (TextView) v.findViewById(com.belrebex.ysx.R.id.help_iv);
            rightSecondaryTextView.setOnClickListener(this);

            // Runs only after every view field has been bound.
            loadUrlFromArguments();

            if (!showTitle){
                toolbarBackground.setVisibility(View.GONE);
            }
            if(allowBack){
                v.findViewById(R.id.water).setVisibility(View.VISIBLE);
            }

            applyTitleColor(v);
        } catch (Exception e) {
        }
        // Once inflation has succeeded, v stays non-null. A failure later, during binding,
        // therefore still returns the view, and only a failed inflate finishes the activity.
        if (v != null) {
            return v;
        } else {
            getActivity().finish();
            return null;
        }
    }

    @Override
    protected void onOpenUrl(String url) {
        super.onOpenUrl(url);
        // The help button appears once a URL is opened and carries that URL in its tag.
        rightSecondaryTextView.setVisibility(View.VISIBLE);
        rightSecondaryTextView.setTag(url);
    }

    @Override
    protected void onMenuLoaded(List<WebMenu> menus) {
        tipView.setVisibility(View.GONE);
        if (menus == null || menus.size() == 0) {
            anchorView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(menus.get(0).getName()) || TextUtils.isEmpty(menus.get(0).getAction())) {
            anchorView.setVisibility(View.GONE);
            return;
        }
        anchorView.setVisibility(View.VISIBLE);
        webMenus = menus;
        // Records the URL that was current when the menus arrived.
        extraText = systemWebView.getUrl();
        if (menus.size() == 1) {
            WebMenu menu = menus.get(0);
            rightTextView.setText(menus.get(0).getName());
            rightTextView.setTextSize(14);

            if (menu.getUnreadCount() > 0) {
                tipView.setVisibility(View.VISIBLE);
            }
        } else {
            rightTextView.setText(com.belrebex.ysx.R.string.icon_font_gengduo1);
            rightTextView.setTextSize(19);
        }
    }
}
