package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for the admin picker: removed ids, the admin list, and newly added admins.
 */
public interface AdminSelectContract {

    interface AdminSelectView extends LoadingView {

        void onAdminsRemoved(ArrayList<String> adminIdArray);

        void showAdmins(List<AdminInfo> adminInfos);

        void onAdminsAdded(List<AdminInfo> adminInfos);

        void showMessage(String message);
    }
}
