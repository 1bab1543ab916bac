package com.belrebex.router.api;

import android.content.Context;

import java.util.List;

/**
 * Offers the given users' mobile numbers for a business call and dials the chosen one.
 */
public interface GroupNotifier {
    void showBusinessCall(Context context, List<Long> uids);
}
