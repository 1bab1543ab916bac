/*
 * Hosts a WebView inside a fragment. onUrlChanged configures the system WebView, wraps it in a
 * ProxyWebview for the SchemaController, installs the client callbacks and loads the URL,
 * optionally attaching a token. The WebViewClient keeps the progress bar, title, no-network view
 * and menu anchor in step with each page load, and routes every navigation through
 * handleNativeScheme. WebChromeClientImpl swaps the WebView out of its parent for full-screen
 * custom views and stores the file-chooser callbacks that onFileChosen later completes. The
 * lifecycle overrides pause, resume and destroy the WebView, and handleBackPressed works back
 * through the menu, the history and the custom view, in that order.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.common.jsbridge.BelrebexWebview;
import com.belrebex.component.util.WebActionUtils;
import com.belrebex.core.common.jsbridge.ProxyWebview;
import com.belrebex.core.common.jsbridge.SchemaController;

import java.util.HashMap;

/**
 * Shared state: customViewCallback and the inherited headerView are set together while a custom
 * view is shown, and cleared together when it is hidden.
 */
@SuppressLint("NewApi")
public class BaseWebviewFragment extends RootWebViewFragment implements View.OnClickListener, AppBaseActivity.ActivityResultListener {
    /**
     * Most callbacks null-check this, but onUrlChanged, onHiddenChanged and
     * showCloseButtonIfCanGoBack use it directly, so it must be assigned before they run.
     */
    protected BelrebexWebview systemWebView;
    protected WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * File-chooser result holder, set by onShowFileChooser and answered exactly once in
     * onFileChosen.
     */
    protected ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri chooser callback, also answered and cleared in onFileChosen; nothing in this
     * class assigns it.
     */
    protected ValueCallback uploadCallback;

    public BaseWebviewFragment() {
        super();
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start resets the bar to 0 and sends message 0 to the progress handler;
            // onPageFinished sends message 1.
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                progressHandler.sendEmptyMessage(0);
            }

            // Runs for every started URL, including redirects and back navigations, not only the
            // first load.
            loadWithUserParams(url);

