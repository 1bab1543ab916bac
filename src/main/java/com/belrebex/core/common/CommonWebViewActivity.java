/*
 * Hosts a single web page fragment chosen from the launch intent and the page URL's query string.
 * The static starters put extras into an Intent built by createIntent. onCreate reads those
 * extras, together with the `share`, `cookieEnable`, `navibar`, `height`, `navicolor`, `watermark`
 * and `tokenType` parameters, to pick one of four fragment types in initFragment and configure it.
 * The chosen fragment is kept in a field so that results and back presses can be handed to it
 * later. An optional finish operation is read at creation and acted on in onDestroy.
 */
package com.belrebex.core.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.eventbus.EventRefresh;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

public class CommonWebViewActivity extends SwipeBackActivity {

    /**
     * Created once in onCreate by initFragment; onActivityResult and onBackPressed both use it.
     */
    private RootWebViewFragment webViewFragment;
    /**
     * Taken from the "finishOperation" extra; onDestroy acts only on "refresh".
     */
    private String              finishOperation;



    public static void start(Context context, String url) {
        Intent intent = createIntent(context, url);
        context.startActivity(intent);
    }


    /**
     * Same as startWithTitle; the title extra is shown only when it is non-empty.
     */
    public static void start(Context context, String url, String title) {
        startWithTitle(context, url, title);
    }

    /**
     * Same as startWithOrgId, which forces cookies on and the share menu off.
     */
    public static void start(Context context, String url, long orgId) {
        startWithOrgId(context, url, orgId);
    }

    /**
     * The "uniqueId" extra is passed to the fragment through setCollectId.
     */
    public static void startForResultWithUniqueId(Activity activity, String url, String uniqueId, int requestCode) {
        Intent intent = createIntent(activity, url);
        intent.putExtra("uniqueId", uniqueId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithCookie(Context context, String url, boolean isCookie) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", isCookie);
        context.startActivity(intent);
    }

    public static void startWithCookieAndShare(Context context, String url, boolean isCookie, boolean isShare) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", isCookie);
        intent.putExtra("isShare", isShare);
        context.startActivity(intent);
    }

    /**
     * Leaves "token", "isPost" and "appId" unset, so onCreate uses its own defaults for those.
     */
    public static void startWithOrgAndOperation(Context context, String url, boolean isCookie,
                                                boolean isShare, long orgId, String finishOperation) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", isCookie);
        intent.putExtra("isShare", isShare);
        intent.putExtra("orgId", orgId);
        intent.putExtra("finishOperation", finishOperation);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = createIntent(context, url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Always sends "isShare" as false. A non-empty token here overrides any token built from the
     * URL's tokenType parameter.
     */
    public static void startWithToken(Context context, String url, String token, boolean isPost,
                                      String appId, long orgId, String finishOperation, boolean isCookie) {
        Intent intent = createIntent(context, url);
        intent.putExtra("token", token);
        intent.putExtra("isCookie", isCookie);
        intent.putExtra("isShare", false);
        intent.putExtra("isPost", isPost);
        intent.putExtra("appId", appId);
        intent.putExtra("orgId", orgId);
        intent.putExtra("finishOperation", finishOperation);
        context.startActivity(intent);
    }

    public static void startWithOrgId(Context context, String url, long orgId) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", true);
        intent.putExtra("isShare", false);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    public static void startForResultWithOrgId(Activity activity, String url,
                                               long orgId, int reqeustCode) {
        Intent intent = createIntent(activity, url);
        intent.putExtra("isCookie", true);
        intent.putExtra("isShare", false);
        intent.putExtra("orgId", orgId);
        activity.startActivityForResult(intent, reqeustCode);
    }

    /**
     * Every starter builds on this Intent, so the "url" extra is always present. A data URI on an
     * incoming intent still takes precedence over it in onCreate.
     */
    private static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 获取intent参数
        String url = "";
        String title = "";
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data!=null){
                url = data.toString();
            }
            if (TextUtils.isEmpty(url)) {

                url = intent.getStringExtra("url");
            }
            title = intent.getStringExtra("title");
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        if (!url.startsWith("http") && !url.startsWith("file")) {
            url = "http://" + url;
        }

        boolean cookieEnable = getIntent().getBooleanExtra("isCookie", false);
        // Defaults to true, so the share menu shows unless an extra or the URL turns it off.
        boolean isShare = getIntent().getBooleanExtra("isShare", true);
        String token = "";

