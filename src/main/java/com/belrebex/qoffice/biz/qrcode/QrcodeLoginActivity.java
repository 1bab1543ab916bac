/*
 * Confirms or rejects a login that was started by scanning a QR code. It works in two modes. Token
 * mode, started by startWithToken, sends the scanned token and the confirm token to
 * confirmTwoDimensionCode. Type 2 mode, started by startWithType, calls confirmWebLogin(true). In
 * both modes, success makes sure the assistant conversation exists, then closes the screen. Cancel
 * always sends confirmWebLogin(false) and closes at once, whatever the mode.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventQrcodeSuccess;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

public class QrcodeLoginActivity extends SwipeBackActivity {
    private String token;
    private String confirmToken;
    private int loginType;

    /**
     * Used by QrcodeResultHandler after scanTwoDimensionCode succeeds; confirmToken is the value
     * returned by that call.
     */
    public static void startWithToken(Activity activity, String token, String confirmToken) {
        Intent intent = new Intent(activity, QrcodeLoginActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("confirmToken", confirmToken);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context; no tokens are passed, so
     * only type 2 confirms through confirmWebLogin.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, QrcodeLoginActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_login);
        ButterKnife.bind(this);
        initBackButton();
        token = getIntent().getStringExtra("token");
        confirmToken = getIntent().getStringExtra("confirmToken");
        // If "type" is missing it defaults to 0, which takes the token path in confrimLogin.
        loginType = getIntent().getIntExtra("type", 0);
    }

    @OnClick(R.id.btnConfirm)
    void confrimLogin() {
        // The loading message is shown before either branch; the error callbacks of both branches
        // dismiss it.
        showLoadingMessage(getString(R.string.loading));
        if (loginType == 2) {
            sendLoginConfirm(true);
        } else {
            // The callback's result is cast to Void and ignored. On success it updates the
            // assistant conversation, posts EventQrcodeSuccess(true) on the default EventBus, then
            // dismisses the loading message and finishes.
            DataManagerHub.getInstance().getLoginData().confirmTwoDimensionCode(token, confirmToken, new DataCallback2(this) {
                @Override
                public void onDataSuccess(Object o) {
                    onLoginSuccess((Void) o);
                }

                public void onLoginSuccess(Void result) {
                    ensureAssistantConversation();
                    EventBus.getDefault().post(new EventQrcodeSuccess(true));
                    dismissLoading();
                    finish();
                }

                @Override
                public void onException(int errorType, String errorMsg) {
                    // The base DataCallback2 handling runs first, and then the loading message is
                    // removed.
                    super.onException(errorType, errorMsg);
                    dismissLoading();
                }
            });
        }
    }

    /**
     * isConfrim true accepts the web login and false rejects it. The subscription is added to the
     * inherited disposables container. The Boolean emitted in onNext is not checked: any emission
     * makes sure the conversation exists and finishes.
     */
    private void sendLoginConfirm(boolean isConfrim) {
        disposables.add(DataManagerHub.getInstance().getLoginData().confirmWebLogin(isConfrim)
                .subscribeWith(new DisposableObserver<Boolean>() {

                    public void onConfirmDone(Boolean isSucc) {
                        ensureAssistantConversation();
                        finish();
                    }

                    @Override
                    public void onNext(Boolean aLong) {
                        onConfirmDone(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error a toast is shown and the loading message from confrimLogin is
                        // dismissed here.
                        dismissLoading();
                        // ErrorMessages.handleError turns the throwable into a code and message,
                        // and showError shows the message as a toast.
                        ErrorMessages.handleError(e, this::showError);
                    }

                    private void showError(Integer code, String msg) {
                        ToastUtils.showToast(QrcodeLoginActivity.this, msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    // Makes sure the web file assistant conversation ("19999") exists and is up to date
    private void ensureAssistantConversation() {
        // Uses the existing conversation if the IM data has one, or creates it with type 1. It
        // refreshes the name and sets the last-modify time to the server time, then saves it to
        // the conversation store. It also puts it into the in-memory manager with a change event.
        // The cast requires getImData to be a ConversationManagerImpl, or a ClassCastException is
        // thrown.
        ChatConversation chatConversation = DataManagerHub.getInstance().getImData()
                .getConversation("19999");
        if (chatConversation == null) {
            chatConversation = new ChatConversation("19999", 1);
        }
        chatConversation.setName(AppContext.getApplication().getString(R.string.web_file_assistant));
        chatConversation.setLastModifyTime(AccountManager.getInstance().getServerTime());
        CoreManager.getInstance().getConversationStore().saveConversation(chatConversation);

        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(chatConversation, new
                EventConversationChange("19999"));
    }


    @OnClick(R.id.btnCancel)
    void cancelLogin() {
        // The rejection request is sent and the screen finishes without waiting for it. The
        // observer's own finish call may come later.
        sendLoginConfirm(false);
        finish();
    }


}
