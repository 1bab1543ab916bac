/*
 * Fetches backlog counts and backlog lists for the signed-in account's organisations through
 * BacklogRepository, and submits approval decisions, handing each result to the attached
 * BacklogView. Every call goes through subscribe with a Callback2. Its onSuccess forwards the data
 * to the view. Its onError runs the throwable through ErrorMessages.handleError and passes only
 * the resulting message to onMessage. The list path sorts items newest first before they reach the
 * view.
 */
package com.belrebex.qoffice.biz.backlog.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.worknum.BacklogInfo;
import com.belrebex.qoffice.biz.backlog.remote.BacklogRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class BacklogPresenter extends BasePresenter<BacklogView> {

    public void loadCounts() {
        // The cast requires getOrgIds to return an actual ArrayList; any other List implementation
        // throws ClassCastException here.
        ArrayList<Long> arrayList = (ArrayList<Long>) AccountManager.getInstance().getOrgIds();
        subscribe(BacklogRepository.getInstance().getBacklogCounts(arrayList), new Callback2<TreeMap<Long, Integer>>() {
            @Override
            public void onSuccess(TreeMap<Long, Integer> result) {
                getView().showCounts(result);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMessages.handleError(throwable, (code, message) -> onErrorMessage(code, message));
            }

            // The error code from handleError is dropped; the view only receives the message text.
            private void onErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });
    }

    public void loadBacklogs(long orgId) {
        ArrayList<Long> arrayList;
        // An orgId of 0 selects every organisation held by AccountManager; any other value queries
        // that single organisation.
        if (orgId == 0) {
            arrayList = (ArrayList<Long>) AccountManager.getInstance().getOrgIds();
        } else {
            arrayList = new ArrayList<>();
            arrayList.add(orgId);
        }
        subscribe(BacklogRepository.getInstance().getBacklogInfos(arrayList), new Callback2<List<BacklogInfo>>() {
            @Override
            public void onSuccess(List<BacklogInfo> result) {
                // Sorts in place by getTime descending, with null entries pushed to the end: times
                // 5, 9, 7 come out as 9, 7, 5. Collections.sort is stable, so entries with equal
                // times keep the order the repository returned.
                Collections.sort(result, (o1, o2) -> {
                    if (o1 == null) return 1;
                    if (o2 == null) return -1;
                    if (o1.getTime() > o2.getTime()) {
                        return -1;
                    } else if (o1.getTime() < o2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
                getView().showBacklogs(result);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMessages.handleError(throwable, (code, message) -> onErrorMessage(code, message));
            }

            private void onErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });
    }

    /**
     * Arguments pass straight to processBacklog; the view hears onSubmitted on success or
     * onMessage on failure.
     */
    public void submitApproval(int isAgree, String approvalId, String reason, String signUrl) {
        subscribe(BacklogRepository.getInstance().processBacklog(isAgree, approvalId, reason, signUrl), new Callback2<Void>() {
            @Override
            public void onSuccess(Void result) {
                getView().onSubmitted();
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMessages.handleError(throwable, (code, message) -> onErrorMessage(code, message));
            }

            private void onErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });
    }
}
