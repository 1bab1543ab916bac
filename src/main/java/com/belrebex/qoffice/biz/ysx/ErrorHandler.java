/*
 * Turns any Throwable into an integer code plus a user-facing message and hands both to a
 * caller-supplied BiConsumer, so the meeting screens all report failures the same way. handleError
 * sorts by exception type first. AceException codes from 2503 to 2513 each get their own string
 * resource, and any other AceException code falls through to handleAceError. Network, greenDAO and
 * all other exceptions get code -1 with a generic resource. handleAceError matches a second table
 * of negative codes and 104, then falls back to the exception's own message or a server-error
 * resource. Messages are read from the resources of AppContext.getApplication().
 */
package com.belrebex.qoffice.biz.ysx;

import android.text.TextUtils;

import com.annimon.stream.function.BiConsumer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.component.AppContext;
import com.belrebex.ysx.R;

import org.greenrobot.greendao.DaoException;

/**
 * 处理异常的帮助类
 */
public class ErrorHandler {
    /**
     * The action is called exactly once on every path. It receives the AceException's own code, or
     * -1 for any other exception. A null throwable fails every instanceof test and so reports -1
     * with the unknown-error text.
     */
    public static void handleError(Throwable throwable, BiConsumer<Integer, String> action) {
        if (throwable instanceof AceException) {
            AceException error = (AceException) throwable;
            // Only 2503 and 2505 to 2513 are matched here. For example, code 2504 reaches
            // handleAceError, matches nothing there either, and so reports its own message or the
            // server-error text.
            switch (error.getCode()) {
                case 2503:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.ysx_no_open));
                    break;

                case 2505:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_unregistered_yet));
                    break;

                case 2506:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_device_bound_already));
                    break;

                case 2507:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_conference_room_not_found));
                    break;

                case 2508:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_conference_room_in_service));
                    break;

                case 2509:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_conference_not_found));
                    break;

                case 2510:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_conference_over));
                    break;

                case 2511:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_conference_member_already_exist));
                    break;

                case 2512:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_conference_member_num_limit));
                    break;

                case 2513:
                    action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.error_code_no_create_permission));
                    break;

                // Unmatched codes are not reported here; handleAceError makes the single accept
                // call for them.
                default:
                    handleAceError(error, action);
                    break;
            }
        } else if (throwable instanceof NetworkConnectionException) {
            action.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (throwable instanceof DaoException) {
            action.accept(-1, AppContext.getApplication().getResources().getString(R.string.database_error));
        } else {
            action.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }


    /**
     * Second lookup table for AceException codes that handleError did not match. Each listed code
     * maps to one fixed message and is passed on unchanged; for example, -90001 reports (-90001,
     * RET_TIMEOUT text).
     */
    private static void handleAceError(AceException error, BiConsumer<Integer, String> action) {
        switch (error.getCode()) {
            case -90001:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_TIMEOUT));
                break;
            case -90002:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_DISCONN));
                break;
            case -90003:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_NOINTERFACE));
                break;
            case -90004:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_NOMATHOD));
                break;
            case -90005:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_NORESPONSE));
                break;
            case -90006:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_INVALID));
                break;
            case -90007:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_NOSERVER));
                break;
            case -90008:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_FAILURE));
                break;
            case -90099:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_UNKNOWN));
                break;
            // Shares the net_error resource that handleError uses for NetworkConnectionException,
            // but here the caller receives -80001 rather than -1.
            case -80001:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.net_error));
                break;
            case -80002:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.ISALREADY_ADMIN_ERROR));
                break;
            case -90100:
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.RET_UNUSE));
                break;
            // This is the only numbered case whose text is written inline instead of being read
            // from resources.
            case 104:
                action.accept(error.getCode(), "\u8be5\u529f\u80fd\u5df2\u65e0\u6cd5\u4f7f\u7528\uff0c\u8bf7\u5347\u7ea7\u81f3\u6700\u65b0\u7248\u672c");
                break;
            // The fallback prefers the exception's own message. A code of 4000 with message "x"
            // reports (4000, "x"). The same code with a null or empty message reports (4000,
            // server_error text), because TextUtils.isEmpty treats both alike.
            default: {
                String msg = error.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    action.accept(error.getCode(), error.getMessage());
                    break;
                }
                action.accept(error.getCode(), AppContext.getApplication().getResources().getString(R.string.server_error));
                break;
            }
        }
    }
}
