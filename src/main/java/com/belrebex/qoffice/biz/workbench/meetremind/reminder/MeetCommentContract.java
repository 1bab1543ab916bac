/*
 * Declares the callbacks a meeting comment screen implements. They cover showing the invite
 * together with a page of comments, paging state (the no-more marker and the end of a load-more),
 * sign-in results, added and deleted comments, a cancelled like, and cancelled or deleted
 * meetings. The interface holds only the View2 contract and declares no presenter methods.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import java.util.List;

public interface MeetCommentContract {

    interface View2 extends LoadingView {

        void showNoMore();

        void hideNoMore();

        void onLoadMoreFinish();

        void showSignSuccess();

        void showMeetInviteAndComments(MeetInviteVo meetInviteVo, List<MeetCommentListVo> commentList, boolean hasMore);

        void showMeetInvite(MeetInviteVo meetInviteVo);

        void onCommentDeleted(int position);

        void showSignResult(String msg, boolean success);

        void onSignOpened();

        void showMessageRes(int messageRes);

        void onMeetingCancelled();

        void onMeetingDeleted();

        void onLikeCancelled();

        void onRefresh();

        void showComments(List<MeetCommentListVo> commentList, boolean reloading, boolean hasMore);

        @Override
        void onMessage(String message);

        void onCommentAdded();

        void onNumberCodeRefreshed();
    }

}
