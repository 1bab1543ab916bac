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

        /**
         * hasMore tells the view whether to offer loading more comments.
         */
        void showMeetInviteAndComments(MeetInviteVo meetInviteVo, List<MeetCommentListVo> commentList, boolean hasMore);

        void showMeetInvite(MeetInviteVo meetInviteVo);

        void onCommentCountChanged(int counts);

        void showAttachment(String name, boolean sdcard);

        void showSendSuccess();

        void updateCommentCount(int counts);

        void onCommentDeleted();

        void onLikeSuccess();

        void onLikeCancelled();

        void onRefresh();

        /**
         * reloading marks a fresh first page instead of an appended page.
         */
        void showComments(List<MeetCommentListVo> commentList, boolean reloading, boolean hasMore);

        @Override
        void onMessage(String message);

        void showProgress();

        void hideProgress();
    }

}
