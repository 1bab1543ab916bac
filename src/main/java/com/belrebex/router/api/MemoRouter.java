/*
 * Declares entry points into memos: creating one with content, and building the memo main Intent.
 */
package com.belrebex.router.api;

import android.content.Context;
import android.content.Intent;

public interface MemoRouter {
    void navigateToCreateMemo(Context context, String content, String extra);

    Intent getMainIntent(Context context);
}
