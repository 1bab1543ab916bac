/*
 * Implements SalaryNoteSource by forwarding every call unchanged to the shared SalaryNoteManager
 * instance, keeping no state of its own.
 */
package com.belrebex.qoffice.biz.wage.data.remote;

import com.belrebex.base.core.util.ApiResult;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.biz.wage.data.SalaryNoteManager;
import com.belrebex.qoffice.biz.wage.data.SalaryNoteSource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public class RemoteSalaryNoteSource implements SalaryNoteSource {
    @Override
    public Observable<ArrayList<SalaryListCo>> getSalaryList() {
        // Returns the manager's stream as is; the request runs only when it is subscribed, and
        // again for each new subscriber.
        return SalaryNoteManager.getInstance().getSalaryList();
    }

    @Override
    public Observable<ApiResult<SalaryDetailCo>> getSalaryDetail(long orgId, long wageId) {
        // orgId and wageId go through in interface order; the manager swaps them only when calling
        // its private loader.
        return SalaryNoteManager.getInstance().getSalaryDetail(orgId, wageId);
    }

    @Override
    public Completable deleteSalaryRecord(long orgId, long wageId) {
        return SalaryNoteManager.getInstance().deleteSalaryRecord(orgId, wageId);
    }

    @Override
    public Observable<Boolean> verifyPassword(String password) {
        return SalaryNoteManager.getInstance().verifyPassword(password);
    }

    @Override
    public Completable setPassword(String password) {
        // The typed password is passed on as received; the MD5 step happens inside
        // SalaryNoteManager.
        return SalaryNoteManager.getInstance().setPassword(password);
    }

    @Override
    public Observable<Boolean> isFirstLogin() {
        return SalaryNoteManager.getInstance().isFirstLogin();
    }
}
