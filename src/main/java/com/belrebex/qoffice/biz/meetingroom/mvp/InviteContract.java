/*
 * Callbacks that InvitePresenter drives: two user lists with a toBack flag passed straight
 * through, and a count after each removal or addition.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;

public interface InviteContract {
    interface InviteView extends LoadingView {
        void showUsers(ArrayList<UserVo> selectedUserList, boolean toBack);

        void onRemoved(int size);

        void showCheckedUsers(ArrayList<UserVo> selectedUserList, boolean toBack);

        void onAdded(int size);
    }
}
