/*
 * Shows the first three workbench entries in a window of 183 days as meeting rows, or an empty
 * label when there are none or loading fails. onCreateView computes the window and asks
 * WorkbenchDayPresenter for the days in it. It subscribes through
 * RxTransformers.ioToMainDelayError and keeps the subscription in the inherited disposables.
 * loadMeetings flattens the days' details, keeps the first three, maps them to MeetingVo and sets
 * a new MeetingAdapter.
 */
package com.belrebex.qoffice.biz.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.main.adapter.MeetingAdapter;
import com.belrebex.qoffice.biz.main.model.MeetingVo;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchDayPresenter;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MeetingFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_meeting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The window starts at the calendar's time; adding 183 days gives an end 183 × 86,400,000
        // = 15,811,200,000 ms later, unless a daylight-saving change falls inside.
        Calendar calendar = DateTimeUtils.getCalendar();
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 183);
        long end = calendar.getTimeInMillis();
        WorkbenchDayPresenter reminderRepository = new WorkbenchDayPresenter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The subscription goes into the inherited disposables container instead of being dropped.
        disposables.add(reminderRepository.fetchDays(start, end, false, 0)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::loadMeetings, this::onLoadError));

        return view;
    }


    private void loadMeetings(List<WorkBenchDayVO> workBenchDayVOS) throws Exception {
        List<WorkbenchDetailVo> workbenchDetailVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(workBenchDayVOS)) {
            for (WorkBenchDayVO dayVO : workBenchDayVOS) {
                // Days with null details are skipped, and day order is kept, so the rows come from
                // the earliest days in the returned order.
                if (dayVO.getDetails() != null)
                    workbenchDetailVos.addAll(dayVO.getDetails());
            }
        }

        if (CollectionUtils.isEmpty(workbenchDetailVos)) {
            showEmpty(true);
        } else {
            showEmpty(false);
            // The list is cut before mapping: five details over two days give the first three, and
            // so three MeetingVo.
            if (workbenchDetailVos.size() > 3) {
                workbenchDetailVos = workbenchDetailVos.subList(0, 3);
            }
            List<MeetingVo> meetingVoList = new ArrayList<>();
            for (WorkbenchDetailVo wd : workbenchDetailVos) {
                meetingVoList.add(new MeetingVo(wd.getBid(), wd.getTitle()));
            }
            // A new adapter is set on each load rather than updating an existing one.
            MeetingAdapter meetingAdapter = new MeetingAdapter(getContext(), meetingVoList);
            mRvList.setAdapter(meetingAdapter);
        }
    }

    /**
     * Any load error shows the same empty label as an empty result.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        showEmpty(true);
    }

    private void showEmpty(boolean show) {
        if (show) {
            mRvList.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }else {
            mRvList.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
        }
    }

}
