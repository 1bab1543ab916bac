package com.belrebex.router.api;

import android.content.Context;

import java.util.List;

/**
 * Pushes an update for the given group ids to whatever observes them.
 */
public interface GroupNotifier {
    void notifyGroups(Context context, List<Long> cids);
}
