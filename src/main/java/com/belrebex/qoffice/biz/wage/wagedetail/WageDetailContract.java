/*
 * Callbacks the payslip detail presenter drives: showDetail on success, onLoadFailed and onMessage
 * on errors, onDeleted after deletion, plus the inherited loading toggles.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import com.belrebex.base.core.LoadingView;
import com.belrebex.protocol.salarynote.SalaryDetailCo;

/**
 * 工资条详情
 */
public interface WageDetailContract {


    interface WageDetailView extends LoadingView {
        void showDetail(SalaryDetailCo detailCo);

        @Override
        void onMessage(String message);

        void onDeleted();

        void onLoadFailed();
    }
}