        Uri uri = Uri.parse(url);
        boolean isH5 = false;
        boolean h5Showbar = true;
        int scrollThreshold = 0;
        String navicolor = "";
        boolean ban = false;
        if (uri != null) {
            String shareParam = uri.getQueryParameter("share");
            if (!TextUtils.isEmpty(shareParam)) {
                // Only the exact strings "false" and "true" override the extra; any other value
                // leaves isShare as it was.
                if ("false".equals(shareParam)) {
                    isShare = false;
                } else if ("true".equals(shareParam)) {
                    isShare = true;
                }
            }

            String cookieParam = uri.getQueryParameter("cookieEnable");
            // The URL can only switch cookies on, never off.
            if (!TextUtils.isEmpty(cookieParam) && "true".equals(cookieParam)) {
                cookieEnable = true;
            }

            String navibar = uri.getQueryParameter("navibar");
            // "h5" selects a no-title fragment, and "hide" hides the title bar. Any other
            // non-empty value keeps the regular fragment with the bar shown.
            if (!TextUtils.isEmpty(navibar)) {
                isH5 = "h5".equals(navibar);
                h5Showbar = !"hide".equals(navibar);
            }

            String scrollHeight = uri.getQueryParameter("height");
            if(!TextUtils.isEmpty(scrollHeight)){
                // A value that does not parse as an integer leaves the threshold at 0.
                // NoTitleWebviewFragment then replaces 0 with its own default.
                try {
                    scrollThreshold = Integer.valueOf(scrollHeight);
                } catch (Exception ignored) {

                }
            }

            // Stored without '#'. It is prefixed later, so navicolor=ffffff becomes "#ffffff".
            navicolor = uri.getQueryParameter("navicolor");

            String watermark = uri.getQueryParameter("watermark");
            if (!TextUtils.isEmpty(watermark)) {
                ban = "1".equals(watermark);
            }

            String tokenType = uri.getQueryParameter("tokenType");
            // Only tokenType "4" builds a token, and that token is encoded with the current org id
            // from AccountManager.
            if (!TextUtils.isEmpty(tokenType) && "4".equals(tokenType)) {
                token = AccountManager.getInstance().buildEncodedParams("", 0L, 0L,
                        AccountManager.getInstance().getCurrentOrgId(), null);
            }

        }

        // This check overrides every earlier cookie setting, whether it came from an extra or from
        // the URL.
        if (ChatUtils.isUbanHost(url)) {
            cookieEnable = true;
        }

        setContentView(R.layout.common_webview_activity);
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction tran = fm.beginTransaction();
        // The fragment is built and configured before commit. Because commit only schedules the
        // transaction, the setters that follow still run before the fragment creates its view.
        initFragment(isH5, url, scrollThreshold);
        if (!TextUtils.isEmpty(navicolor)) {
            webViewFragment.setNaviColor("#" + navicolor);
        }
        webViewFragment.setWatermark(ban);
        webViewFragment.setTitleVisible(h5Showbar);
        tran.add(R.id.common_webview_fragment, webViewFragment);
        tran.commit();

        if (!TextUtils.isEmpty(title)) {
            webViewFragment.setTitle(title);
        }

        String uniqueId = getIntent().getStringExtra("uniqueId");
        webViewFragment.setCollectId(uniqueId);
        long orgId = getIntent().getLongExtra("orgId", 0);
        webViewFragment.setOrgId(orgId);
        webViewFragment.setCookieEnable(cookieEnable);
        webViewFragment.setMenuEnabled(isShare);
        // An explicit token extra replaces the one derived from tokenType.
        String tokenParam = getIntent().getStringExtra("token");
        if(!TextUtils.isEmpty(tokenParam)) {
            token = tokenParam;
        }
        boolean isPost = getIntent().getBooleanExtra("isPost", false);
        webViewFragment.setToken(token, isPost);

        finishOperation = getIntent().getStringExtra("finishOperation");
    }

    /**
     * Chooses between an X5 and a system WebView fragment by the "set_browser" preference, and
     * between a no-title and a titled layout by isH5.
     */
    private void initFragment(boolean isH5, String url, int scrollThreshold) {
        boolean setBrowser;
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
             // Below Lollipop a missing preference counts as true, which favours the X5 fragments
             // there.
             setBrowser = SharedPrefs.getHelper().getBooleanWithDefault("set_browser", true);
        }else {
             setBrowser = SharedPrefs.getHelper().getBoolean("set_browser");
        }
        boolean setX5 = setBrowser;
        if (isH5) {
            if (setX5) {
                webViewFragment = NotitleWebViewX5Fragment.newInstance(url);
            }else {
                webViewFragment = NoTitleWebviewFragment.newInstance(url);
            }
            // Only the two no-title fragments accept a scroll threshold, so the cast depends on
            // which one was just created.
            if (webViewFragment instanceof NotitleWebViewX5Fragment) {
                ((NotitleWebViewX5Fragment) webViewFragment).setScrollThreshold(scrollThreshold);
            } else {
                ((NoTitleWebviewFragment) webViewFragment).setScrollThreshold(scrollThreshold);
            }
        } else {
            if (setX5) {
                webViewFragment = CommonWebViewX5Fragment.newInstance(url);
            } else {
                webViewFragment = CommonWebviewFragment.newInstance(url);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(webViewFragment, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unknown operations are ignored. "refresh" posts EventRefresh on the default EventBus as
        // this activity is destroyed.
        if (!TextUtils.isEmpty(finishOperation)) {
            switch (finishOperation) {
                case "refresh":
                    EventBus.getDefault().post(new EventRefresh());
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume Back. The activity finishes only when the
        // fragment returns false.
        if(!webViewFragment.handleBackPressed()){
            finish();
        }
    }
}
