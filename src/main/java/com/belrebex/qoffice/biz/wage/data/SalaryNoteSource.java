/*
 * Declares the salary-note operations used by the wage screens: listing, reading and deleting wage
 * records, plus the wage-password checks. Every result is an RxJava stream. RemoteSalaryNoteSource
 * implements it by forwarding each call to SalaryNoteManager.
 */
package com.belrebex.qoffice.biz.wage.data;

import com.belrebex.base.core.util.ApiResult;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public interface SalaryNoteSource {

    Observable<ArrayList<SalaryListCo>> getSalaryList();


    /**
     * 获取详情
     */
    Observable<ApiResult<SalaryDetailCo>> getSalaryDetail(long orgId, long wageId);


    /**
     * 删除工资单记录
     */
    Completable deleteSalaryRecord(long orgId, long wageId);



    Observable<Boolean> isFirstLogin();

    Observable<Boolean> verifyPassword(String password);

    Completable setPassword(String password);

}
