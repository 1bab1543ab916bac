/*
 * Runs a Tencent X5 WebView inside the RootWebViewFragment flow. onUrlChanged configures the view,
 * wraps it in a ProxyWebview for SchemaController and loads the URL as a plain GET, a GET with a
 * token parameter, or a POST. The lifecycle callbacks pass pause, resume and destroy on to the
 * view and swallow its exceptions. A chrome client stores file-chooser callbacks, which
 * onFileChosen later answers once. It also swaps a full-screen custom view in for the web view and
 * keeps it in headerView, and the swap is undone by the back key or onHideCustomView.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrebex.base.core.common.jsbridge.BelrebexWebViewX5;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.component.util.NativeActionHelper;
import com.belrebex.core.common.jsbridge.ProxyWebview;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

@SuppressLint("NewApi")
public class BaseWebViewX5Fragment extends RootWebViewFragment {

    /**
     * Non-null only while a custom view from onShowCustomView is on screen; it must be told
     * onCustomViewHidden when that view is removed.
     */
    protected IX5WebChromeClient.CustomViewCallback customViewCallback;
    protected BelrebexWebViewX5 x5WebView;
    /**
     * Pending chooser callbacks for the single-Uri and the Uri-array APIs; whichever is set gets
     * answered in onFileChosen and then cleared.
     */
    protected ValueCallback fileChooserCallback;
    protected ValueCallback<Uri[]> fileChooserCallbackArray;

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment keeps its web view paused; it resumes through onHiddenChanged(false)
        // instead.
        if (!isHidden() && x5WebView != null) {
            try {
                x5WebView.onResume();
            } catch (Exception e) {}
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (x5WebView != null) {
            try {
                x5WebView.onPause();
            } catch (Exception e) {}
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (x5WebView != null) {
                // Loading stops and child views are detached before destroy; any Throwable here is
                // swallowed so teardown cannot crash.
                x5WebView.stopLoading();
                x5WebView.removeAllViews();
                x5WebView.destroy();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (hidden) {
                // If x5WebView has not been created yet, the call throws and the catch drops it.
                x5WebView.onPause();
            } else {
                x5WebView.onResume();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onUrlChanged(String url) {
        // The proxy must exist before SchemaController is built below, because the controller
        // receives this webView.
        webView = new ProxyWebview(x5WebView);
        x5WebView.setWebViewClient(webViewClient);
        x5WebView.setHorizontalScrollBarEnabled(false);
        x5WebView.setVerticalScrollBarEnabled(false);
        x5WebView.setWebChromeClient(new FileChooserChromeClient());

        WebSettings webSettings = x5WebView.getSettings();

		/* 允许webview对文件的操作 */
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        //设置缓存大小为8M
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        //设置缓存模式,默认走网络
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置缓存所在路径
        webSettings.setAppCachePath(getActivity().getCacheDir().getPath());

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Adds a suffix to the stock agent, so requests send e.g. "Mozilla/5.0 ... caiyun".
        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent + " caiyun";
        webSettings.setUserAgentString(userAgent);

        // Pinch zoom works through the built-in controls, but their on-screen buttons stay hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        schemaController = new SchemaController(getActivity(), webView);
        // The WebView does not download files itself; every download URL and its mimetype go to
        // openFile.
        x5WebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                openFile(url, mimetype);
            }
        });

        x5WebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The QR scan runs on every long press. The hit test then checks for an image,
                // whose URL comes in getExtra, and adds a save menu for it.
                scanScreenQrCode();
                IX5WebViewBase.HitTestResult result = x5WebView.getX5HitTestResult();
                if (null == result) return false;
                int type = result.getType();
                if (type == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || type == IX5WebViewBase.HitTestResult.IMAGE_TYPE) {
                    //处理长按图片的菜单项
                    //获取图片的路径
                    String saveImgUrl = result.getExtra();
                    addSaveMenu(saveImgUrl);
                }
                // Returning false leaves the long press unconsumed, so default handling still
                // runs.
                return false;
            }
        });
        // 请求url
        loadWithUserParams(url);
        // Three cases. Empty shareTitle loads a plain GET. With shareTitle "abc" and shareEnabled,
        // the POST body is "token=abc". Otherwise "token=abc" is added to the query through
        // AppUtils.appendQueryParam.
        if (TextUtils.isEmpty(shareTitle)) {
            x5WebView.loadUrl(url);
        } else {
            if (shareEnabled) {   // 使用post请求
                String params = "token=" + shareTitle;
                x5WebView.postUrl(url, params.getBytes());
            } else {
                String newUrl = AppUtils.appendQueryParam(url, "token", shareTitle);
                x5WebView.loadUrl(newUrl);
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Back presses are used up in order: an open menu is dismissed first, then web history
        // goes back one page, then a custom view is closed. False is returned only when none of
        // these applies.
        if (actionMenu != null && actionMenu.isShowing()) {
            actionMenu.dismiss();
            return true;
        }
        // Runs before the history check, so the close control shows up whenever there is history
        // to go back to.
        showCloseButtonIfCanGoBack();
        if (!menuEnabled) {
            anchorView.setVisibility(View.GONE);
        }
        if (x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        if (x5WebView == null || headerView == null) {
            return false;
        }
        // Undoes onShowCustomView, but here x5WebView is appended at the end of the parent, not
        // put at index 1.
        ViewGroup parent = (ViewGroup) headerView.getParent();
        parent.removeView(headerView);
        parent.addView(x5WebView);
        headerView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (showTitle) {
            toolbarBackground.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Only ever makes the control visible; nothing here hides it again.
     */
    private void showCloseButtonIfCanGoBack() {
        if (centerTextView == null) {
            return;
        }
        if (x5WebView.canGoBack()) {
            centerTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null uri means no file was picked. The array callback then gets null instead of an array
     * holding null, and both callbacks are cleared so each is answered once.
     */
    @Override
    public void onFileChosen(Uri uri) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(uri);
            fileChooserCallback = null;
        }

        if (fileChooserCallbackArray != null) {
            if (uri == null) {
                fileChooserCallbackArray.onReceiveValue(null);
            } else {
                fileChooserCallbackArray.onReceiveValue(new Uri[]{uri});
            }
            fileChooserCallbackArray = null;
        }
    }

    @Override
    void dispatchNativeAction(String action, HashMap<String, String> params) {
        NativeActionHelper.dispatch(getActivity(), action, params);
    }

    @Override
    void clearCookies() {
        NativeActionHelper.clearCookies(getActivity());
    }

    /**
     * Each page load shows the progress bar at 0 and sends message 0 to progressHandler, and each
     * finish sends message 1. Between them user params are reapplied and extraText is reset.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                // 0: progress started
                progressHandler.sendEmptyMessage(0);
            }

            loadWithUserParams(url);
            extraText = "";

            if (anchorView != null && !menuEnabled) {
                anchorView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A true result from handleNativeScheme keeps the WebView from loading the URL itself.
            return handleNativeScheme(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Network state is checked after every page load; with no network the web view is
            // hidden and noNetworkView is shown in its place.
            if (noNetworkView != null) {
                if (NetworkUtil2.isNetworkAvailable(getActivity())) {
                    x5WebView.setVisibility(View.VISIBLE);
                    noNetworkView.setVisibility(View.GONE);
                } else {
                    x5WebView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            }
            String title = webView.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            showCloseButtonIfCanGoBack();
            // extraText is cleared in onPageStarted, so the anchor is hidden here only if
            // extraText was set during this load and differs from the current URL.
            if (centerTextView != null && centerTextView.getVisibility() == View.VISIBLE
                    && anchorView != null && !menuEnabled
                    && !TextUtils.isEmpty(extraText) && !extraText.equals(x5WebView.getUrl())) {
                anchorView.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                // 1: progress completed
                progressHandler.sendEmptyMessage(1);
            }
        }
    };

    class FileChooserChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The picker result comes back later through onFileChosen, which finishes this stored
            // callback.
            fileChooserCallback = uploadMsg;
            showPicPickDialog();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fileChooserCallbackArray = filePathCallback;
            showPicPickDialog();
            // Returning true tells the WebView the chooser is handled and the callback will be
            // called.
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame (-1 is MATCH_PARENT), so no loading indicator shows while a
            // video loads.
            FrameLayout layout = new FrameLayout(getActivity());
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return layout;
        }

        @Override
        public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback callback) {
            // If a callback is already held, it is told the view is hidden and cleared, and the
            // new view is not shown.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                return;
            }
            // The custom view takes the web view's place in the same parent on a black background,
            // and the toolbar background is hidden until the swap is undone.
            ViewGroup parent = (ViewGroup) x5WebView.getParent();
            parent.removeView(x5WebView);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.setBackgroundColor(Color.BLACK);
            parent.addView(view);
            headerView = view;
            customViewCallback = callback;
            toolbarBackground.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            if (headerView == null) {
                return;
            }
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            ViewGroup parent = (ViewGroup) headerView.getParent();
            parent.removeView(headerView);
            // x5WebView goes back in at index 1 of the parent; the back-key path appends it
            // instead.
            parent.addView(x5WebView, 1);
            headerView = null;
            if (showTitle) {
                toolbarBackground.setVisibility(View.VISIBLE);
            }

        }
    }
}
