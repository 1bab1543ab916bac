/*
 * Callbacks BacklogPresenter drives: a TreeMap of counts, the time-sorted backlog list, and
 * approval success; errors arrive through the inherited onMessage.
 */
package com.belrebex.qoffice.biz.backlog.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.protocol.worknum.BacklogInfo;

import java.util.List;
import java.util.TreeMap;

public interface BacklogView extends LoadingView {

    void showCounts(TreeMap<Long, Integer> result);

    void showBacklogs(List<BacklogInfo> result);

    void onSubmitted();
}
