package com.belrebex.qoffice.biz.im.data.impl;

import android.os.Handler;

import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.JoinGroupEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Persists join-group entries; writes go through the given Handler so they run in order on its
 * thread.
 */
public class JoinGroupStore {
    private Handler handler;

    public JoinGroupStore(Handler handler) {
        this.handler = handler;
    }

    public i_2<List<JoinGroupEntity>> loadJoinGroups() {

        return i_2.a((k<List<JoinGroupEntity>>) e -> {
            queryJoinGroups(e);
        });
    }

    /**
     * Emits exactly one list, sorted by creation time, and then completes; with no DAO session it
     * emits an empty list.
     */
    private static void queryJoinGroups(j<List<JoinGroupEntity>> e) throws Exception {
        DaoSession cd = CoreManager.getInstance().getDaoSession();
        List<JoinGroupEntity> list = new ArrayList<>();
        if (cd != null) {
            List<JoinGroupEntity> entityList = cd.getJoinGroupEntityDao().queryBuilder().b(JoinGroupEntityDao.Properties.CreateTime).a().c();
            if (entityList != null) {
                list.addAll(entityList);
            }
        }
        e.a(list);
        e.v_();
    }

    public void saveJoinGroups(final List<JoinGroupEntity> joinMessageVos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession cd = CoreManager.getInstance().getDaoSession();
                if (cd != null) {
                    // Replace-all: existing rows are deleted before the new list is inserted, so
                    // an empty list clears the table.
                    cd.getJoinGroupEntityDao().deleteAll();
                    cd.getJoinGroupEntityDao().insertOrReplaceInTx(joinMessageVos);
                }
            }
        });
    }

    public void saveJoinGroup(final JoinGroupEntity joinMessageVo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession cd = CoreManager.getInstance().getDaoSession();
                if (cd != null) {
                    cd.getJoinGroupEntityDao().insertOrReplaceInTx(joinMessageVo);
                }
            }
        });
    }

    public void removeJoinGroup(final long cid, final String processId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession cd = CoreManager.getInstance().getDaoSession();
                if (cd != null) {
                    // Deletes only rows that match both the group id and the uid given as
                    // processId.
                    cd.getJoinGroupEntityDao().queryBuilder().a(JoinGroupEntityDao.Properties.GroupId.a(Long.valueOf(cid)), JoinGroupEntityDao.Properties.Uid.a((Object) processId))
                            .b().c();
                }
            }
        });
    }

}
