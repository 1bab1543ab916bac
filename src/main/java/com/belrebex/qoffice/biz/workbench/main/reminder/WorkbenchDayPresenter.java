/*
 * Turns per-day workbench details for a range into a flat list of WorkBenchDayVO rows for a
 * WorkbenchDayView. It can keep only the user's own items or only other people's. The repository
 * returns a TreeMap from day keys to detail lists; buildDayList filters each list and wraps every
 * non-empty day. It frames the days with items built from the numbers 2, 3 and 0. loadDays fills
 * in a default range when none is given and reports the outcome through the view.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WorkbenchDayPresenter extends BasePresenter<WorkbenchDayView> {
    private WorkbenchDataSource dataSource = new WorkbenchRepositoryImpl();

    /**
     * block decides whether a trailing item built with 3 is added after the days; filter is passed
     * through to buildDayList
     */
    public Observable<List<WorkBenchDayVO>> fetchDays(long begin, long end, final boolean block, final int filter) {
        return this.dataSource.loadDetailsGroupedByDay(begin, end).map(data -> {
            return buildDayList(filter, block, data);
        });
    }

    // filter 1 keeps only the user's own items, filter 2 only those of others
    private static List buildDayList(int filter, boolean block, TreeMap data) throws Exception {
        // the result always starts with an item built with 2. Example: filter 1 with {D1: [mine,
        // other], D2: [other]} leaves D1 with one item and drops D2, giving [2, D1], plus 3 when
        // block; an empty map gives [2, 0], but if filtering empties every day no 0 item is added
        boolean all;
        List<WorkBenchDayVO> result = new ArrayList<>();
        result.add(new WorkBenchDayVO(2));
        if (CollectionUtils.isNotEmpty(data)) {
            all = block;
            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : (Set<Map.Entry<Long, ArrayList<WorkbenchDetailVo>>>) data.entrySet()) {
                // filter 0 skips filtering; iterator.remove edits the repository's lists in place
                if (filter != 0) {
                    Iterator<WorkbenchDetailVo> iterator = entry.getValue().iterator();
                    while (iterator.hasNext()) {
                        WorkbenchDetailVo vo = iterator.next();
                        boolean me = vo.belongMe();
                        if ((me && filter == 2) || (!me && filter == 1)) {
                            iterator.remove();
                        }
                    }
                }
                if (CollectionUtils.isNotEmpty(entry.getValue())) {
                    result.add(new WorkBenchDayVO(entry.getKey().longValue(), entry.getValue()));
                }
            }
            if (all) {
                result.add(new WorkBenchDayVO(3));
            }
        } else {
            result.add(new WorkBenchDayVO(0));
        }
        return result;
    }

    public void loadDays(long begin, long end, int filter, final boolean showError) {
        boolean all;
        // either bound being 0 counts as no range
        if (begin == 0 || end == 0) {
            // no range given: load the next 183 days
            Calendar current = DateTimeUtils.today();
            begin = current.getTimeInMillis();
            // 6 is Calendar.DAY_OF_YEAR
            current.add(6, 183);
            end = current.getTimeInMillis();
            // only this default range sets block, so only it gets the trailing item built with 3
            all = true;
        } else {
            all = false;
        }
        subscribeWithLoading(fetchDays(begin, end, all, filter), new Callback2<List<WorkBenchDayVO>>() {
            @Override
            public void onSuccess(List<WorkBenchDayVO> data) {
                WorkbenchDayPresenter.this.getView().showDays(data);
            }

            @Override
            public void onError(Throwable e) {
                // when showError is false a failure is not reported to the view
                if (showError) {
                    ErrorMessages.handleError(e, (code, message) -> showErrorMessage(code, message));
                }
            }

            private void showErrorMessage(Integer code, String message) {
                WorkbenchDayPresenter.this.getView().showError(message);
            }
        }, false);
    }
}
