/*
 * Reads and writes advert rows in the greenDAO table reached through CoreManager's DaoSession.
 * Every method fetches the session anew and does nothing, or returns null, when getDaoSession
 * returns null; AdRepositoryImpl.refresh calls clear and then insertAll to replace the whole
 * table.
 */
package com.belrebex.qoffice.biz.advert.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.CustomizeEntity;
import com.belrebex.base.core.db.generator.CustomizeEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.advert.data.model.Customize;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 广告本地数据存取
 */

public class AdLocalStore {

    private Handler handler;

    public AdLocalStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns rows of the given type that have started and not ended: beginMs <= now and either
     * endMs > now or endMs == 0, meaning no end. With now = 1000, a row with begin 500 and end 0
     * matches, one with end 900 does not. Returns null without a session.
     */
    public List<CustomizeEntity> queryByType(int type) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        long now = System.currentTimeMillis();

        if (daoSession != null) {
            CustomizeEntityDao typeDao = daoSession.getCustomizeEntityDao();
            QueryBuilder<CustomizeEntity> query = typeDao.queryBuilder();
            String typeStr = type == Customize.TYPE_ALL ? "*" : type + "";
            query.where(CustomizeEntityDao.Properties.Type.eq(typeStr), CustomizeEntityDao.Properties.BeginMs.le(now)).whereOr(CustomizeEntityDao.Properties.EndMs.gt(now), CustomizeEntityDao.Properties.EndMs.eq(0));

            return query.build().list();
        }
        return null;
    }

    public void insertAll(ArrayList<CustomizeEntity> customizes) {

        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            CustomizeEntityDao bannerEntityDao = daoSession.getCustomizeEntityDao();
            bannerEntityDao.insertInTx(customizes);
        }
    }

    public void clear() {

        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            CustomizeEntityDao bannerEntityDao = daoSession.getCustomizeEntityDao();
            bannerEntityDao.deleteAll();
        }
    }

}
