/*
 * Local cache of votes as VoteEntity rows in the greenDAO database reached through CoreManager.
 * Every method fetches the DaoSession on each call and does nothing when it is null. Votes fall
 * into two groups by VoteStatus: open means status 1, anything else counts as closed. updateStatus
 * keeps one group in step with a fresh list, and queryVotes reads a group back as VoteVo objects,
 * newest first.
 */
package com.belrebex.qoffice.biz.vote.repo;

import android.os.Handler;

import com.belrebex.base.core.db.entity.VoteEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.VoteEntityDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.model.mapper.VoteMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VoteLocalStore {

    private Handler handler;

    public VoteLocalStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * insertOrReplaceInTx overwrites any row with the same key instead of failing on a duplicate.
     */
    public void insertVote(VoteEntity entity) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getVoteEntityDao().insertOrReplaceInTx(entity);
        }
    }

    /**
     * This makes the cached group match the given list. Rows of the chosen group whose voteId is
     * not in the list are deleted, then the list is saved. For example, cached open ids {1,2,3}
     * and list {2,4} delete 1 and 3, then write 2 and 4. Closed rows are untouched.
     */
    public void updateStatus(boolean open, List<VoteEntity> list) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<Long> votId = new ArrayList<>();
            for (VoteEntity entity : list) {
                votId.add(entity.getVoteId());
            }
            daoSession.getVoteEntityDao().queryBuilder().where(open ? VoteEntityDao.Properties.VoteStatus.eq(1)
                    : VoteEntityDao.Properties.VoteStatus.notEq(1), VoteEntityDao.Properties.VoteId.notIn(votId)).buildDelete().executeDeleteWithoutDetachingEntities();
            saveVotes(list);
        }
    }


    public void saveVotes(List<VoteEntity> entities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getVoteEntityDao().insertOrReplaceInTx(entities);
        }
    }

    public Observable<ArrayList<VoteVo>> queryVotes(boolean open) {
        // The query is lazy. It runs again on each subscription, on whatever thread subscribes.
        return Observable.create((ObservableEmitter<ArrayList<VoteVo>> emitter) -> queryVotesInto(open, emitter));
    }

    private static void queryVotesInto(boolean open, ObservableEmitter<ArrayList<VoteVo>> emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        // With no session, the emitter completes without an item.
        if (daoSession != null) {
            VoteEntityDao voteEntityDao = daoSession.getVoteEntityDao();
            QueryBuilder<VoteEntity> builder;
            if (open) {
                // Both branches sort by CreatedTime descending, so the newest votes come first.
                builder = voteEntityDao.queryBuilder().where(VoteEntityDao.Properties.VoteStatus.eq(1)).orderDesc(VoteEntityDao.Properties.CreatedTime);

            } else {
                builder = voteEntityDao.queryBuilder().where(VoteEntityDao.Properties.VoteStatus.notEq(1)).orderDesc(VoteEntityDao.Properties.CreatedTime);
            }
            List<VoteEntity> voteEntities = builder.build().list();
            // The whole group is emitted as one mapped list, followed by completion.
            emitter.onNext(VoteMapper.INSTANCE.voteEntitytoVos(voteEntities));
            emitter.onComplete();
        } else {
            emitter.onComplete();
        }
    }

    public void deleteVote(long voteId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getVoteEntityDao().deleteByKey(voteId);
        }
    }

    /**
     * Type 1 sets the status only while it is still 0, and type 2 always overwrites it. Any other
     * type changes nothing. For example, with status 0, type 1 and value 3 give 3. Type 1 and
     * value 5 then leave it at 3, and type 2 and value 5 give 5.
     */
    public void updateUserStatus(long voteId, int type, int value) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            VoteEntity entity = daoSession.getVoteEntityDao().queryBuilder().
                    where(VoteEntityDao.Properties.VoteId.eq(voteId)).unique();
            if (entity != null) {
                if (type == 1) {
                    if (entity.getUserStatus() == 0) {
                        entity.setUserStatus(value);
                        daoSession.getVoteEntityDao().update(entity);
                    }
                } else if (type == 2) {
                    entity.setUserStatus(value);
                    daoSession.getVoteEntityDao().update(entity);
                }
            }
        }
    }

    // The names the vote repository uses.
    public Observable<List<VoteVo>> getVotes(boolean open) { return queryVotes(open).map(votes -> votes); }
}
