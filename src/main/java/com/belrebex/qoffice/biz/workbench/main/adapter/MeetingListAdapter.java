/*
 * Shows a RecyclerView of WorkBenchDayVO rows, using each item's getType value directly as the
 * view type. Type 0 is an empty-state view, 1 a day with its meeting entries, 2 a link to the
 * history list, 3 and 4 footers, and 5 a month without data. Only types 1 and 5 take data in
 * onBindViewHolder; the other holders are fixed views whose clicks open the history screen or go
 * to the listener given to the constructor. A day row builds one child view per WorkbenchDetailVo,
 * and markRead changes those details in place before refreshing the whole list.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetHistoryListActivity;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.ysx.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeetingListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<WorkBenchDayVO> items;
    private View.OnClickListener clickListener;
    /**
     * Taken from the constructor's from argument; only 1 is checked, and in that mode entries
     * whose start time has passed are drawn faded.
     */
    private int listMode;

    public MeetingListAdapter(Activity activity, List<WorkBenchDayVO> items, View.OnClickListener clickListener, int from) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
        listMode = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case 0:
                StandardEmptyView emptyLayout = new StandardEmptyView(activity);
                // MATCH_PARENT in both directions lets the empty view fill the whole list.
                emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                emptyLayout.setImageRes(R.drawable.empty_meeting);
                emptyLayout.setSubTitle(R.string.empty_meeting);
                emptyLayout.setTitleVisable(View.GONE);
                emptyLayout.setMainButtonVisibility(View.GONE);
                return new StandardEmptyViewHolder(emptyLayout);
            case 1:
                return new ContentViewHolder(inflater.inflate(com.belrebex.uban.R.layout.item_meet_list, parent, false));
            case 3:
                return new HalfYearFooterViewHolder(inflater.inflate(com.belrebex.uban.R.layout.item_meet_footer_show_half_year, parent, false));
            case 4:
                return new FooterSeePreviousMonthViewHolder(inflater.inflate(com.belrebex.uban.R.layout.item_meet_footer_see_previous_month, parent, false));
            case 5:
                return new MonthNoDataViewHolder(inflater.inflate(com.belrebex.uban.R.layout.item_meet_list_month_no_data, parent, false));
            case 2:
                return new HeaderSeeHistoryViewHolder(inflater.inflate(com.belrebex.uban.R.layout.item_meet_header_see_history, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.bind(items.get(position));
        } else if (holder instanceof MonthNoDataViewHolder) {
            MonthNoDataViewHolder monthNoDataViewHolder = (MonthNoDataViewHolder) holder;
            monthNoDataViewHolder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so no position is ever requested from it.
        return CollectionUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is returned unmapped, so it must be one of the cases handled in
        // onCreateViewHolder.
        return items.get(position).getType();
    }

    /**
     * Marks every detail with this bid in day rows as read and clears its update flag, which
     * removes the unread background and the update tag on rebind; the list is refreshed only when
     * at least one detail matched.
     */
    public void markRead(long bid) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        boolean upLever = false;
        for (WorkBenchDayVO p : items) {
            if (p.getType() == 1) {
                if (CollectionUtils.isEmpty(p.getDetails())) {
                    return;
                }
                for (WorkbenchDetailVo d : p.getDetails()) {
                    if (d.getBid() == bid) {
                        d.setReadStatus(1);
                        d.setUpdateStatus(0);
                        upLever = true;
                    }
                }
            }
        }
        if (upLever) {
            notifyDataSetChanged();
        }
    }

    class FooterSeePreviousMonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.previous_month_layout)
        LinearLayout previousMonthLayout;

        private FooterSeePreviousMonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // throttleFirst passes the first tap and drops any others for 1000 ms, so a quick
            // double tap reaches the listener once.
            com.jakewharton.rxbinding2.view.RxView.clicks(previousMonthLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(o -> onPreviousMonthClick(o));
        }

        private void onPreviousMonthClick(Object o) throws Exception {
            if (MeetingListAdapter.this.clickListener != null) {
                // The listener receives previousMonthLayout as the clicked view.
                MeetingListAdapter.this.clickListener.onClick(previousMonthLayout);
            }
        }
    }

    class HeaderSeeHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.see_history_layout)
        LinearLayout seeHistoryLayout;

        private HeaderSeeHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
            // itself on a later main-thread pass, so one tap opens one history screen and logs one
            // click event.
            seeHistoryLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    MeetHistoryListActivity.start(activity);
                    OfficeEvents.onEvent(ClickEvents.scheduleMeetingViewHistoryDataClick);
                }
            });
        }
    }

    class HalfYearFooterViewHolder extends RecyclerView.ViewHolder {
        HalfYearFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class StandardEmptyViewHolder extends RecyclerView.ViewHolder {
        private StandardEmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MonthNoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.mail.R.id.time_tv)
        TextView timeTv;

        private MonthNoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(WorkBenchDayVO item) {
            itemView.setTag(item);
            timeTv.setText(DateTimeUtils.formatMonth(item.getTime()));
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.mail.R.id.time_tv)
        TextView timeTv;
        @BindView(com.belrebex.uban.R.id.data_layout)
        LinearLayout dataLayout;
        @BindView(com.belrebex.uban.R.id.view_divider)
        View mDivider;

        private ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(WorkBenchDayVO day) {
            itemView.setTag(day);
            String time = WorkbenchUtils.formatRelativeDay(day.getTime());
            timeTv.setText(time);
            // The divider is hidden only when the relative label is exactly the string 今天.
            if ("今天".equals(time)) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
            // A recycled holder still holds the previous day's entries, so they are removed before
            // this day's are added.
            dataLayout.removeAllViews();
            if (CollectionUtils.isNotEmpty(day.getDetails())) {
                for (WorkbenchDetailVo data : day.getDetails()) {
                    View child = createDetailView(data);
                    dataLayout.addView(child);
                }
            }
        }

        private View createDetailView(WorkbenchDetailVo data) {
            // Inflated with dataLayout as parent but not attached, so it gets that parent's layout
            // params and bind adds it; every entry gets a new view, so the branches below only set
            // what differs from the layout.
            View view = LayoutInflater.from(activity).inflate(com.belrebex.uban.R.layout.item_meet_list_data, dataLayout, false);
            //item_meet_list_data
            TextView startTimeTv = (TextView) view.findViewById(com.belrebex.uban.R.id.start_time_tv);
            TextView endTimeTv = (TextView) view.findViewById(com.belrebex.uban.R.id.end_time_tv);
            TextView contentTv = (TextView) view.findViewById(R.id.content_tv);//会议内容 应该叫title
            TextView tvSender = (TextView) view.findViewById(com.belrebex.uban.R.id.sender_tv);
            TextView tvStatus = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_status);
            FontIcon fontIcon = (FontIcon) view.findViewById(R.id.fi_icon);
            View fontArrow = view.findViewById(com.belrebex.uban.R.id.fi_arrow);
            View voiceView = view.findViewById(com.belrebex.uban.R.id.tv_voice);
            String time = WorkbenchUtils.formatTimeRange(data);
            // The range is split at '-': 09:00-10:30 gives 09:00 and 10:30; with no '-' only the
            // start is set and the end view keeps its layout text.
            String[] times = time.split("-");
            startTimeTv.setText(times[0]);
            if (times.length > 1) {
                endTimeTv.setText(times[1]);
            }
            contentTv.setText(TextFormatUtils.formatText(activity, data.getTitle()));
            // fromUser holds JSON; a null result from the parse leaves the sender line empty.
            CreateUser createUser = AppUtils.fromJsonSafe(data.getFromUser(), CreateUser.class);
            tvSender.setText(createUser != null ? createUser.getName() : "");
            // Status order: an approval status other than -1 wins, then cancel status 1 or 2,
            // which also fade the entry, then the update flag; when none applies the status view
            // is hidden.
            if (data.getApproveStatus() != -1) {
                // The returned array is used as a color resource at index 0 and a text resource at
                // index 1.
                int[] style = MeetingRoomHelper.getStatusStyle(data.getApproveStatus());
                tvStatus.setText(style[1]);
                tvStatus.setTextColor(activity.getResources().getColor(style[0]));
            } else if (data.getCancelStatus() == 1) {
                tvStatus.setText("已取消");
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                setViewGray(startTimeTv, endTimeTv, contentTv, tvSender, fontIcon, fontArrow, voiceView);
            } else if (data.getCancelStatus() == 2) {
                tvStatus.setText("已拒绝");
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                setViewGray(startTimeTv, endTimeTv, contentTv, tvSender, fontIcon, fontArrow, voiceView);
            } else if (data.getUpdateStatus() == 1) {
                tvStatus.setText("有更新");
                tvStatus.setTextColor(activity.getResources().getColor(R.color.c_caution));
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            // This fading is applied on top of the status branch, so a cancelled past entry is
            // just set to 0.5 alpha a second time.
            if (listMode == 1) {
                if (data.getStartTime() < System.currentTimeMillis()) {
                    setViewGray(startTimeTv, endTimeTv, contentTv, tvSender, fontIcon, fontArrow, voiceView);
                }
            }
            View llContainer = view.findViewById(com.belrebex.uban.R.id.ll_root);
            // readStatus 0 picks the yellowish background; markRead sets it to 1.
            if (data.getReadStatus() == 0) {
                llContainer.setBackgroundResource(R.drawable.yellowish_item_click);
            } else {
                llContainer.setBackgroundResource(R.drawable.white_item_click);
            }
            // contentType 1 shows the voice marker; otherwise it keeps the visibility set in the
            // layout.
            if (data.getContentType() == 1) {
                voiceView.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(contentView -> {
                onDetailClick(data, contentView);
            });
            return view;
        }

        private void onDetailClick(WorkbenchDetailVo data, View contentView) {
            WorkbenchNavigator.getInstance().openMeetRemind(activity, data.getBid(), data.getExtendedData(), 0);
        }

        /**
         * Alpha is never restored here, and since createDetailView inflates a new view for each
         * entry, no view carries fading over from an earlier entry.
         */
        private void setViewGray(View... views) {
            for (View view : views) {
                view.setAlpha(0.5F);
            }
        }
    }
}
