/*
 * Declares the view callbacks for comment submission: success, and an error given as a resource
 * id.
 */
package com.belrebex.qoffice.biz.comment.main;

import com.belrebex.base.core.LoadingView;

public class CommentContract {
    interface View2 extends LoadingView {
        void onCommentAdded();
        void showError(int error);
    }


}
