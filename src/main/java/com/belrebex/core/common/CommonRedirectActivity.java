/*
 * Receives incoming intents, forwards them elsewhere and finishes itself on almost every path.
 * Share intents with one or more streams are turned into a ForwardMessageVo and passed to login or
 * chat selection; files inside the app's own data directory are rejected. Other intents need a
 * logged-in account and a data URI. Custom schemes go first to SchemaController, then to meeting
 * sign-in, and everything else is resolved by UriRouter into a UrlAction. An action that can run
 * is performed; otherwise web links open in CommonWebViewActivity and other links show an
 * unsupported-version dialog whose dismissal finishes the activity.
 */
package com.belrebex.core.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CommonRedirectActivity extends SwipeBackActivity implements ActionCallback {

    private UrlAction redirectHandler;
    boolean handled = false;


    /**
     * Null or empty URLs are ignored; the URL travels as the intent data that onCreate reads.
     */
    public static final void start(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, CommonRedirectActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // 处理外部链接
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ForwardMessageVo forwardVo = new ForwardMessageVo();
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                // Text takes precedence over an attached stream and is forwarded as type 1.
                if (!TextUtils.isEmpty(text)) { //处理文字
                    forwardVo.setType(1);
                    forwardVo.setContent(text); //设置文字内容
                } else {
                    if (imageUri == null) {
                        finish();
                        return;
                    }

                    String path;
                    // file: URIs use their path directly and are checked against the private
                    // directory; other URIs are resolved through AppUtils.
                    if (imageUri.toString().startsWith("file")) {
                        path = imageUri.getPath();
                        if (path != null && isPrivatePath(path)) {
                            finish();
                            return;
                        }
                    } else {
                        path = AppUtils.getFilePathFromUri(this, imageUri);
                    }


                    if (TextUtils.isEmpty(path)) {
                        finish();
                        return;
                    }


                    String[] paths = new String[1];
                    paths[0] = path;
                    forwardVo.setOutSide(true); //设置是外部文件
                    forwardVo.setPaths(paths);

                    if (type.startsWith("image/")) {
                        forwardVo.setType(2);
                    } else {
                        forwardVo.setType(5);
                    }

                }

            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris == null || imageUris.size() == 0) {
                    finish();
                    return;
                }

                // More than nine items, for example ten images, are refused with a toast.
                if(imageUris.size() > 9) {
                    showToast(getResources().getString(R.string.you_can_share_nine_pic_most));
                    finish();
                    return;
                }

                String[] paths = new String[imageUris.size()];
                for (int i = 0; i < imageUris.size(); i++) {
                    // A single private file aborts the whole multi-item share.
                    if (imageUris.get(i).toString().startsWith("file")) {
                        paths[i] = imageUris.get(i).getPath();
                        if (paths[i] != null && isPrivatePath(paths[i])) {
                            finish();
                            return;
                        }
                    } else {
                        paths[i] = AppUtils.getFilePathFromUri(this, imageUris.get(i));
                    }

                }

                forwardVo.setOutSide(true); //设置是外部文件
                forwardVo.setPaths(paths);

                if (type.startsWith("image/")) {
                    forwardVo.setType(2);
                } else {
                    forwardVo.setType(5);
                }

            } else {
                // Also reached by a send action with a null type.
                finish();
                return;
            }

            if(!AccountManager.getInstance().isLoggedIn()) {
                LoginActivity.startWithMessage(this, forwardVo);
            } else {
                SelectChatActivity.startFromOutside(this, forwardVo); //选择转发对话
            }

            finish();
            return ;
        }


        // Every non-share intent requires a logged-in account.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            finish();
            return;

        }

        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }

        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            finish();
            return;
        }

        // Covers both http and https.
        boolean isH5 = scheme.startsWith("http");
        if ("native".equals(scheme) ||  "ccoa".equals(scheme) || "belrebex".equals(scheme)) {

            String s = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
            if (TextUtils.isEmpty(s)) {
                finish();
                return;
            }
            // A controller without a WebView is enough to check and dispatch the host. Only the
            // ccoa scheme opens MainActivity first, and a missing callback is passed as an empty
            // string.
            SchemaController schemaController = new SchemaController(this, null);
            if(schemaController.contains(s)) {
                if ("ccoa".equals(scheme)) {
                    MainActivity.start(this);
                }

                String callBack = uri.getQueryParameter("callback");
                if(callBack == null) {
                    callBack = "";
                }

                schemaController.onSchemaCall(callBack, s, uri.getQueryParameter("data"));
                finish();
                return;
            }

            //检测是否需要跳转会议签到
            if (handleMeetSign(scheme, s, uri)) {
                finish();
                return;
            }
        }

        UrlAction urlAction = null;
        if (isH5) {
            // The encoded path is split on "/". A leading slash makes the first element empty:
            // "/a/b" gives ["", "a", "b"], so resolve receives "" and "a".
            String path = uri.getEncodedPath();
            if (path != null) {
                if (!TextUtils.isEmpty(path)) {
                    String[] paths = path.split("/");
                    if (paths != null && path.length() > 1) {
                        urlAction = UriRouter.resolve(uri, paths[0], paths[1], this);
                    }
                }
            }
        } else {
            urlAction = UriRouter.resolve(uri, this);
        }


        // With no action, web links fall back to the web view and other links get the version
        // dialog, whose dismissal finishes the activity.
        if (urlAction == null) {
            if (!isH5) {
                showUnsupportedVersionDialog();
            } else {
                CommonWebViewActivity.start(this, uri.toString());
                finish();
            }
            return;
        }
        redirectHandler = urlAction;
        // An action that cannot run here goes to reloadPage and is not performed.
        if (urlAction.canHandle(this)) {
            urlAction.perform(this);
            finish();
        }else {
            reloadPage();
        }


    }


    /**
     * MainActivity is opened before the id is parsed. A missing or malformed id makes
     * Long.parseLong throw, and returning true still finishes the caller without opening the
     * detail screen.
     */
    private boolean handleMeetSign(String scheme, String host, Uri uri) {
        if ("ccoa".equals(scheme) && "meetsign".equals(host)) {
            MainActivity.start(this);
            long meetId;
            try {
                meetId = Long.parseLong(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                return true;
            }
            String code = uri.getQueryParameter("code");
            MeetRemindDetailActivity.startWithSignCode(this, meetId, code, true);
            return true;
        }
        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparison. Requiring the separator
     * after the data directory keeps a sibling such as dataDir + "x" from matching. An IOException
     * is treated as private.
     */
    private boolean isPrivatePath(String path) {
        try {
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private void showUnsupportedVersionDialog() {
        // Confirming opens ServerUrls.shareUrl in an external viewer; any dismissal finishes this
        // activity.
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerUrls.shareUrl));
                startActivity(intent);
            }

        });
        dialog.setOnDismissListener(dialog1 -> onDialogDismiss(dialog1));
        dialog.setDialogTitle(getString(R.string.suport_version));
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * The action cannot run here: a web link is shown in the web view instead, any other link
     * gets the unsupported-version dialog.
     */
    private void reloadPage() {
        // The data and its scheme are non-null here because onCreate checked both before resolving
        // an action.
        Uri uri = getIntent().getData();
        if (uri.getScheme().startsWith("http")) {
            CommonWebViewActivity.start(this, uri.toString());
            finish();
        } else {
            showUnsupportedVersionDialog();
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
