/*
 * Declares what the wage list presenter calls on its screen: the loaded list, the two outcomes of
 * an administrator lookup, and the loading and message methods inherited from LoadingView.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import com.belrebex.base.core.LoadingView;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

public interface WageListContract {

    interface View2 extends LoadingView {

        void showWageList(ArrayList<SalaryListCo> list);

        void showContactAdmin(long orgId, List<UserVo> userList);

        void showApplyAdmin(long orgId);
    }

}
