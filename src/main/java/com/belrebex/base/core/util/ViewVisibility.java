/*
 * Shows the view when the boolean preference under the key is true or unset, and hides it with
 * GONE otherwise; a null view is ignored.
 */
package com.belrebex.base.core.util;

import android.view.View;

public class ViewVisibility {
    public static void setVisibilityByKey(final View view, String key) {
        if(view == null) return;

        boolean flag = SharedPrefs.getInstance().getBooleanOrDefault(key, true);
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
