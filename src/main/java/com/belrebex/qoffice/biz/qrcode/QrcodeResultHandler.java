/*
 * Decides what a scanned text means and acts on it. The rules are tried in order. Texts on
 * ServerUrls.host are checked for a meeting sign-in command, then a group invite, then a user id,
 * then a web-login path. Texts that contain the fixed login marker take the web-login route.
 * Anything else that parses as a URL opens in the web view, and plain text is shown in a dialog.
 * The handling flag, shared with the owning activity, makes further scans wait while one result is
 * being handled. The signing flag allows only one sign-in request at a time.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.Pair2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.im.AddGroupActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.net.URL;

public class QrcodeResultHandler {
    private Activity activity;
    /**
     * Set at the start of handleScanResult. It is cleared by the text dialog's dismiss listener,
     * by clearHandlingLater on failures, or by the owner's setHandling(false).
     */
    private boolean handling;
    /**
     * True while a meeting sign-in request is in flight. It is reset in onComplete or in the error
     * path.
     */
    private boolean signing = false;

    public QrcodeResultHandler(Activity activity) {
        this.activity = activity;
    }

    public void setHandling(boolean handling) {
        this.handling = handling;
    }

    public boolean isHandling() {
        return handling;
    }

    /**
     * When isLeave is true, the branches that open the group chat, the person detail screen or the
     * login screen also finish the owning activity. The AddGroupActivity branch does not.
     */
    public void handleScanResult(String result, final boolean isLeave) {

        if (TextUtils.isEmpty(result)) {
            return;
        }

        // The flag is set before parsing, so continuous camera callbacks are ignored while this
        // text is handled. After a successful navigation it stays set until the owner resumes.
        handling = true;

        Uri uri = Uri.parse(result);
        if (uri != null) {
            String host = uri.getHost();
            // getHost is null for text with no scheme or authority, such as "hello", so such text
            // skips to the URL check.
            if (!TextUtils.isEmpty(host) && host.equals(ServerUrls.host)) {

                String cmd = uri.getQueryParameter("cmd");
                if (!TextUtils.isEmpty(cmd)) {
                    if ("meetsign".equals(cmd)) {
                        // The sign code is obtained by passing the id and the "code" parameter to
                        // MeetInviteHelper.decryptText. If the id or the result is empty, the text
                        // falls through to the group, uid and web-login checks.
                        String meetId = uri.getQueryParameter("id");
                        String code = uri.getQueryParameter("code");
                        String signCode = MeetInviteHelper.decryptText(meetId, code);
                        if (!TextUtils.isEmpty(meetId) && !TextUtils.isEmpty(signCode)) {
                            if ("meetsign".equals(cmd)) {
                                signMeeting(meetId, signCode);
                            }
                            return;
                        }
                    }
                }

                String groupId = uri.getQueryParameter("groupId");
                if (!TextUtils.isEmpty(groupId)) {
                    String userId = uri.getQueryParameter("userId");
                    String token = uri.getQueryParameter("token");
                    // joinGroupFromQr returns false when userId, groupId or token is missing, or
                    // when groupId is not a non-zero number. The text then falls through to the
                    // uid check.
                    boolean success = joinGroupFromQr(userId, groupId, token, isLeave);
                    if (success) {
                        return;
                    }
                }

                String uid = uri.getQueryParameter("uid");
                if (!TextUtils.isEmpty(uid)) {
                    // Returns whether or not a detail screen was opened, so the web-login check is
                    // never reached for a text with a non-empty uid.
                    openPersonDetail(uid, isLeave);
                    return;
                }

                String path = uri.getPath();
                // Any path that contains "weblogin" matches, but only with a non-empty token.
                // Without one, the text falls through to the URL check.
                if (!TextUtils.isEmpty(path) && path.contains("weblogin")) {
                    final String token = uri.getQueryParameter("token");
                    if (!TextUtils.isEmpty(token)) {
                        showProgress(activity.getString(R.string.qrcode_handling));
                        // The token is sent with the user's phone number. On success the returned
                        // string is the confirm token, which QrcodeLoginActivity gets along with
                        // the scanned token.
                        DataManagerHub.getInstance().getLoginData().scanTwoDimensionCode(token, AccountManager.getInstance()
                                .getPhone(), new DataCallback2(activity) {
                            @Override
                            public void onDataSuccess(Object o) {
                                onWebLoginSuccess((String) o);
                            }

                            public void onWebLoginSuccess(String confrimToken) {
                                hideProgress();
                                QrcodeLoginActivity.startWithToken(activity, token, confrimToken);
                                if (isLeave) {
                                    activity.finish();
                                }

                            }

                            @Override
                            public void onException(int errorType, String errorMsg) {
                                super.onException(errorType, errorMsg);
                                hideProgress();
                                // On failure, scanning is re-enabled after the delayed reset
                                // instead of at once.
                                clearHandlingLater();
                            }
                        });
                        return;
                    }
                }

            } else if (result.contains("login.portal.example/l")) {
                // This is the same web-login flow for texts that are not on the app host but
                // contain the fixed login marker; it again needs a token.
                final String token = uri.getQueryParameter("token");
                if (!TextUtils.isEmpty(token)) {
                    showProgress(activity.getString(R.string.qrcode_handling));
                    DataManagerHub.getInstance().getLoginData().scanTwoDimensionCode(token, AccountManager.getInstance()
                            .getPhone(), new DataCallback2(activity) {
                        @Override
                        public void onDataSuccess(Object o) {
                            onWebLoginSuccess((String) o);
                        }

                        public void onWebLoginSuccess(String confrimToken) {
                            hideProgress();
                            QrcodeLoginActivity.startWithToken(activity, token, confrimToken);
                            if (isLeave) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onException(int errorType, String errorMsg) {

                            super.onException(errorType, errorMsg);
                            hideProgress();
                            clearHandlingLater();
                        }
                    });

                    return;
                }
            }
        }
        boolean isWeb = false;
        try {
            URL url = new URL(result);
            isWeb = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isWeb) {
            CommonWebViewActivity.start(activity, result);
            return;
        }
        // Plain text result: show it in a dialog
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setDialogTitle(activity.getString(R.string.qrcode_result));
        TextView textView = (TextView) View.inflate(activity, R.layout.dialog_text_view, null);
        textView.setText(result);
        dialog.setCustomView(textView);
        dialog.setConfirmText(activity.getString(R.string.qrcode_goNet));
        if (!isWeb) {
            dialog.setCancelText(activity.getString(R.string.confirm));
            dialog.setConfirmText("");
        }
        dialog.show();
        // The listener is attached after show. Clearing the flag on dismiss lets camera results
        // through again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                handling = false;
            }
        });
    }

    /**
     * Clears the handling flag after a 1000 ms delay, and only while the activity is not
     * finishing; until then, camera results are still ignored.
     */
    private void clearHandlingLater() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    handling = false;
                }
            }
        }, 1000);
    }

    private void signMeeting(final String meetId, final String signCode) {
        // A second sign-in while one is in flight is dropped, and the handling flag stays set.
        if (signing) {
            return;
        }
        // A non-numeric id cannot be signed; scanning is re-enabled instead.
        Long meetIdValue;
        try {
            // For example, "42" becomes 42L, while "x42" throws, re-enables scanning after the
            // delay, and sends no request.
            meetIdValue = Long.valueOf(meetId);
        } catch (NumberFormatException e) {
            clearHandlingLater();
            return;
        }
        signing = true;
        showProgress(activity.getString(R.string.qrcode_handling));
        MeetingInviteManager.getInstance().signMeetingInviteByCode2(meetIdValue, signCode)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Pair2<Integer, Long>>() {
                    @Override
                    public void onNext(Pair2<Integer, Long> integerLongPair2) {
                        handleSignResult(integerLongPair2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::showSignError);
                    }

                    private void showSignError(Integer code, String msg) {
                        // Codes 1007 and 1015 share one message, 1004 and 1014 another, and 1011 a
                        // third; any other code keeps the message from ErrorMessages.
                        if (code == 1007 || code == 1015) {
                            msg = activity.getString(com.belrebex.uban.R.string.meet_sign_be_closed);
                        } else if (code == 1004 || code == 1014) {
                            msg = activity.getString(com.belrebex.uban.R.string.meet_sign_not_allow);
                        } else if (code == 1011) {
                            msg = activity.getString(com.belrebex.uban.R.string.meet_sign_qr_invalid);
                        }
                        hideProgress();
                        ToastUtils.showToast(AppContext.getApplication(), msg);
                        clearHandlingLater();
                        signing = false;
                    }

                    @Override
                    public void onComplete() {
                        signing = false;
                    }

                    // A status of 0 posts a MeetChangeEvent for the meeting. For every status, the
                    // status popup is scheduled one second later and the owning activity is
                    // finished at once. The popup is therefore shown after the scanner has closed.
                    public void handleSignResult(Pair2<Integer, Long> response) {
                        int status = response.getFirst();
                        if (status == 0) {
                            EventBus.getDefault().post(new MeetChangeEvent(Long.valueOf(meetId), 3, true));
                        }
                        ThreadUtils.postDelayed(() -> showSignResult(response), 1000);
                        hideProgress();
                        activity.finish();
                    }

                    private void showSignResult(Pair2<Integer, Long> response) {
                        MeetInviteHelper.showSignStatus(response.getFirst(), response.getSecond());
                    }
                });
    }

    /**
     * Returns false, so the caller tries other rules, when any parameter is empty or groupId is
     * not a non-zero number. For example, "abc" stays 0 and returns false. A group found in the
     * contacts cache opens its chat with type 2; otherwise the join screen opens with the parsed
     * id, the inviter id and the token.
     */
    private boolean joinGroupFromQr(String userId, String groupId, String token, boolean isLeave) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(token)) {
            return false;
        }
        long groupIdLong = 0;
        try {
            groupIdLong = Long.valueOf(groupId);
        } catch (Exception e) {

        }

        if (groupIdLong == 0) {
            return false;
        }
        // Already a member: open the chat, otherwise ask to join
        if (DataManagerHub.getInstance().getContactsCache().getGroup(groupIdLong) != null) {
            ChatDetailActivity.startChatById(activity, groupId, 2);
            if (isLeave)
                activity.finish();
        } else {
            AddGroupActivity.start(activity, Long.valueOf(groupId), userId, token);
        }

        return true;
    }

    /**
     * A uid of "0" or any non-numeric uid returns false. Otherwise the original uid string is
     * passed to the detail screen with the scan source.
     */
    private boolean openPersonDetail(String uid, boolean isLeave) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        } else {
            long uidLong = 0;
            try {
                uidLong = Long.parseLong(uid);
            } catch (Exception e) {

            }

            if (uidLong == 0) {
                return false;
            }

            PersonDetailActivity.start(activity, "", uid, "", ContactSource.SOURCE_SCAN);
            if (isLeave) {
                activity.finish();
            }

            return true;
        }
    }

    /**
     * The progress message is shown only when the owner is an AppBaseActivity; for other owners
     * nothing is shown.
     */
    private void showProgress(String msg) {
        if (activity != null && activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).showLoadingMessage(msg);
        }
    }

    /**
     * Mirrors showProgress, so only AppBaseActivity owners have a loading message dismissed.
     */
    private void hideProgress() {
        if (activity != null && activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).dismissLoading();
        }
    }
}
