/*
 * Stores frequent-contact rows in the greenDAO Frequent table through the DaoSession held by
 * CoreManager. Writes from saveFrequentUser, removeFrequentUser and replaceFrequentUsers are
 * posted to the Handler, so they run in posting order on its thread. The reads and saveFrequent
 * run synchronously on the calling thread. Every access first checks that a DaoSession exists and
 * silently does nothing without one. replaceFrequentUsers reads the current rows on the caller's
 * thread to carry their click counts over, then posts a table-wide replace.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Frequent;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequentUserCache {
    /**
     * Thread on which the posted writes run; they execute one after another in the order they were
     * posted.
     */
    private Handler handler;

    public FrequentUserCache(Handler handler) {
        this.handler = handler;
    }

    public void saveFrequentUser(final FrequentUserVo vo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // vo is converted only when the Runnable runs, so changes made to vo after
                    // posting are still written.
                    daoSession.getFrequentDao().insertOrReplace(vo.getGroupFromDb());
                }
            }
        });
    }

    public void removeFrequentUser(final String uid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // The uid is passed as the primary key, so this removes at most one row.
                    daoSession.getFrequentDao().deleteByKey(uid);
                }
            }
        });
    }

    public void replaceFrequentUsers(final List<FrequentUserVo> frequentList) {

        final DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (frequentList == null || daoSession == null) {
            return;
        }

        // Keyed by uid, so if the list holds the same uid twice, the later entry wins.
        final Map<String, Frequent> map = new HashMap<>();
        for (FrequentUserVo vo : frequentList) {
            map.put(vo.uid, vo.getGroupFromDb());
        }

        // This read happens on the caller's thread, before the posted delete and insert below.
        List<Frequent> list = daoSession.getFrequentDao().queryBuilder().build().list();

        // 保留数据库中已有的点击次数
        if (CollectionUtils.isNotEmpty(list)) {
            for (Frequent group : list) {
                Frequent dbGroup = map.get(group.getUid());
                if (dbGroup != null) {
                    // Example: the table holds uid A with clickSize 5 and the new list contains A,
                    // so the new A row keeps 5; rows whose uid is not in the new list are lost.
                    dbGroup.clickSize = group.clickSize;
                }

            }
        }


        handler.post(new Runnable() {
            @Override
            public void run() {
                // The session is looked up again because the Runnable may run after the session
                // has changed.
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getFrequentDao().deleteAll();
                    // An empty list still clears the table, because deleteAll runs before this
                    // check.
                    if (map.size() > 0) {
                        daoSession.getFrequentDao().insertOrReplaceInTx(map.values());
                    }
                }
            }
        });
    }

    public List<FrequentUserVo> getFrequentUsers() {
        // Stays null, not an empty list, when there is no session or no rows, so callers must
        // check for null.
        List<FrequentUserVo> frequentUserVos = null;

        if (CoreManager.getInstance().getDaoSession() != null) {
            List<Frequent> frequents = CoreManager.getInstance().getDaoSession().getFrequentDao().loadAll();
            if (frequents != null && frequents.size() > 0) {
                frequentUserVos = new ArrayList<>();
                FrequentUserVo item;
                for (Frequent frequent : frequents) {
                    item = new FrequentUserVo();
                    item.setGroupFromDb(frequent);
                    frequentUserVos.add(item);
                }
            }
        }

        return frequentUserVos;
    }

    /**
     * Writes synchronously on the caller's thread, unlike saveFrequentUser, which posts to the
     * Handler.
     */
    public void saveFrequent(Frequent frequent) {
        if (CoreManager.getInstance().getDaoSession() != null) {
            CoreManager.getInstance().getDaoSession().getFrequentDao().insertOrReplace(frequent);
        }
    }
}
