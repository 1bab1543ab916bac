/*
 * Turns Throwables into an integer code and a user-facing message and hands both to a BiConsumer.
 * handleError sorts errors by exception type and delegates AceException to a switch on its code.
 * showError and the errorConsumer factories build on it to show the message as a toast, optionally
 * hiding an AppBaseActivity's loading first. The BiConsumer parameter has the same type that
 * ErrorChain.ExceptionInterceptor receives, so this handler can fill a chain's code and message.
 */
package com.belrebex.base.core;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.R;
import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.router.api.AccountService;

import org.greenrobot.greendao.DaoException;

import io.reactivex.functions.Consumer;

public class ErrorHandler {

    /**
     * Every branch calls errorConsumer exactly once with the exception's own code. Most cases only
     * pick a string resource, and several codes share the same message.
     */
    private static void handleAceException(AceException exception, com.annimon.stream.function.BiConsumer<Integer, String> errorConsumer) {

        switch (exception.getCode()) {
            case 100:
                // Code 100 also has side effects before reporting: the AaceConfig cache is
                // cleared, and the AccountService registered under "app" is asked to quickLogin.
                AaceConfig.getInstance().clearCache();

                Router.getService(AccountService.class, "app").quickLogin();

                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_DISCONN));
                break;
            case -90100:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_UNUSE));
                break;
            // RET_TIMEOUT and RET_SEND_ERROR are constants from AaceManager. The send error reuses
            // RET_DISCONN, the same text shown for code 100.
            case AaceManager.RET_TIMEOUT:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_TIMEOUT));
                break;
            case AaceManager.RET_SEND_ERROR:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_DISCONN));
                break;
            case -90003:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_NOINTERFACE));
                break;
            case -90004:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_NOMATHOD));
                break;
            case -90005:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_NORESPONSE));
                break;
            case -90006:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_INVALID));
                break;
            case -90007:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_NOSERVER));
                break;
            case -90008:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_FAILURE));
                break;
            case -90099:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.RET_UNKNOWN));
                break;
            // -80001 is the code that checkNetwork in NetworkChecker raises when no connection
            // exists, so it shares net_error with NetworkConnectionException.
            case -80001:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.net_error));
                break;
            case -80002:
                errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                        .getResources().getString(R.string.ISALREADY_ADMIN_ERROR));
                break;
            // This code carries a literal message instead of a string resource.
            case 104:
                errorConsumer.accept(exception.getCode(),
                        "\u8be5\u529f\u80fd\u5df2\u65e0\u6cd5\u4f7f\u7528\uff0c\u8bf7\u5347\u7ea7\u81f3\u6700\u65b0\u7248\u672c");
                break;
            default:
                // Unknown codes keep the server's own message when it is non-empty, and fall back
                // to server_error when it is null or empty.
                if (!TextUtils.isEmpty(exception.getMessage())) {
                    errorConsumer.accept(exception.getCode(), exception.getMessage());
                } else {
                    errorConsumer.accept(exception.getCode(), AppContext.getApplication()
                            .getResources().getString(R.string.server_error));
                }
                break;
        }
    }


    /**
     * Every error that is not an AceException reports code -1 and differs only in message:
     * network, database (DaoException) or unknown.
     */
    public static void handleError(Throwable t, com.annimon.stream.function.BiConsumer<Integer, String> errorConsumer) {
        if (t instanceof AceException) {
            handleAceException((AceException) t, errorConsumer);
        } else if (t instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication()
                    .getResources().getString(R.string.net_error));
        } else if (t instanceof DaoException) {
            errorConsumer.accept(-1, "数据库错误");
        } else {
            errorConsumer.accept(-1, AppContext.getApplication()
                    .getResources().getString(R.string.unknown_error));
        }
    }

    /** The meeting sign-in screens' name for handleError. */
    public static void handleMeetSignError(Throwable t, com.annimon.stream.function.BiConsumer<Integer, String> errorConsumer) {
        handleError(t, errorConsumer);
    }

    private static void showToast(Context context, Integer code, String error) {
        ToastUtils.showToast(context, error);
    }

    /**
     * Only the message reaches the toast; showToast ignores the code.
     */
    public static void showError(Throwable t, Context context) {
        handleError(t, (code, error) -> {
            showToast(context, code, error);
        });
    }

    /**
     * Returns an RxJava error Consumer, usable for example as a subscribe onError argument, that
     * hides loading and shows the toast.
     */
    public static Consumer<Throwable> errorConsumer(Context context) {
        return errorConsumerHidingLoading(context, true);
    }

    /**
     * With hideLoading false, the returned Consumer only shows the error and leaves any loading
     * indicator visible.
     */
    public static Consumer<Throwable> errorConsumerHidingLoading(Context context, boolean hideLoading) {
        return throwable -> handleConsumedError(hideLoading, context, throwable);
    }

    private static void handleConsumedError(boolean hideLoading, Context context, Throwable throwable) throws Exception {
        // Loading is hidden only when the context is an AppBaseActivity; any other context just
        // gets the toast.
        if (hideLoading && context instanceof AppBaseActivity) {
            ((AppBaseActivity) context).hideLoading();
        }
        showError(throwable, context);
    }
}
