/*
 * Loads 183 days of workbench details, starting today, from the repository's cached per-day query
 * and shows them in a WorkbenchOverviewView as a flat row list. Unlike the day presenter, it has
 * no filtering and no caller-supplied range.
 */
package com.belrebex.qoffice.biz.workbench.main.reminder;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchRepositoryImpl;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WorkbenchOverviewPresenter extends BasePresenter<WorkbenchOverviewView> {
    private WorkbenchDataSource dataSource = new WorkbenchRepositoryImpl();

    private Observable<List<WorkBenchDayVO>> fetchDays(long begin, long end) {
        return this.dataSource.loadDetailsGroupedByDayCached(begin, end).map(data -> {
            return buildDayList(data);
        });
    }

    /**
     * same framing as the day list: an item built with 2 first, then one row per map entry in the
     * TreeMap's key order, then one built with 3. An empty map gives [2, 0] instead. Entries are
     * wrapped without checking whether their lists are empty
     */
    private static List buildDayList(TreeMap data) throws Exception {
        List<WorkBenchDayVO> result = new ArrayList<>();
        result.add(new WorkBenchDayVO(2));
        if (CollectionUtils.isNotEmpty(data)) {
            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : (Set<Map.Entry<Long, ArrayList<WorkbenchDetailVo>>>) data.entrySet()) {
                result.add(new WorkBenchDayVO(entry.getKey().longValue(), entry.getValue()));
            }
            result.add(new WorkBenchDayVO(3));
        } else {
            result.add(new WorkBenchDayVO(0));
        }
        return result;
    }

    public void loadDays(final boolean showError) {
        // the next 183 days starting today
        Calendar current = DateTimeUtils.today();
        long begin = current.getTimeInMillis();
        // 6 is Calendar.DAY_OF_YEAR
        current.add(6, 183);
        subscribeWithLoading(fetchDays(begin, current.getTimeInMillis()), new Callback2<List<WorkBenchDayVO>>() {
            @Override
            public void onSuccess(List<WorkBenchDayVO> data) {
                WorkbenchOverviewPresenter.this.getView().showDays(data);
            }

            @Override
            public void onError(Throwable e) {
                // when showError is false a failure is not reported to the view
                if (showError) {
                    ErrorMessages.handleError(e, (code, message) -> showErrorMessage(code, message));
                }
            }

            private void showErrorMessage(Integer code, String message) {
                WorkbenchOverviewPresenter.this.getView().showError(message);
            }
        }, false);
    }
}