            // Cleared at each start so the comparison in onPageFinished only sees a value set
            // during the current load.
            extraText = "";
            if (!menuEnabled && anchorView != null)
                anchorView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Network state is checked at finish time to choose between the WebView and the
            // no-network placeholder; this is skipped when there is no placeholder.
            if (noNetworkView != null)
                if (NetworkUtil2.isNetworkAvailable(getActivity())) {
                    systemWebView.setVisibility(View.VISIBLE);
                    noNetworkView.setVisibility(View.GONE);
                } else {
                    systemWebView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title))
                setTitle(title);
            showCloseButtonIfCanGoBack();
            // With history present and the menu disabled, a non-empty extraText that differs from
            // the current URL hides the anchor. For example, extraText recorded for page A is
            // followed by navigation to B.
            if (systemWebView != null && systemWebView.canGoBack() &&
                    !menuEnabled) {
                if (!TextUtils.isEmpty(extraText)) {
                    if (!extraText.equals(systemWebView.getUrl())) {
                        anchorView.setVisibility(View.GONE);
                    }
                }
            }
            if (progressBar != null) {
                progressHandler.sendEmptyMessage(1);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Returning true stops the WebView's own load, so handleNativeScheme alone decides
            // whether the WebView navigates to the URL.
            return handleNativeScheme(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load instead of proceeding.
            handler.cancel();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays paused when the host resumes; onHiddenChanged resumes it once it
        // is shown.
        if(!isHidden()){
            if (systemWebView != null) {
                // Exceptions are swallowed so the lifecycle callback still completes.
                try {
                    systemWebView.onResume();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (systemWebView != null) {
            try {
                systemWebView.onPause();
            } catch (Exception e) {
                // ignore
            }
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // destroy comes last because the WebView cannot be used after it.
            if (systemWebView != null) {
                systemWebView.stopLoading();
                systemWebView.removeAllViews();
                systemWebView.destroy();
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Mirrors fragment show and hide. There is no null check here: with no WebView, the
            // NullPointerException is caught by the catch below.
            if (hidden) {
                systemWebView.onPause();
            } else {
                systemWebView.onResume();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onUrlChanged(String url) {


        // The proxy is the instance handed to SchemaController below, so bridge calls reach the
        // WebView through it.
        webView = new ProxyWebview(systemWebView);
        systemWebView.setWebViewClient(webViewClient);
        systemWebView.setHorizontalScrollBarEnabled(false); //水平不显示
        systemWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        systemWebView.setWebChromeClient(new WebChromeClientImpl());
        WebSettings settings = systemWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored in the activity's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(getActivity().getCacheDir().getPath());
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a fixed token to the platform's default user agent string, keeping the rest of
        // it intact.
        settings.setUserAgentString(settings.getUserAgentString() + " caiyun");
        // Mixed-content mode is only applied on API 21 and later; the outer check already passes
        // whenever the inner one does.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }

        // Pinch zoom is enabled but the on-screen controls are hidden, and text zoom is pinned at
        // 100 percent.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        settings.setDefaultFontSize(16);


        schemaController = new SchemaController(getActivity(), webView);

        systemWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only the URL and MIME type are passed on; the user agent, content disposition
                // and length are ignored.
                openFile(url, mimetype);
            }
        });
        systemWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The QR scan runs on every long press. An image hit then adds a save entry for
                // the image URL. Returning false lets the default long-press handling continue.
                scanScreenQrCode();
                final WebView.HitTestResult hitTestResult = systemWebView.getHitTestResult();
                if (hitTestResult != null) {
                    final int type = hitTestResult.getType();
                    // 判断长按时是不是图片
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String saveImgUrl = hitTestResult.getExtra();
                        addSaveMenu(saveImgUrl);
                    }
                }
                return false;
            }
        });
        loadWithUserParams(url);
        // A non-empty shareTitle is sent as a token. With shareEnabled the page is POSTed with
        // body "token=<value>", for example "token=abc". Otherwise the token is appended as a
        // query parameter and the page is loaded with a GET.
        if(!TextUtils.isEmpty(shareTitle)) {
            if(shareEnabled) {
                String requestHeader = "token=" + shareTitle ;
                systemWebView.postUrl(url, requestHeader.getBytes());
            } else {
                url = AppUtils.appendQueryParam(url, "token", shareTitle);
                systemWebView.loadUrl(url);
            }
        } else {
            systemWebView.loadUrl(url);
        }


    }


    /**
     * Only ever makes the close button visible; nothing here hides it again once history has
     * appeared.
     */
    private void showCloseButtonIfCanGoBack() {
        if (centerTextView == null)
            return;

        if (systemWebView.canGoBack()) {
            centerTextView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean handleBackPressed() {
        if (actionMenu != null && actionMenu.isShowing()) {
            actionMenu.dismiss();
            return true;
        }
        showCloseButtonIfCanGoBack();
        if (!menuEnabled) {
            anchorView.setVisibility(View.GONE);
        }
        if (systemWebView != null && systemWebView.canGoBack()) {
            systemWebView.goBack();
            return true;
        } else {
            if (systemWebView == null || headerView == null)
                return false;

            ViewGroup parent = (ViewGroup) headerView.getParent();
            parent.removeView(headerView);
            // The WebView is re-added at the end of the parent, whereas onHideCustomView inserts
            // it at index 1.
            parent.addView(systemWebView);
            headerView = null;

            if (customViewCallback != null) {

                // Tells the page that full-screen mode has ended before the callback is dropped.
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (showTitle)
                toolbarBackground.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onFileChosen(Uri data) {
        // Both callbacks are answered and cleared, so each chooser request gets a single reply. A
        // null Uri reaches filePathCallback as a null array.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(data);
            uploadCallback = null;
        }
        if (filePathCallback != null) {
            if (data == null)
                filePathCallback.onReceiveValue(null);
            else
                filePathCallback.onReceiveValue(new Uri[]{data});
            filePathCallback = null;
        }
    }

    @Override
    void dispatchNativeAction(String scheme, HashMap<String, String> params) {
        WebActionUtils.dispatchNativeAction(getContext(), scheme, params);
    }

    @Override
    void clearCookies() {
        WebActionUtils.clearCookies(getActivity());
    }


    class WebChromeClientImpl extends WebChromeClient {

        public WebChromeClientImpl() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title))
                setTitle(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true promises a later answer, which onFileChosen delivers after the pick
            // dialog.
            BaseWebviewFragment.this.filePathCallback = filePathCallback;
            showPicPickDialog();
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size FrameLayout serves as the video loading view.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // If a custom view is already active, a second request only closes the existing one
            // and returns without showing the new view.
            if (customViewCallback != null) {

                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                return;
            }

            // The WebView is swapped out of its parent for the full-size black custom view, and
            // the toolbar is hidden while it is shown.
            ViewGroup parent = (ViewGroup) systemWebView.getParent();
            parent.removeView(systemWebView);

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.BLACK);
            parent.addView(view);
            headerView = view;
            customViewCallback = callback;
            toolbarBackground.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {

            // Acts only while a custom view is shown. The WebView is re-inserted at index 1, so
            // the parent must still hold another child after headerView is removed, or addView
            // throws.
            if (headerView != null) {

                if (customViewCallback != null) {

                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }

                ViewGroup parent = (ViewGroup) headerView.getParent();
                parent.removeView(headerView);
                parent.addView(systemWebView, 1);
                headerView = null;
                if (showTitle) {
                    toolbarBackground.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
