/*
 * Declares paired open and close hooks for activities and urls, plus an init that takes a Context.
 */
package com.belrebex.router.api;

import android.app.Activity;
import android.content.Context;

public interface PageNavigator {

    void openPage(Activity activity);

    void init(Context context);

    void openUrl(String url);

    void closePage(Activity activity);

    void closeUrl(String url);
}
