/*
 * Stores announcements for each organization. A read is wrapped in an Observable whose query runs
 * only on subscription, on the subscribing thread, and emits one list and then completes. Writes
 * are posted to the handler and run in the order they were posted.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.OrgAnnouEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class OrgAnnouncementStore {

    private Handler handler;

    public OrgAnnouncementStore(Handler handler) {
        this.handler = handler;
    }


    public Observable<List<OrgAnnouEntity>> loadOrgAnnouncements(final long orgId) {

        // Nothing is queried until subscription, and each subscription runs the query again.
        return Observable.create(new ObservableOnSubscribe<List<OrgAnnouEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OrgAnnouEntity>> e) throws Exception {
                queryOrgAnnouncements(orgId, e);
            }
        });
    }

    private static void queryOrgAnnouncements(long orgId, ObservableEmitter<List<OrgAnnouEntity>> e) throws
            Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        // Starts empty so that, with no session or no rows, the subscriber still gets one empty
        // list rather than none.
        List<OrgAnnouEntity> list = new ArrayList<>();
        if (daoSession != null) {
            // Newest announcement first, by time.
            List<OrgAnnouEntity> entities = daoSession.getOrgAnnouEntityDao().queryBuilder().where
                    (OrgAnnouEntityDao.Properties.OrgId.eq(orgId), new WhereCondition[0]).orderDesc
                    (OrgAnnouEntityDao.Properties.Time).list();

            if (entities != null) {
                list.addAll(entities);
            }
        }

        e.onNext(list);
        e.onComplete();
    }

    public void saveAnnouncements(final long orgId, final List<OrgAnnouEntity> announcements){
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    OrgAnnouEntityDao orgAnnouEntityDao = daoSession.getOrgAnnouEntityDao();

                    // Removes the organization's current rows before inserting the new list, so
                    // announcements missing from it disappear while other organizations are
                    // untouched. The delete runs as a SQL statement without detaching the deleted
                    // entities from the session.
                    orgAnnouEntityDao.queryBuilder()
                            .where(OrgAnnouEntityDao.Properties.OrgId.eq(orgId), new WhereCondition[0])
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();

                    orgAnnouEntityDao
                            .insertOrReplaceInTx(announcements);
                }

            }
        });

    }

    public void saveOrgAnnouncement(final OrgAnnouEntity announcement) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // With a single entity, insertOrReplaceInTx writes it in its own transaction
                    // and overwrites any row with the same key.
                    daoSession
                            .getOrgAnnouEntityDao()
                            .insertOrReplaceInTx(announcement);
                }
            }
        });
    }
}
