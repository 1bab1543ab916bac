/*
 * Stores recently used mail contacts: it filters the given addresses on the caller's thread, then
 * posts the database write to the handler's thread.
 */
package com.belrebex.mail.manager;

import android.os.Handler;

import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.mail.util.EmailValidator;
import com.belrebex.mail.vo.RecentMailContactVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件最近联系人管理器
 */
public class RecentMailContactManager {
    private Handler mailUiHandler;

    public RecentMailContactManager(Handler uiHandler) {
        this.mailUiHandler = uiHandler;
    }

    /**
     * 保存最近联系人
     */

    public void saveRecentContacts(final List<RecentMailContactVo> addressList) {
        // Null or empty input returns before anything is posted.
        if (addressList==null||addressList.size()==0){
            return;
        }
        final List dbAddressList = new ArrayList<>();
        for (RecentMailContactVo contact : addressList) {
            if (!EmailValidator.isValid(contact.getAddress())) {
                continue;
            }
            String mailAdd = contact.getAddress();
            String mailPer = contact.getPersonal();
            if (!StringUtils.isBlankOrNull(mailPer)
                    && !mailPer.equals(mailAdd)
                &&!mailPer.equals(mailAdd.substring(0,mailAdd.lastIndexOf("@")))) {
                dbAddressList.add(contact.getRecentMailContactFromDb());
            }
        }

        // The write still runs when every contact was filtered out, inserting an empty list; it is
        // skipped when DbManager has no session.
        mailUiHandler.post(new Runnable() {

            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getSession();
                if (null != daoSession) {
                    daoSession.getRecentMailContactDao().insertOrReplaceInTx(dbAddressList);
                }
            }
        });
    }
}
