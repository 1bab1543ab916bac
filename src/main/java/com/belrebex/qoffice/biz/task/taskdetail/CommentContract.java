/*
 * The view calls the comment presenter needs beyond loading: a success notice, and a message given
 * as a string resource.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.base.core.LoadingView;

public class CommentContract {
    interface CommentView extends LoadingView{

        void onCommentAdded();

        void showMessage(int res);
    }
}
