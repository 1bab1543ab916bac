/*
 * Hosts a web page inside a fragment and connects it to native features through a URL bridge.
 * Subclasses own the ProxyWebview, its clients and the views, and hand URLs to handleNativeScheme.
 * Native actions run through SchemaController. Asynchronous actions leave a CallbackHandler in
 * callbackMap under the action name, and onActivityResult or an EventBus event later completes it
 * and removes it. Every live instance is also pushed on the static fragmentStack, which routes
 * refresh events to the topmost page and decides when cookies are cleared on destroy. The fragment
 * also provides the title-bar menu, collect and share to chat, a screen QR-code scan, image saving
 * and picking, and progress-bar animation.
 */
package com.belrebex.core.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.base.core.util.Pair2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.ScreenshotUtil;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.jsbridge.CallbackHandler;
import com.belrebex.core.common.jsbridge.ProxyWebview;
import com.belrebex.core.common.jsbridge.ResponeUtil;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.core.common.jsbridge.model.SelectFileModel;
import com.belrebex.core.common.jsbridge.model.WebMenu;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.eventbus.EventQrcodeSuccess;
import com.belrebex.core.eventbus.EventRefresh;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.autograph.NativeMarkActivity;
import com.belrebex.qoffice.biz.autograph.model.DocumentMarkCallback;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.comment.model.CommentObject;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.router.model.EventWeixinAuth;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableCompletableObserver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply the file-chooser result, the native-action dispatch, URL loading, cookie
 * clearing and back handling. The base class only calls these at the points where a page, picker
 * or lifecycle step needs them.
 */
