/*
 * Caches the public-service list in the greenDAO PublicService table. saveServices converts the
 * services to entities on the caller's thread, then posts a delete-all followed by an insert to
 * the Handler, so the table ends up holding only the latest saved list. getServices and
 * getServicesByIds read synchronously on the caller's thread. Both return a non-null list, empty
 * when there is no session or no rows.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.PublicService;
import com.belrebex.base.core.db.generator.PublicServiceDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;

import java.util.ArrayList;
import java.util.List;

public class ServiceCache {
    private Handler handler;

    public ServiceCache(Handler handler) {
        this.handler = handler;
    }

    public void saveServices(final List<ServiceVO> services) {
        // Conversion happens immediately on the caller's thread; services must not be null.
        final List<PublicService> entities = new ArrayList<>();
        for (ServiceVO vo : services) {
            entities.add(vo.getFromDb());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    PublicServiceDao dao = daoSession.getPublicServiceDao();
                    // Clearing the table first makes each save a full replacement instead of a
                    // merge.
                    dao.deleteAll();
                    dao.insertOrReplaceInTx(entities);
                }
            }
        });
    }

    public List<ServiceVO> getServices() {
        List<ServiceVO> list = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<PublicService> temp = daoSession.getPublicServiceDao().queryBuilder().list();
            if (temp != null && temp.size() > 0) {
                for (PublicService data : temp) {
                    ServiceVO vo = new ServiceVO();
                    vo.setFromDb(data);
                    list.add(vo);
                }
            }
        }
        return list;
    }

    public List<ServiceVO> getServicesByIds(List<Long> ids) {
        List<ServiceVO> list = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Result order follows the database, not ids; ids with no stored row are simply
            // absent.
            List<PublicService> temp = daoSession.getPublicServiceDao().queryBuilder()
                    .where(PublicServiceDao.Properties.Id.in(ids)).build().list();

            if (temp != null && temp.size() > 0) {
                for (PublicService data : temp) {
                    ServiceVO vo = new ServiceVO();
                    vo.setFromDb(data);
                    list.add(vo);
                }
            }
        }
        return list;
    }
}
