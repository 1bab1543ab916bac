/*
 * Reads and writes per-organization remark entities in greenDAO. saveRemarks, saveRemark,
 * getRemarks and deleteRemarksByOrgIds post their work to the Handler, so it runs in posting order
 * on the Handler's thread. getRemarks then moves to the UI thread to hand its result to the
 * callback. getRemarkOrgIds queries synchronously on the caller's thread. Every method first
 * checks that CoreManager has a DaoSession.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.RemarkEntityDao;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;

import org.greenrobot.greendao.query.DeleteQuery;

import java.util.ArrayList;
import java.util.List;

public class RemarkCache {
    private Handler handler;


    public RemarkCache(Handler handler) {
        this.handler = handler;
    }

    /**
     * The list is read when the Runnable runs, so changes made before then are written;
     * insertOrReplaceInTx writes it in one transaction.
     */
    public void saveRemarks(final List<RemarkEntity> remarks) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getRemarkEntityDao().insertOrReplaceInTx(remarks);
                }

            }
        });

    }

    public void saveRemark(final RemarkEntity remarks) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getRemarkEntityDao().insertOrReplace(remarks);
                }
            }
        });

    }

    public void getRemarks(final long orgId, final String uid, final DataCallback<List<RemarkEntity>> callback) {

        // Queries on the Handler's thread and delivers on the UI thread; the callback is called
        // without a null check, so it must not be null.
        handler.post(new Runnable() {
            @Override
            public void run() {

                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                // Always non-null; the callback receives an empty list when there is no session or
                // no matching rows.
                final List<RemarkEntity> remarks = new ArrayList<>();
                if (daoSession != null) {

                    // The two where conditions are combined with AND, so a remark must match both
                    // uid and orgId.
                    List<RemarkEntity> temp = daoSession.getRemarkEntityDao().queryBuilder()
                            .where(RemarkEntityDao.Properties.Uid.eq(uid),
                                    RemarkEntityDao.Properties.OrgId.eq(orgId)).build().list();

                    if (temp != null && temp.size() > 0) {
                        remarks.addAll(temp);
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(remarks);
                    }
                });
            }
        });

    }


    public ArrayList<Long> getRemarkOrgIds(List<Long> tempOrgIds) {

        // Runs synchronously on the caller's thread, unlike the other methods, which post to the
        // Handler.
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();

        ArrayList<Long> orgs = new ArrayList<>();
        if (daoSession != null) {
            List<RemarkEntity> temp = daoSession.getRemarkEntityDao().queryBuilder()
                    .where(RemarkEntityDao.Properties.OrgId.notIn(tempOrgIds)).build().list();

            // Removes duplicates while keeping first-seen order. Example: remark orgs [1,2,2,3]
            // with tempOrgIds [1] gives [2,3].
            for (RemarkEntity me : temp) {
                if (!orgs.contains(me.getOrgId())) {
                    orgs.add(me.getOrgId());
                }
            }
        }

        return orgs;
    }

    public void deleteRemarksByOrgIds(final List<Long> orgIds) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {

                    // Builds a delete for every remark whose orgId is in orgIds and executes it
                    // without loading the rows.
                    DeleteQuery<RemarkEntity> query = daoSession.getRemarkEntityDao().queryBuilder()
                            .where(RemarkEntityDao.Properties.OrgId.in(orgIds)).buildDelete();

                    if (query != null) {
                        query.executeDeleteWithoutDetachingEntities();
                    }
                }
            }
        });

    }

    /** The name the person screens use for loadRemarks. */
}
