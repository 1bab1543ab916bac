package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import io.reactivex.a_2;
import io.reactivex.i_2;

/**
 * Memo operations. Saving and updating emit a long id.
 */
public interface MemoRepository {

    i_2<MemoVO> getMemo(long memoId);

    i_2<Long> saveMemo(MemoVO memoVO);

    a_2 moveMemo(long memoId, long clientTime);

    i_2<Long> updateMemo(MemoVO memoVO);
}
