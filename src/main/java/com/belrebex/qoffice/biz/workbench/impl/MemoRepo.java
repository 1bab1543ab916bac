/*
 * Keeps personal reminders (memos) in step between the server, reached through
 * PersonalRemindRepository, and the local memo store. Each write calls the server first and
 * updates the store only after it succeeds, using the id the server returns. getMemo emits the
 * stored memo, if one exists, and then the server copy, which is also inserted into the store.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.base.core.utils.RxUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.PersonalRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.model.memo.mapper.MemoMapper;

import io.reactivex.Completable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class MemoRepo implements MemoRepository{
    @Override
    public Observable<Long> saveMemo(MemoVO memoVO) {
        PersonalRemind personalRemind = MemoMapper.INSTANCE.voToAce(memoVO);
        // The server assigns the memo id. It is set on the VO before mapping, so the inserted row
        // uses that id.
        return PersonalRemindRepository.getInstance().createRemind(personalRemind).doOnNext(memoId -> {
                    memoVO.setMemoId(memoId);
                    MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                    CoreManager.getInstance().getMemoManager().insertMemo(entity);
                }
        );
    }

    //先从本地取，再从网络取
    @Override
    public Observable<MemoVO> getMemo(long memoId) {
        return Observable.concat(
                loadMemoLocal(memoId),
                loadMemoRemote(memoId)
        );
    }

    @Override
    public Observable<Long> updateMemo(MemoVO memoVO) {
        PersonalRemind personalRemind = MemoMapper.INSTANCE.voToAce(memoVO);
        // If the server returns a different id, say 5 sent and 9 returned, the VO takes 9 and is
        // written with saveMemo. This path does not delete the row stored under 5. When the ids
        // match, the existing row is updated in place.
        return PersonalRemindRepository.getInstance().editRemind(memoVO.getMemoId(), personalRemind).doOnNext(serverMemoId -> {
            //服务器重新分配了memoId
            if (memoVO.getMemoId() != serverMemoId.longValue()) {
                memoVO.setMemoId(serverMemoId);
                MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                CoreManager.getInstance().getMemoManager().saveMemo(entity);
            } else {
                MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                CoreManager.getInstance().getMemoManager().updateMemo(entity);
            }
        });
    }

    @Override
    public Completable deleteMemo(long memoId, long remindTime) {
        // The remind time is only passed to the server; the local store removes the memo by id.
        return PersonalRemindRepository.getInstance().deleteRemind(memoId, remindTime)
                .doOnComplete(() -> {
                    // The local row is deleted only after the server delete completes.
                    CoreManager.getInstance().getMemoManager().deleteMemo(memoId);
                });
    }

    private Observable<MemoVO> loadMemoLocal(long memoId) {
        return CoreManager.getInstance().getMemoManager().loadMemo(memoId)
                .compose(RxUtils.ioToMain())
                .filter((Predicate<MemoEntity>) entity -> entity != null)
                .map(entity -> {
                    return MemoMapper.INSTANCE.dbToVO(entity);
                });
    }

    //从网络获取memo
    private Observable<MemoVO> loadMemoRemote(long memoId) {
        return PersonalRemindRepository.getInstance().getRemind(memoId)
                .compose(RxUtils.ioToMain()).map(personalRemind -> {
                    MemoVO memoVO = MemoMapper.INSTANCE.aceToVO(personalRemind);
                    // The id comes from the parameter, and the mapped server memo is then inserted
                    // into the local store, replacing or adding the cached copy.
                    memoVO.setMemoId(memoId);
                    return memoVO;
                }).doOnNext(memoVO -> {
                    MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                    CoreManager.getInstance().getMemoManager().insertMemo(entity);
                });
    }

}
