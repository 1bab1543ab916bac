/*
 * Persists memo rows through CoreManager's session, and each write method silently skips its work
 * when that session is missing. saveMemo and insertMemo both insert or replace by key, and
 * updateMemo only rewrites an existing row. loadMemo queries by the MemoId column, lazily on
 * subscription.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.MemoEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MemoLocalStore {

    public void saveMemo(MemoEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getMemoEntityDao().insertOrReplace(entity);
        }
    }

    public Observable<MemoEntity> loadMemo(long memoId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<MemoEntity>) emitter -> {
                queryMemo(session, memoId, emitter);
            });
        }
        // A missing session gives an immediate error stream, whereas the write methods just
        // return.
        return Observable.error(new RuntimeException());
    }

    private static void queryMemo(DaoSession session, long memoId, ObservableEmitter<MemoEntity> emitter) throws Exception {
        MemoEntity memoEntity = session.getMemoEntityDao().queryBuilder().where(MemoEntityDao.Properties.MemoId.eq(memoId)).unique();
        // If no memo has that id, the stream completes empty.
        if (memoEntity!=null){
            emitter.onNext(memoEntity);
        }
        emitter.onComplete();
    }

    public void updateMemo(MemoEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Unlike saveMemo, update does not add a row that is not stored yet.
            session.getMemoEntityDao().update(entity);
        }
    }

    public void insertMemo(MemoEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getMemoEntityDao().insertOrReplace(entity);
        }
    }

    public void deleteMemo(long memoId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getMemoEntityDao().deleteByKey(memoId);
        }
    }
}
