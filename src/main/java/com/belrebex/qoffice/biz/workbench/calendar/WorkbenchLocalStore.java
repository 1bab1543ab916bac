/*
 * Reads, deletes and writes workbench rows selected by a remind-time window and a large type.
 * loadWorkbenchDetails queries rows whose RemindTime lies between its two inclusive bounds and
 * whose LargeType matches. It hands that list to WorkbenchMapper, which builds the pair of
 * Long-keyed sorted maps that callers receive. deleteByRemindTime removes rows by the same
 * criteria, so it can clear exactly a window that was loaded.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import android.util.Pair;

import com.belrebex.base.core.db.entity.WorkbenchEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.WorkbenchEntityDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WorkbenchLocalStore {
    public Observable<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> loadWorkbenchDetails(long startL, long endL, int type) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<List<WorkbenchEntity>>) emitter -> {
                queryWorkbenchEntities(session, startL, endL, type, emitter);
            })
                    .map(workbenchEntities -> toDetailMaps(workbenchEntities));
        }
        return Observable.error(new RuntimeException());
    }

    private static void queryWorkbenchEntities(DaoSession session, long startL, long endL, int type, ObservableEmitter<List<WorkbenchEntity>> emitter) throws Exception {
        // Both bounds are inclusive: for example, startL 100 and endL 200 take rows timed at 100
        // and at 200 alike.
        List<WorkbenchEntity> workbenchEntityList = session.getWorkbenchEntityDao().queryBuilder().where(
                WorkbenchEntityDao.Properties.RemindTime.ge(startL),
                WorkbenchEntityDao.Properties.RemindTime.le(endL),
                WorkbenchEntityDao.Properties.LargeType.eq(type)
        ).list();
        if (workbenchEntityList != null) {
            emitter.onNext(workbenchEntityList);
        }
        emitter.onComplete();
    }

    private static Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>> toDetailMaps(List<WorkbenchEntity> data) throws Exception {
        return WorkbenchMapper.INSTANCE.dbToMapVos(data);
    }

    public void deleteByRemindTime(long timeStart, long timeEnd, int largeType) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getWorkbenchEntityDao().queryBuilder().where(
                    WorkbenchEntityDao.Properties.RemindTime.ge(timeStart),
                    WorkbenchEntityDao.Properties.RemindTime.le(timeEnd),
                    WorkbenchEntityDao.Properties.LargeType.eq(largeType)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void updateLargeType(List<WorkbenchEntity> entityList, int largeType) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            for (WorkbenchEntity e:entityList) {
                // Each entity is retyped in memory before storing, so the caller's own objects
                // change too.
                e.setLargeType(largeType);
            }
            // Stores the batch in one transaction as plain inserts, not replacements, so a single
            // row whose key is already stored fails the whole batch.
            session.getWorkbenchEntityDao().insertInTx(entityList);
        }
    }

    public void saveWorkbench(WorkbenchEntity wb) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getWorkbenchEntityDao().insertOrReplace(wb);
        }
    }
}