public abstract class RootWebViewFragment extends BaseFragment implements View.OnClickListener,
        AppBaseActivity.ActivityResultListener {

    /**
     * Shared by all instances. onCreate pushes each fragment and onDestroy pops one entry, so the
     * top is treated as the current page for EventRefresh, and an empty stack triggers cookie
     * clearing.
     */
    public static Stack<RootWebViewFragment> fragmentStack = new Stack<>();

    protected ProxyWebview webView;
    protected TextView leftTextView;
    protected TextView centerTextView;
    protected TextView titleTextView;
    protected TextView rightTextView;
    protected TextView rightSecondaryTextView;

    protected View noNetworkView;
    protected View toolbarBackground;
    protected View tipView;
    protected View anchorView;

    protected String collectId;

    protected WebMenuPopup actionMenu;
    protected String extraText;
    protected boolean allowBack;

    protected long orgId;
    protected boolean showTitle = true;
    protected boolean menuEnabled = true;
    protected boolean shareEnabled;
    protected String shareTitle;
    protected String originalUrl;
    protected boolean cookieEnable;
    protected String title;
    protected String titleColor;
    protected boolean watermark;
    /**
     * Set when a native action passes "refresh":1 in its data, and consumed once by onResume. This
     * way the page reloads after returning from the screen that action opened.
     */
    private boolean refreshOnResume;

    /**
     * Makes the location-settings dialog appear at most once per fragment, even if several
     * location events report error code 12.
     */
    private boolean locationErrorShown;
    /**
     * Holds the text decoded by scanScreenQrCode until the user picks the QR-code entry in the
     * action dialog.
     */
    private String qrCodeText;

    /**
     * The image URL that addSaveMenu registered. The save entry in the action dialog uses it to
     * find a cached copy or to download one.
     */
    private String saveUrl;

    /**
     * Entries of the action dialog, built up by scanScreenQrCode and addSaveMenu. The dialog's
     * dismiss listener resets it to null, so the next long-press or scan starts with an empty
     * list.
     */
    private List<String> menuItems;
    /**
     * Stops a second screen scan from starting while one is still running on the background
     * executor.
     */
    boolean loadingQrCode = false;

    protected View headerView;
    protected ProgressBar progressBar;
    protected List<WebMenu> webMenus;
    protected SchemaController schemaController;
    /**
     * Output URI returned by ImageCropHelper.startCamera in showPicPickDialog. It is read back
     * when request 131 returns, because a camera result carries no data URI of its own.
     */
    protected Uri cameraUri;

    /**
     * Pending asynchronous bridge calls, keyed by action name such as "selectpic" or
     * "getlocation". Only one handler is kept per name, so a second call to the same action
     * replaces the first one's handler.
     */
    protected Map<String, CallbackHandler> callbackMap = new HashMap<>();

    /**
     * A self-rescheduling timer that runs every 200 ms for the fake page-load progress. Message 0
     * adds 5 until the bar reaches 90 and then holds there. Message 1 jumps to 100, and the next
     * tick at 100 hides the bar and stops the loop. Starting from 0, the bar takes 18 ticks, about
     * 3.6 s, to reach 90.
     */
    protected Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Setting 100 here does not return early, so the reschedule below still runs and the
            // following tick is the one that hides the bar.
            if (msg.what == 1) {
                progressBar.setProgress(100);
            } else {
                // Once the bar sits between 90 and 99 it is neither advanced nor hidden. It keeps
                // ticking until a message with what == 1 arrives.
                int progress = progressBar.getProgress();
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    return;
                } else if (progress < 90) {
                    progressBar.setProgress(progressBar.getProgress() + 5);
                }
            }

            progressHandler.sendEmptyMessageDelayed(0, 200);
        }
    };

    /**
     * Receives the picked or captured image, or null when picking was cancelled or failed. The
     * page's file chooser therefore always gets an answer.
     */
    public abstract void onFileChosen(Uri uri);

    /**
     * Called by loadWithUserParams with the URL as the first argument and the signed user
     * parameters as the second.
     */
    abstract void dispatchNativeAction(String action, HashMap<String,String> params);

    /**
     * Called from loadUrlFromArguments with the initial URL. Any exception it throws is swallowed
     * there.
     */
    public abstract void onUrlChanged(String url);

    /**
     * Hook for the "menu" bridge action. It receives the parsed menu list, and the base version
     * ignores it.
     */
    protected void onMenuLoaded(List<WebMenu> menus) {
    }

    protected void openFile(final String url, String mineType) {
        // Only http(s) URLs are checked for a downloadable file name. Anything else, or a name
        // without a known extension, falls through to the generic view intent below.
        if (url.startsWith("http")) {
            String[] strs = url.split("/");
            String fileName = "";
            if (strs.length > 0) {
                try {
                    // Takes the last path segment and URL-decodes it. If decoding throws, the name
                    // stays empty and the download prompt is skipped.
                    fileName = URLDecoder.decode(strs[strs.length-1], "UTF-8");
                } catch (Exception e) {
                }
            }
            // Cuts off a query string left in the last segment. For example, "report%20a.pdf?v=1"
            // decodes to "report a.pdf?v=1" and becomes "report a.pdf", whose extension is "pdf".
            int index = fileName.indexOf("?");
            if (index > 0) {
                fileName = fileName.substring(0, index);
            }
            final String finalFileName = fileName;
            if (fileName.contains(".") && fileName.length() > 0) {
                index = fileName.lastIndexOf(".");
                if (index > 0) {
                    String fileExt = fileName.substring(index + 1, fileName.length());
                    // A confirm dialog is shown only for extensions listed in
                    // FileTypeIcons.allExtensions or for "apk". Confirming hands the URL and
                    // decoded name to DownloadFileActivity, and the method returns without opening
                    // a viewer.
                    if (FileTypeIcons.allExtensions.contains(fileExt) || "apk".equals(fileExt)) {
                        String tip = "是否确定下载该文件？";
                        DialogUtils.showConfirmWithText(getActivity(), tip, getString(R.string.operation_download), new CommonDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                DownloadFileActivity.startDownload(getActivity(), url, finalFileName, 0L);
                            }
                        });
                        return;
                    }
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Audio and video get an explicit MIME type so a media player can match the intent. Other
        // types are opened by URI alone. mineType must not be null here, because startsWith is
        // called on it.
        if (mineType.startsWith("video") || mineType.startsWith("audio")) {
            intent.setDataAndType(Uri.parse(url), mineType);
        } else {
            intent.setData(Uri.parse(url));
        }
        try {
            // The viewer starts only when some activity resolves the intent. If none does, nothing
            // happens, and launch exceptions are swallowed.
            if (AppUtils.isIntentResolvable(getActivity(), intent)) {
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理 native:// 内嵌scheme，其他scheme交给 openExternalScheme
     */
    protected boolean handleNativeScheme(String scheme) {
        try {
            Uri uri = Uri.parse(scheme);
            String name = uri.getScheme();
            // Copies the field into a local so that every check in this call sees the same value.
            if ("native".equals(name)) {
                boolean cookieEnable = this.cookieEnable;
                String action = uri.getHost();
                String callback = uri.getQueryParameter("callback");
                String data = uri.getQueryParameter("data");

                if (TextUtils.isEmpty(action)) {
                    return true;
                }

                // "config" is answered with an empty result before the cookieEnable check. It is
                // the only action a page may call when cookieEnable is false.
                if (action.equals("config")) {
                    ResponeUtil.callJsNew(webView, callback, "");
                    return true;
                }

                // With cookieEnable false, every other native action is swallowed. cookieEnable
                // becomes true only for Uban hosts in loadUrlFromArguments, through
                // setCookieEnable, or when restored from saved state.
                if (!cookieEnable) {
                    return true;
                }

                // The actions "menu", "addhelpicon" and "locate" are handled here rather than by
                // SchemaController. Bad JSON in their data is ignored, and each one still returns
                // true.
                if (action.equals("menu")) {
                    try {
                        if (TextUtils.isEmpty(data)) { // 传回空数据表示无menu
                            return true;
                        }
                        List<WebMenu> menus = AppUtils.fromJsonWithType(data, new TypeToken<List<WebMenu>>() {
                        });
                        onMenuLoaded(menus);
                    } catch (Exception e) {
                    }
                    return true;
                } else if (action.equals("addhelpicon")) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String url = json.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            onOpenUrl(url);
                        }
                    } catch (Exception e) {
                    }
                    return true;
                } else if (action.equals("locate")) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String dir = json.optString("name");
                        if (TextUtils.isEmpty(dir)) {
                            reloadPage();
                        } else {
                            loadPage(dir);
                        }
                    } catch (JSONException e) {
                    }
                    return true;
                }

                // Null callback and data become empty strings before SchemaController and
                // ResponeUtil see them.
                if (callback == null) {
                    callback = "";
                }
                if (data == null) {
                    data = "";
                }
                int close = 0;
                // Actions that SchemaController does not know are dropped silently, but still
                // count as consumed.
                if (schemaController.contains(action)) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // The data may carry two control flags for any controller action.
                            // "refresh":1 reloads this page on the next onResume, and
                            // "needCloseCurrentPage":1 finishes the activity after the call.
                            if (object.optInt("refresh") == 1) {
                                refreshOnResume = true;
                            }
                            close = object.optInt("needCloseCurrentPage");
                        } catch (JSONException e) {
                        }
                    }

                    // An asynchronous action answers later. If its return value is a
                    // CallbackHandler, that handler is parked under the action name, and a
                    // matching request code in onActivityResult or an EventBus event completes it.
                    if (schemaController.isAsync(action)) {
                        Object result = schemaController.onSchemaCall(callback, action, data);
                        if (result instanceof CallbackHandler) {
                            callbackMap.put(action, (CallbackHandler) result);
                        }
                    } else {
                        // A synchronous action's return value goes straight back to the page's
                        // JavaScript callback.
                        Object result = schemaController.onSchemaCall(callback, action, data);
                        ResponeUtil.callJsNew(webView, callback, result);
                    }
                }

                // The close request is applied only after the action has been dispatched, so the
                // call still runs before the activity finishes.
                if (close == 1) {
                    getActivity().finish();
                }
                return true;
            } else {// 外部scheme
                return openExternalScheme(scheme);
            }
        } catch (Exception exp) {

        }
        // Reached only when parsing the native URL threw. The URL is then given a chance as an
        // external scheme.
        return openExternalScheme(scheme);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so one "refresh":1 request reloads the page only
        // once.
        if (refreshOnResume) {
            reloadPage();
            refreshOnResume = false;
        }
    }

    /**
     * 打开外部URI scheme
     */
    protected boolean openExternalScheme(String scheme) {
        // Returns false only for http/https URLs, URLs with no scheme, or unparsable ones, which
        // lets the caller load them in the web view. Every other scheme counts as handled, even
        // when launching it fails.
        try {
            Uri uri = Uri.parse(scheme);
            String name = uri.getScheme();
            if (!TextUtils.isEmpty(name) && !name.startsWith("http")) {
                try {
                    if ("tel".equals(name) || name.startsWith("tel")) {
                        //如果host存在即从host里面取值
                        String host = uri.getHost();
                        if (!TextUtils.isEmpty(host)) {
                            ChatUtils.dialPhone(getActivity(), host, true);
                        } else {
                            //如果host不存在，则直接从uri里面取
                            String uriStr = scheme;
                            int index = uriStr.indexOf(":");
                            if (index > 0) {
                                host = uriStr.substring(index+1, uriStr.length());
                                if (!TextUtils.isEmpty(host)) {
                                    ChatUtils.dialPhone(getActivity(), host, true);
                                }
                            }
                        }
                    } else if ("intent".equals(name)) {
                        // Intent URIs are parsed into an explicit Intent. Clearing the component
                        // and selector and adding BROWSABLE makes resolution use the intent's
                        // action, data and categories instead of a named class.
                        Intent intent = Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME);
                        if (null != intent) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            getActivity().startActivity(intent);
                        }
                    } else {
                        // All remaining schemes are opened with a plain ACTION_VIEW. If no app
                        // handles the URI, the exception is swallowed by the catch below.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    }
                } catch (Throwable ignore) {
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void loadUrlFromArguments() {
        // The page URL comes only from the "url" argument. A missing or empty value finishes the
        // hosting activity.
        String url = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        if (TextUtils.isEmpty(url)) {
            getActivity().finish();
        } else {
            // For local file pages the anchorView, which the web menu pops up from, is hidden.
            if (url.startsWith("file")) {
                anchorView.setVisibility(View.GONE);
            }
            // Kept as the fallback for getCurrentUrl while the web view has no URL yet.
            originalUrl = url;
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            // This can only switch cookieEnable on. A non-Uban URL leaves any earlier value as it
            // was.
            if (ChatUtils.isUbanHost(url)) {
                cookieEnable = true;
            }
            try {
                onUrlChanged(url);
            } catch (Exception e) {
            }
        }
    }

    public void setTitleVisible(boolean visible) {
        showTitle = visible;
    }

    public void setNaviColor(String color) {
        titleColor = color;
    }

    public void setAllowBack(boolean allowBack) {
        this.allowBack = allowBack;
    }

    public void setTitle(String title) {
        this.title = title;
        // The title is stored even before the views exist, so loadUrlFromArguments can apply it
        // later.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setCookieEnable(boolean enabled) {
        this.cookieEnable = enabled;
    }

    public void setMenuEnabled(boolean enabled) {
        this.menuEnabled = enabled;
    }

    // The token travels in shareTitle and is posted when shareEnabled is set.
    public void setToken(String title, boolean enabled) {
        this.shareTitle = title;
        this.shareEnabled = enabled;
    }

    /** With watermark set, the user's name is tiled faintly over the whole screen. */
    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watermark view is added to the activity's content root, not to this fragment's view.
        // It therefore covers the whole window and is not removed when the fragment goes away.
        if (watermark && getActivity() != null) {
            ViewGroup content = (ViewGroup) getActivity().findViewById(android.R.id.content);
            content.addView(new ChatBgView(getActivity(), 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy. Between the two, every onEvent
        // method below receives bus events.
        EventBus.getDefault().register(this);
        fragmentStack.add(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // cookieEnable is saved because it gates every native action. Without it, a recreated
            // fragment would refuse bridge calls until the URL was loaded again.
            outState.putBoolean("cookieEnable", cookieEnable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag saved in onSaveInstanceState. When there is no saved state, the
            // value set before this step is kept.
            cookieEnable = savedInstanceState.getBoolean("cookieEnable");
        }
    }

    public void loadPage(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void onEvent(EventQrcodeSuccess event) {
        // Only a successful scan completes the pending "gettdcode" call, which is then removed. A
        // failed scan leaves it waiting.
        if (event.isSuccess) {
            CallbackHandler handler = callbackMap.get("gettdcode");
            if (handler != null) {
                handler.onCallback(true);
                callbackMap.remove("gettdcode");
            }
        }
    }

    public void onEvent(EventWeixinAuth event) {
        // Passes the event's payInfo to the pending "apppay" handler and removes it, so each
        // payment answer is delivered once.
        CallbackHandler handler = callbackMap.get("apppay");
        if (handler != null) {
            handler.onCallback(event.payInfo);
            callbackMap.remove("apppay");
        }
    }

    public void onEvent(EventLocation event) {
        // Error code 12 opens a non-cancelable dialog, once per fragment. Confirming opens the
        // system location settings.
        if (event.errorCode == 12) {
            if (!locationErrorShown) {
                final CommonDialog dialog = new CommonDialog(getActivity(),
                        new CommonDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                try {
                                    Intent immediately = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(immediately, 0);
                                } catch (Exception e) {
                                }
                            }
                        });
                dialog.setCancelable(false);
                dialog.setDesc(getString(R.string.open_location_permission));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

            // Set even when the dialog was not shown, so later events with code 12 stay silent.
            locationErrorShown = true;
        } else {
            // A fix counts only when both latitude and longitude are non-zero. The "getlocation"
            // handler is not removed, so it can receive repeated fixes. Otherwise the event's
            // errorInfo, if any, is shown as a toast.
            if (event.lat != 0 && event.lng != 0) {
                CallbackHandler handler = callbackMap.get("getlocation");
                if (handler != null) {
                    handler.onCallback(event);
                }
            } else {
                if (!TextUtils.isEmpty(event.errorInfo)) {
                    ToastUtils.showToast(getActivity(), event.errorInfo);
                }
            }
        }
    }

    public void onEvent(EventRefresh event) {
        // Each registered fragment receives this event, but the action targets the top of
        // fragmentStack, not this instance. A URL in the event is loaded there, and an empty one
        // means reload.
        if (!fragmentStack.isEmpty()) {
            RootWebViewFragment fragment = fragmentStack.peek();
            if (!TextUtils.isEmpty(event.url)) {
                fragment.loadPage(event.url);
            } else {
                fragment.reloadPage();
            }
        }
    }

    public void scrollToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public ProxyWebview getWebView() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 128 (gallery) and request 131 (camera) come from showPicPickDialog. They are
        // handled before the RESULT_OK filter, because a cancel must still reach onFileChosen as
        // null.
        if (requestCode == 128) {
            if (resultCode == AppBaseActivity.RESULT_OK) {
                Uri uri = data.getData();
                if (uri != null) {
                    handlePickedImage(uri);
                } else {
                    onFileChosen((Uri) null);
                }
            } else {
                onFileChosen((Uri) null);
            }
            return;
        } else if (requestCode == 131) {
            if (resultCode == AppBaseActivity.RESULT_OK) {
                // The camera returns no data URI, so the output URI saved when the camera was
                // started is used instead.
                if (cameraUri != null) {
                    handlePickedImage(cameraUri);
                } else {
                    onFileChosen((Uri) null);
                }
            } else {
                onFileChosen((Uri) null);
            }
            return;
        }

        // Every other request is ignored unless it returned RESULT_OK, so its pending callback
        // stays in callbackMap.
        if (resultCode != AppBaseActivity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 113:
                // The user list is read after a 300 ms delay while a loading dialog shows. The
                // dialog is dismissed here only when no "msgshare" handler is waiting.
                showLoadingDialog(getString(R.string.start_message));
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List metaUsers = (List) IntentWrapper.getExtra(data, "userList");
                        CallbackHandler handler = callbackMap.remove("msgshare");
                        if (handler != null) {
                            handler.onCallback(metaUsers);
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                }, 300L);
                break;
            case 114: {
                // A null Intent gives a null path array rather than a crash. The "selectpic"
                // handler receives whatever the picker returned.
                String[] paths = data != null ? data.getStringArrayExtra("bitmapUrls") : null;
                CallbackHandler selectPicHandler = callbackMap.remove("selectpic");
                if (selectPicHandler != null) {
                    selectPicHandler.onCallback(paths);
                }
            }
            break;
            case 115:
                CallbackHandler photoHandler = callbackMap.remove("photo");
                if (photoHandler != null) {
                    photoHandler.onCallback(null);
                }
                break;
            case 117:
                // Request 117 needs no callback. The page simply reloads.
                webView.reload();
                break;
            case 137:
            case 116:
                // Requests 116 and 137 share this code and differ only in the callback key. A
                // missing or empty user list is passed on as an empty list, not as null.
                List inviteUserList = new ArrayList<>();
                // userList is declared in the switch's shared scope, and cases 136 and 119 below
                // assign to it without declaring it again.
                List userList = (List) IntentWrapper.getExtra(data, "userList");
                if (userList != null && userList.size() > 0) {
                    inviteUserList.addAll(userList);
                }
                CallbackHandler selectUsersHandler = null;
                if (requestCode == 116) {
                    selectUsersHandler = callbackMap.remove("selectmembers");
                } else {
                    selectUsersHandler = callbackMap.remove("selectalluser");
                }
                if (selectUsersHandler != null) {
                    selectUsersHandler.onCallback(inviteUserList);
                }
                break;
            case 132:
                CallbackHandler qrcodeHandler = callbackMap.remove("camerascan");
                if (qrcodeHandler != null) {
                    String result = data.getStringExtra("data");
                    qrcodeHandler.onCallback(result);
                }
                break;
            case 136:
                userList = (List) IntentWrapper.getExtra(data, "cascadeSelected");
                CallbackHandler cascadeHandler = callbackMap.remove("cascadedataselect");
                if (cascadeHandler != null) {
                    cascadeHandler.onCallback(userList);
                }
                break;
            case 120:
                CallbackHandler addBeaconHandler = callbackMap.remove("addibeacon");
                if (addBeaconHandler != null) {
                    addBeaconHandler.onCallback(null);
                }
                break;
            case 121:
                CallbackHandler beaconDetailHandler = callbackMap.remove("ibeacondetail");
                if (beaconDetailHandler != null) {
                    beaconDetailHandler.onCallback(null);
                }
                break;
            case 118:
                CallbackHandler scheduleHandler = callbackMap.remove("schedule");
                if (scheduleHandler != null) {
                    // The schedule result defaults to false when the extra is missing.
                    boolean isComplete = data.getBooleanExtra("isComplete", false);
                    scheduleHandler.onCallback(isComplete);
                }
                break;
            case 119:
                List departments = new ArrayList<>();
                userList = (List) IntentWrapper.getExtra(data, "userList");
                if (userList != null && userList.size() > 0) {
                    departments.addAll(userList);
                }
                CallbackHandler departmentsHandler = callbackMap.remove("selectdepartments");
                if (null != departmentsHandler) {
                    departmentsHandler.onCallback(departments);
                }
                break;
            case 139:
                // The packet id defaults to 0 when the extra is missing.
                long rpId = data.getLongExtra("packetId", 0L);
                CallbackHandler redHandler = callbackMap.remove("opensingleredpacket");
                if (redHandler != null) {
                    redHandler.onCallback(rpId);
                }
                break;
            case 143: {
                CallbackHandler callbackHandler = callbackMap.remove("creatematter");
                if (callbackHandler != null) {
                    callbackHandler.onCallback(null);
                }
            }
            break;
            case 144: {
                CallbackHandler callbackHandler = callbackMap.remove("createmeeting");
                if (callbackHandler != null) {
                    callbackHandler.onCallback(null);
                }
            }
            break;
            case 141: {
                CallbackHandler callbackHandler = callbackMap.remove("createcalendar");
                if (callbackHandler != null) {
                    callbackHandler.onCallback(null);
                }
            }
            break;
            case 142: {
                CallbackHandler callbackHandler = callbackMap.remove("createremind");
                if (callbackHandler != null) {
                    callbackHandler.onCallback(null);
                }
            }
            break;
            case 140: {
                List orgList = (List) IntentWrapper.getExtra(data, "userList");
                List branchList = (List) IntentWrapper.getExtra(data, "branchList");
                CallbackHandler callbackHandler = callbackMap.remove("selectuserandbranch");
                if (null != callbackHandler) {
                    // Both lists go back together as one pair, and either may be null if its extra
                    // is missing.
                    callbackHandler.onCallback(Pair2.of(orgList, branchList));
                }
            }
            break;
            case 145:{
                CallbackHandler callbackHandler = callbackMap.remove("documentmark");
                if (callbackHandler != null) {
                    DocumentMarkCallback documentMarkCallback =
                            (DocumentMarkCallback) data.getSerializableExtra("documentMark");
                    // The mark image is passed through the static NativeMarkActivity.markBitmap,
                    // not the Intent. It is Base64-encoded into the callback object and then
                    // cleared, so a later result cannot pick up a stale bitmap.
                    if(NativeMarkActivity.markBitmap != null) {
                        String str = BitmapUtils.encodeBase64(NativeMarkActivity.markBitmap);
                        documentMarkCallback.setImgData(str);
                        NativeMarkActivity.markBitmap = null;
                    }
                    callbackHandler.onCallback(documentMarkCallback);
                }
            }
            break;
            case 134:{
                Map<String, String> result = (Map<String, String>) data.getSerializableExtra("autographResult");
                CallbackHandler callbackHandler = callbackMap.remove("autograph");
                if (callbackHandler != null) {
                    callbackHandler.onCallback(result);
                }
            }
            break;
            case 122:{
                String[] saveObj = data.getStringArrayExtra("paths");
                CallbackHandler saveFileHandler = callbackMap.remove("saveFile");
                if (saveFileHandler != null) {
                    saveFileHandler.onCallback(saveObj);
                }
            }
            break;
            case 135:{
                CallbackHandler photo2Handler = callbackMap.remove("photo2");
                if (photo2Handler != null) {
                    photo2Handler.onCallback(null);
                }
            }
            break;
            case 138:{
                CallbackHandler commentToolCallback = callbackMap.remove("commenttool");
                CommentObject commentObject = (CommentObject) data.getSerializableExtra("commentObject");
                // The callback fires only when both the handler and the comment object exist. It
                // is removed from the map either way.
                if (commentObject != null && commentToolCallback != null) {
                    commentToolCallback.onCallback(GsonUtils2.toJson(commentObject));
                }
            }
            break;
            case 123:{
                Map<String, String> result = (Map<String, String>) data.getSerializableExtra("video_result");
                CallbackHandler videoCallback = callbackMap.remove("videoRecord");
                if (videoCallback != null) {
                    videoCallback.onCallback(result);
                }
            }
            break;
            case 124:{
                Map<String, String> result = (Map<String, String>) data.getSerializableExtra("audio_result");
                CallbackHandler videoCallback = callbackMap.remove("audioRecord");
                if (videoCallback != null) {
                    videoCallback.onCallback(result);
                }
            }
            break;
            case 125:{
                // Requests 125, 126 and 127 all answer the same "selectfile" call. Type 1 carries
                // paths from "bitmapUrls", type 2 carries paths from "paths", and 127 carries a
                // DiskVo instead.
                SelectFileModel selectFileModel = new SelectFileModel();
                selectFileModel.path = data.getStringArrayExtra("bitmapUrls");
                selectFileModel.type = 1;
                CallbackHandler selectFileHandler = callbackMap.remove("selectfile");
                if (selectFileHandler != null) {
                    selectFileHandler.onCallback(selectFileModel);
                }
            }
            break;
            case 126:{
                SelectFileModel selectFileModel = new SelectFileModel();
                selectFileModel.path = data.getStringArrayExtra("paths");
                selectFileModel.type = 2;
                CallbackHandler selectFileHandler = callbackMap.remove("selectfile");
                if (selectFileHandler != null) {
                    selectFileHandler.onCallback(selectFileModel);
                }
            }
            break;
            case 127:{
                SelectFileModel selectFileModel = new SelectFileModel();
                selectFileModel.diskVo = (DiskVo) data.getParcelableExtra("info");
                String savePath = data.getStringExtra("content");
                // The DiskVo's file name is overwritten with the "content" extra before it is
                // handed to the page.
                selectFileModel.diskVo.setFileName(savePath);
                CallbackHandler selectFileHandler = callbackMap.remove("selectfile");
                if (selectFileHandler != null) {
                    selectFileHandler.onCallback(selectFileModel);
                }
            }
            break;
        }
    }

    private void handlePickedImage(Uri uri) {
        // The image is compressed to at most 1500 x 1500. If compression yields no file, the
        // original URI is passed on instead.
        File result = ImageUtils.compressUri(getActivity(), uri, 1500, 1500);
        if (result != null) {
            onFileChosen(Uri.fromFile(result));
        } else {
            onFileChosen(uri);
        }
    }

    public void scanScreenQrCode() {
        // Runs at most one scan at a time. The flag is reset on the worker thread when the attempt
        // ends, whether or not a code was found.
        if (loadingQrCode) {
            return;
        }
        loadingQrCode = true;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap screenBitmap = null;
                try {
                    // A failed screenshot simply ends the attempt without a code being found.
                    screenBitmap = ScreenshotUtil.takeScreenshot(getActivity());
                } catch (Throwable throwable) {
                }
                if (screenBitmap != null) {
                    Result result = ChatUtils.decodeQrCode(screenBitmap);
                    // The bitmap is recycled right after decoding because it is not used again.
                    screenBitmap.recycle();
                    if (result != null && !TextUtils.isEmpty(result.getText())) {
                        qrCodeText = result.getText();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The UI step is skipped if the fragment has detached while the
                                // scan ran.
                                if (getActivity() == null) {
                                    return;
                                }

                                if (menuItems == null) {
                                    menuItems = new ArrayList<String>();
                                }
                                // Adds the QR-code entry next to any entry already added, such as
                                // the save entry from addSaveMenu, and then shows the combined
                                // list.
                                menuItems.add(getString(R.string.image_qrcode));
                                showActionDialog();
                            }
                        });
                    }
                }
                loadingQrCode = false;
            }
        });
    }

    protected void addSaveMenu(String url) {
        if (menuItems == null) {
            menuItems = new ArrayList<String>();
        }
        // The URL is remembered for the save action chosen later in the dialog.
        saveUrl = url;
        menuItems.add(getString(R.string.save_to_phone));
        showActionDialog();
    }

    OptionListDialog dialog;

    private void showActionDialog() {
        // The dialog is built once and then reused with the current item list. The click handler
        // reads menuItems and matches entries by their string titles, so the order of entries does
        // not matter.
        if (dialog == null) {
            dialog = new OptionListDialog(getActivity(), menuItems);
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String title = menuItems.get(position);
                    if (title.equals(getString(R.string.save_to_phone)) && !TextUtils.isEmpty(saveUrl)) {
                        // The cached file is named by the MD5 of the URL in the image cache
                        // directory. An existing file is saved straight to the gallery. Otherwise
                        // it is downloaded there first and saved once the download succeeds.
                        final String savePath = CacheDirUtils.getImageDir(getActivity());
                        final String imageName = Md5Utils.md5String(saveUrl);
                        File imageFile = new File(savePath, imageName);
                        if (imageFile.exists()) {
                            ChatUtils.saveImageToGallery(getActivity(), imageFile);
                        } else {
                            DataManagerHub.getInstance().getFileData().downloadFile(saveUrl, savePath,
                                    new DataCallback2<String>(getActivity()) {

                                        @Override
                                        protected void onDataSuccess(String data) {
                                            ChatUtils.saveImageToGallery(getActivity(), new File(data));
                                        }
                                    });

                        }
                    } else if (title.equals(getString(R.string.image_qrcode)) && !TextUtils.isEmpty(qrCodeText)) {
                        new QrcodeResultHandler(getActivity()).handleScanResult(qrCodeText, false);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dropping the list means the next long-press or scan starts a fresh set of
                    // entries.
                    menuItems = null;
                }
            });
        } else {
            dialog.setItems(menuItems);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void loadWithUserParams(String url) {
        // Nothing is sent unless cookieEnable is set. The user's identity parameters are built
        // only for pages allowed to use the bridge.
        if (cookieEnable) {
            HashMap<String,String> params = new HashMap<>();
            String userId = AccountManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                params.put("userId", userId);
            }
            String mobile = AccountManager.getInstance().getPhone();
            // The phone number is added only for Uban hosts. The user id, token, org id and device
            // data go to any URL that reaches this point.
            if (!TextUtils.isEmpty(mobile) && ChatUtils.isUbanHost(url)) {
                params.put("mobile", mobile);
            }
            // One server timestamp is used both to derive the token and as the timeStamp
            // parameter, so the two always match.
            long timeStamp = AccountManager.getInstance().getServerTime();

            String token = AccountManager.getInstance().getToken(timeStamp);
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
            // An org id set on this fragment takes priority. Otherwise the account's current org
            // is used, and the parameter is left out when both are 0.
            if (orgId != 0) {
                params.put("orgId", String.valueOf(orgId));
            } else {
                long currentOrgId = AccountManager.getInstance().getCurrentOrgId();
                if (currentOrgId != 0) {
                    params.put("orgId", String.valueOf(currentOrgId));
                }
            }
            params.put("timeStamp", String.valueOf(timeStamp));
            params.put("appversion", "Android_1.7.4");
            params.put("sysversion", Build.VERSION.RELEASE);
            params.put("orgType", String.valueOf(ServerUrls.platformType));
            params.put("deviceId", AppUtils.getDeviceId((Context) getActivity()));
            try {
                // The user name is URL-encoded because the receiving side may place it in a query
                // string. An encoding failure just leaves the name out.
                params.put("username", URLEncoder.encode(AccountManager.getInstance().getUserName(), "UTF-8"));
            } catch (UnsupportedEncodingException ignore) {
            }

            dispatchNativeAction(url, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;

            case com.belrebex.uban.R.id.back:
                // The back button closes the activity only when the subclass does not consume it,
                // for example by navigating back inside the web history.
                if (!handleBackPressed()) {
                    getActivity().finish();
                }
                break;

            case com.belrebex.uban.R.id.common_webview_title_layout:
                scrollToTop();
                break;

            case com.belrebex.uban.R.id.webview_no_net:
                reloadPage();
                break;

            case com.belrebex.uban.R.id.common_webview_right:
                showWebMenu();
                break;

            case R.id.help_iv:
                // The help icon carries its target URL as the view tag and opens it in a new web
                // view activity.
                String url = (String) v.getTag();
                if (!TextUtils.isEmpty(url)) {
                    CommonWebViewActivity.start(getActivity(), url);
                }
                break;
        }
    }

    private void showWebMenu() {
        // Opening the menu also hides the tip view if it is showing.
        if (null != tipView && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
        }

        // A single page-supplied menu entry runs its action directly as a bridge URL, without
        // showing the popup.
        if (null != webMenus && webMenus.size() == 1) {
            handleNativeScheme(webMenus.get(0).getAction());
        } else {
            if (actionMenu == null) {
                // The popup is created once and then updated with the latest webMenus. Built-in
                // titles are matched by string, and any other title is treated as a scheme URL and
                // sent back through handleNativeScheme.
                actionMenu = new WebMenuPopup(getContext(), webMenus, collectId, new WebMenuPopup.ActionCallback() {
                    @Override
                    public void onAction(String title) {
                        if (title.equals(getString(R.string.webview_send))) {
                            shareToChat();
                        } else if (title.equals(getString(R.string.webview_collect)) || title.equals(getString(R.string.delete))) {
                            toggleCollection();
                        } else if (title.equals(getString(R.string.webview_open))) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getCurrentUrl()));
                            startActivity(intent);
                        } else if (title.equals(getString(R.string.webview_copy))) {
                            ClipboardUtils.copyText(getCurrentUrl());
                            ToastUtils.showToastRes(getActivity(), com.belrebex.base.R.string.copy_success);
                        } else if (title.equals(getString(R.string.refresh))) {
                            reloadPage();
                        } else {
                            handleNativeScheme(title);
                        }
                    }

                });
            } else {
                actionMenu.setMenus(webMenus);
            }
            // The popup gets the current collectId each time, so its collect or delete state
            // follows the latest value.
            actionMenu.setSelectedName(collectId);
            actionMenu.show(anchorView);
        }
    }

    private void toggleCollection() {
        // With no collectId the page is added as a collection. Its unique id is the MD5 of the
        // current URL, so collecting the same URL twice gives the same id.
        if (TextUtils.isEmpty(collectId)) {
            String uniqueId = Md5Utils.md5String(getCurrentUrl());
            CollectionVo collectionVo = new CollectionVo();
            collectionVo.setUniqueId(uniqueId);
            collectionVo.setUid(AccountManager.getInstance().getUserId());
            collectionVo.setName(AccountManager.getInstance().getUserName());
            collectionVo.setCollectTime(AccountManager.getInstance().getServerTime());
            collectionVo.setContentType(10);
            collectionVo.setAssistantVo(buildAssistantVo());
            // The subscription is added to disposables so it can be cancelled when the fragment is
            // torn down.
            disposables.add(DataManagerHub.getInstance().getCollectionData().add(collectionVo)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribeWith(new DisposableCompletableObserver() {

                        @Override
                        public void onComplete() {
                            showToastMessage(getString(R.string.chat_collect_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMessages.handleError(e, (code, message) -> {
                                showToastMessage(message);
                            });
                        }
                    }));
        } else {
            disposables.add(DataManagerHub.getInstance().getCollectionData().delete(collectId)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            showToastMessage(getString(R.string.delete_success));
                            // After a successful delete, the deleted id is returned to the opening
                            // screen as the result and the activity closes.
                            Intent intent = new Intent();
                            intent.putExtra("delete", collectId);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToastMessage(getString(R.string.delete_failure));
                        }
                    }));
        }
    }

    /**
     * 分享到会话
     */
    protected void shareToChat() {
        ForwardMessageVo msg = new ForwardMessageVo();
        msg.setType(10);
        // The message text is the page title, or the current URL when the title is empty.
        msg.setContent(TextUtils.isEmpty(title) ? getCurrentUrl() : title);
        msg.setAssistant(buildAssistantVo());
        SelectChatActivity.startWithSendFlag(getActivity(), msg, true);
    }

    private AssistantVo buildAssistantVo() {
        AssistantVo assistantVo = new AssistantVo();
        assistantVo.setUrl(getCurrentUrl());
        assistantVo.setTitle(TextUtils.isEmpty(title) ? getCurrentUrl() : title);
        assistantVo.setContent(getCurrentUrl());
        return assistantVo;
    }

    protected String getCurrentUrl() {
        // Before the first page has loaded, the web view reports no URL, so the URL from the
        // arguments is used.
        String currentUrl = webView.getUrl();
        return TextUtils.isEmpty(currentUrl) ? originalUrl : currentUrl;
    }

    protected void showPicPickDialog() {
        final String[] picgroupItems = getResources().getStringArray(R.array.pic_items);
        final OptionListDialog mdialog = new OptionListDialog(getActivity(), picgroupItems);
        mdialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 opens the camera and writes to a new cache file, and its result returns
                // as request 131. Any other entry opens the gallery as request 128.
                if (position == 0) {
                    File selectPhotoFile = CacheDirUtils.createImageFile(getActivity());
                    cameraUri = ImageCropHelper.startCamera(getActivity(), selectPhotoFile.getPath(), 131);
                } else {
                    ImageCropHelper.pickImage(getActivity(), 128);
                }
                mdialog.dismiss();
            }
        });
        mdialog.setCallback(new OptionListDialog.ItemClickCallback() {
            @Override
            public void onCancel() {
                // Cancelling the dialog still answers the page's file chooser with null.
                onFileChosen((Uri) null);
            }
        });
        mdialog.show();
    }

    protected void applyTitleColor(View view) {
        if (!TextUtils.isEmpty(titleColor)) {
            // A colour string that fails to parse leaves -1, and then nothing is changed. A valid
            // one such as "#3366FF" turns all title texts white, fills the toolbar background,
            // hides the divider and recolours the status bar.
            int color = -1;
            try {
                color = Color.parseColor(titleColor);
            } catch (Exception e) {
            }

            if (color != -1) {
                leftTextView.setTextColor(Color.WHITE);
                centerTextView.setTextColor(Color.WHITE);
                if (titleTextView != null) {
                    titleTextView.setTextColor(Color.WHITE);
                }
                toolbarBackground.setBackgroundColor(color);
                rightTextView.setTextColor(Color.WHITE);
                if (rightSecondaryTextView != null) {
                    rightSecondaryTextView.setTextColor(Color.WHITE);
                }
                // The view passed in must contain R.id.divider, which is used without a null
                // check.
                View divider = view.findViewById(R.id.divider);
                divider.setVisibility(View.GONE);

                AppUtils.applyStatusBarStyle(getActivity(), color);
            }
        }
    }

    protected void applyStatusBarColor() {
        if (!TextUtils.isEmpty(titleColor)) {
            // Same parsing as applyTitleColor, but only the status bar is recoloured.
            int color = -1;
            try {
                color = Color.parseColor(titleColor);
            } catch (Exception e) {
            }

            if (color != -1) {
                AppUtils.applyStatusBarStyle(getActivity(), color);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHandler != null) {
            // Removing all pending messages stops the progress loop from touching the progress bar
            // after the fragment is destroyed.
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (!fragmentStack.isEmpty()) {
            fragmentStack.pop();
        }
        // Cookies are cleared only when this fragment had cookieEnable and no web fragment is left
        // on the stack. An outer page that is still open keeps its session.
        if (cookieEnable && getActivity() != null && fragmentStack.isEmpty()) {
            clearCookies();
        }
        EventBus.getDefault().unregister(this);

        // Pending bridge callbacks are dropped, so results that arrive later find no handler and
        // are ignored.
        callbackMap.clear();
    }

    abstract void clearCookies();

    public abstract boolean handleBackPressed();

    /**
     * Called by the "addhelpicon" bridge action with the URL from its data. The base version does
     * nothing.
     */
    protected void onOpenUrl(String url) {
        // 空实现，子类实现
    }
}
