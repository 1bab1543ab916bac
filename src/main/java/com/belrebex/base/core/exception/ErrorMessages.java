/*
 * Turns an exception into user-facing text. getErrorMessage starts from the generic server-error
 * string and swaps it for the network or already-admin string when the exception type matches.
 * handleMeetSignError forwards to the shared ErrorHandler.
 */
package com.belrebex.base.core.exception;

import android.content.Context;

import com.belrebex.base.R;

/**
 * 根据异常生成提示信息
 */
public class ErrorMessages {
    
    /**
     * 根据异常取对应错误信息
     */
    public static String getErrorMessage(Context context, Exception e) {
        // Default for any exception not matched below, including null, since instanceof is false
        // for null.
        String errorMsg = context.getString(R.string.server_error);
        if (e instanceof NetworkConnectionException) {//没有网络异常
            errorMsg = context.getString(R.string.net_error);
        } else if (e instanceof AceException) {
            int errorCode = ((AceException) e).getCode();
            
        } else if (e instanceof AdminExistException) {
            errorMsg = context.getString(R.string.ISALREADY_ADMIN_ERROR);
        }
        return errorMsg;
    }

    public static void handleMeetSignError(Throwable t, com.annimon.stream.function.BiConsumer<Integer, String> errorConsumer) {
        com.belrebex.base.core.ErrorHandler.handleError(t, errorConsumer);
    }
}
