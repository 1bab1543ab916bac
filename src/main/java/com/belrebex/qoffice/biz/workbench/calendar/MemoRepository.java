/*
 * Declares memo reads, saves, updates and deletes as streams; saves and updates emit a Long, and
 * deletion also takes a remind time.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface MemoRepository {

    Observable<MemoVO> getMemo(long memoId);

    Observable<Long> saveMemo(MemoVO memoVO);

    Completable deleteMemo(long memoId, long remindTime);

    Observable<Long> updateMemo(MemoVO memoVO);
}
