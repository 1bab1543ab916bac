package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.base.core.utils.RxUtils;
import com.belrebex.core.db.CoreManager;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.PersonalRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.model.memo.mapper.MemoMapper;

import io.reactivex.a_2;
import io.reactivex.c.j;
import io.reactivex.i_2;

public class MemoRepo implements MemoRepository{
    @Override
    public i_2<Long> saveMemo(MemoVO memoVO) {
        PersonalRemind personalRemind = MemoMapper.INSTANCE.voToAce(memoVO);
        // The server's memo id is set on the VO before the insert, so the local row uses the
        // server key.
        return PersonalRemindRepository.getInstance().createRemind(personalRemind).c(memoId -> {
                    memoVO.setMemoId(memoId);
                    MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                    CoreManager.getInstance().getMemoManager().insert(entity);
                }
        );
    }

    //先从本地取，再从网络取
    @Override
    public i_2<MemoVO> getMemo(long memoId) {
        return i_2.a(
                loadMemoLocal(memoId),
                loadMemoRemote(memoId)
        );
    }

    @Override
    public i_2<Long> updateMemo(MemoVO memoVO) {
        PersonalRemind personalRemind = MemoMapper.INSTANCE.voToAce(memoVO);
        return PersonalRemindRepository.getInstance().editRemind(memoVO.getMemoId(), personalRemind).c(aLong -> {
            //服务器重新分配了memoId
            if (memoVO.getMemoId() != aLong.longValue()) {
                memoVO.setMemoId(aLong);
                MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                CoreManager.getInstance().getMemoManager().replace(entity);
            } else {
                MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                CoreManager.getInstance().getMemoManager().update(entity);
            }
        });
    }

    @Override
    public a_2 moveMemo(long srcMemoId, long targetMemoId) {
        // Only the source memo is removed locally; the target id is passed to the server and not
        // touched in the local store.
        return PersonalRemindRepository.getInstance().deleteRemind(srcMemoId, targetMemoId)
                .a(() -> {
                    CoreManager.getInstance().getMemoManager().delete(srcMemoId);
                });
    }

    private i_2<MemoVO> loadMemoLocal(long memoId) {
        return CoreManager.getInstance().getMemoManager().getMemo(memoId)
                .a(RxUtils.ioToMain())
                .a((j<MemoEntity>) entity -> entity != null)
                .c(entity -> {
                    return MemoMapper.INSTANCE.dbToVO(entity);
                });
    }

    //从网络获取memo
    private i_2<MemoVO> loadMemoRemote(long memoId) {
        return PersonalRemindRepository.getInstance().getRemind(memoId)
                .a(RxUtils.ioToMain()).c(personalRemind -> {
                    MemoVO memoVO = MemoMapper.INSTANCE.aceToVO(personalRemind);
                    memoVO.setMemoId(memoId);
                    return memoVO;
                }).c(memoVO -> {
                    MemoEntity entity = MemoMapper.INSTANCE.voTodb(memoVO);
                    // Every remote fetch is written back with insert.
                    CoreManager.getInstance().getMemoManager().insert(entity);
                });
    }

}
