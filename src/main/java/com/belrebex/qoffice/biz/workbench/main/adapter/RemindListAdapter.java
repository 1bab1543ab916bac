/*
 * Shows reminders in a RecyclerView as a flat list of WorkBenchDayVO entries, where each entry's
 * type picks its row kind. The adapter holds the caller's list itself, so the caller's changes
 * appear after a notify call. onCreateViewHolder builds one holder kind per type. onBindViewHolder
 * fills day rows and empty-month rows from the entry at that position, and each day row inflates
 * one child view per reminder detail. Header and footer rows only carry clicks, and markRemindRead
 * changes read flags in place before redrawing.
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

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.newremind.NewRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.newremind.RemindHistoryListActivity;
import com.belrebex.ysx.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemindListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to start the history and detail screens.
     */
    private Activity activity;
    private List<WorkBenchDayVO> days;
    /**
     * Receives only clicks on the previous-month footer; may be null, in which case those clicks
     * do nothing.
     */
    private View.OnClickListener clickListener;
    /**
     * Only mode 1 enables dimming of reminders whose time has passed.
     */
    private int mode;

    public RemindListAdapter(Activity activity, List<WorkBenchDayVO> days, View.OnClickListener
            clickListener, int mode) {
        this.activity = activity;
        this.days = days;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The inflater comes from the activity, so rows pick up the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // view types: 0 empty, 1 day list, 2 history header, 3 half-year footer,
        // 4 previous month footer, 5 month without data
        switch (viewType) {
            case 0:
                // Built in code rather than inflated; MATCH_PARENT makes it fill the whole list
                // area.
                StandardEmptyView emptyView = new StandardEmptyView(activity);
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams
                        .MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                emptyView.setImageRes(R.drawable.empty_remind);
                emptyView.setSubTitle(R.string.empty_remind);
                emptyView.setTitleVisable(View.GONE);
                emptyView.setMainButtonVisibility(View.GONE);
                viewHolder = new EmptyViewHolder(emptyView);
                break;
            case 1:
                // Passing parent with false gives the row RecyclerView layout params without
                // attaching it, because the RecyclerView attaches rows itself.
                viewHolder = new ContentViewHolder(inflater.inflate(R.layout
                        .item_meet_list, parent, false));
                break;
            case 2:
                viewHolder = new HeaderSeeHistoryViewHolder(inflater.inflate(R.layout
                        .item_meet_header_see_history, parent, false));
                break;
            case 3:
                viewHolder = new FooterShowHalfYearViewHolder(inflater.inflate(R.layout
                        .item_meet_footer_show_half_year, parent, false));
                break;
            case 4:
                viewHolder = new FooterSeePreviousMonthViewHolder(inflater.inflate(R.layout
                        .item_meet_footer_see_previous_month, parent, false));
                break;
            case 5:
                viewHolder = new MonthNoDataViewHolder(inflater.inflate(R.layout
                        .item_remind_list_month_no_data, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only day rows and empty-month rows read data. Empty, header and footer rows show fixed
        // content, so their entries matter only for their type.
        if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).bindData(days.get(position));
        } else if(holder instanceof MonthNoDataViewHolder){
            ((MonthNoDataViewHolder) holder).bindData(days.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so getItemViewType and onBindViewHolder, which
        // index days directly, are not reached with a null list.
        return CollectionUtils.isNotEmpty(days) ? days.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type is used unchanged as the view type, so it has to be one of the values
        // handled in onCreateViewHolder.
        return days.get(position).getType();
    }

    /**
     * Scans details only in day entries (type 1). It sets every detail whose bid matches to read
     * (1) and clears its update status (0). Duplicates across days all match; for example, bid 42
     * in two days gets both changed with a single refresh.
     */
    public void markRemindRead(long bid) {
        if (CollectionUtils.isEmpty(days)) {
            return;
        }
        // Records whether anything matched, so the full refresh runs at most once and not at all
        // when nothing changed.
        boolean needUpdate = false;
        for (WorkBenchDayVO workBenchDayVO : days) {
            if (workBenchDayVO.getType() == 1) {
                if (CollectionUtils.isEmpty(workBenchDayVO.getDetails())) {
                    return;
                }
                for (WorkbenchDetailVo vo : workBenchDayVO.getDetails()) {
                    if (vo.getBid() == bid) {
                        // On the next bind the row is inflated anew, so it gets the white
                        // background, and its status view is not made visible.
                        vo.setReadStatus(1);
                        vo.setUpdateStatus(0);
                        needUpdate = true;
                    }
                }
            }
        }
        if (needUpdate) {
            // Redraws every row, because the positions of the rows holding the changed details are
            // not tracked.
            notifyDataSetChanged();
        }
    }

    /**
     * Has no bound fields; the row shows only the StandardEmptyView configured in
     * onCreateViewHolder.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterSeePreviousMonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.previous_month_layout)
        LinearLayout previousMonthLayout;

        private FooterSeePreviousMonthViewHolder(View itemView) {
            super(itemView);
            // Binding must happen first, because the click stream below reads previousMonthLayout,
            // which stays null until bind assigns it.
            ButterKnife.bind(this, itemView);
            // ignore repeated clicks within one second
            RxView.clicks(previousMonthLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(
                            object -> {
                                onPreviousMonthClick(object);
                            });
        }

        /**
         * Passes the footer layout itself as the clicked view, so a shared listener can tell this
         * click apart by that view.
         */
        private void onPreviousMonthClick(Object object) throws Exception {
            if (clickListener != null) {
                clickListener.onClick(previousMonthLayout);
            }
        }
    }

    /**
     * Only displays its inflated layout, with no fields and no click handling.
     */
    class FooterShowHalfYearViewHolder extends RecyclerView.ViewHolder {

        FooterShowHalfYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderSeeHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.see_history_layout)
        LinearLayout seeHistoryLayout;

        private HeaderSeeHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The debouncing listener keeps a quick double tap from opening the history screen
            // twice.
            seeHistoryLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    RemindHistoryListActivity.start(activity);
                    // The analytics click event is recorded after the history screen is started.
                    OfficeEvents.onEvent(ClickEvents.scheduleRemindViewHistoryDataClick);
                }
            });
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.data_layout)
        LinearLayout dataLayout;
        @BindView(R.id.view_divider)
        View mDivider;

        private ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Tags the row with its day entry, sets the formatted day label, then rebuilds the detail
         * children from scratch.
         */
        private void bindData(WorkBenchDayVO workBenchDayVO) {
            itemView.setTag(workBenchDayVO);
            String format = WorkbenchUtils.formatDate(workBenchDayVO.getTime());
            timeTv.setText(format);
            // The divider is hidden only when the formatted label equals the literal 今天; every
            // other label shows it, and both branches set visibility so a recycled holder never
            // keeps a stale state.
            if ("今天".equals(format)) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
            // Holders are recycled, so detail rows left from a previously bound day must be
            // removed first; without this, rows would pile up on each rebind.
            dataLayout.removeAllViews();
            // With no details, the day row shows only its label.
            if (CollectionUtils.isNotEmpty(workBenchDayVO.getDetails())) {
                for (WorkbenchDetailVo detailVo : workBenchDayVO.getDetails()) {
                    dataLayout.addView(createDetailView(detailVo));
                }
            }
        }

        /**
         * Inflates one reminder row using dataLayout's layout params but leaves adding it to the
         * caller. It fills time, title and sender, then sets click, background, dimming and badges
         * from the detail's fields.
         */
        private View createDetailView(WorkbenchDetailVo detail) {
            View view = LayoutInflater.from(activity).inflate(R.layout
                    .item_remind_list_data, dataLayout, false);
            TextView mTvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView mTvContent = (TextView) view.findViewById(R.id.content_tv);
            TextView mTvSender = (TextView) view.findViewById(R.id.sender_tv);
            View mIvVoice = view.findViewById(R.id.fi_icon);
            View mIvArrow = view.findViewById(R.id.fi_arrow);
            View mTvStatus = view.findViewById(R.id.tv_status);
            // The view with id tv_voice is held under the name mDivider, shadowing the holder's
            // divider field; below, it is made visible only for contentType 1.
            View mDivider = view.findViewById(R.id.tv_voice);

            mTvTime.setText(DateTimeUtils.formatTime(detail.getRemindTime()));
            mTvContent.setText(TextFormatUtils.formatText(activity, detail.getTitle()));

            // fromUser holds JSON for the creator; when parsing yields null, the sender text is
            // set empty.
            CreateUser createUser = AppUtils.fromJsonSafe(detail.getFromUser(), CreateUser.class);
            mTvSender.setText(createUser == null ? "" : createUser.getName());
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Opens the detail screen for this detail's bid.
                    NewRemindDetailActivity.startForResult(activity, detail.getBid(), 0l,
                            10021);
                }
            });

            View rlRoot = view.findViewById(R.id.rl_root);
            // unread reminders get a highlighted background
            if (detail.getReadStatus() == 0) {
                // Read status 0 gets the yellowish background; any other value gets the white one.
                rlRoot.setBackgroundResource(R.drawable.yellowish_item_click);
            } else {
                rlRoot.setBackgroundResource(R.drawable.white_item_click);
            }
            // in mode 1, reminders whose time has passed are shown dimmed
            if(mode == 1 && detail.getRemindTime() < System
                    .currentTimeMillis()){
                // For example, in mode 1 a reminder due a minute before now is drawn at half
                // alpha, while the same reminder in any other mode is not. The background and
                // status view keep full opacity.
                dimViews(mTvTime, mTvContent, mIvVoice, mTvSender, mIvArrow, mDivider);
            }

            // Visibility is only ever set to VISIBLE here and never reset. This holds because
            // every bind inflates a fresh view, so the layout's default applies for other status
            // values.
            if (detail.getUpdateStatus() == 1) {
                mTvStatus.setVisibility(View.VISIBLE);
            }
            if (detail.getContentType() == 1) {
                mDivider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Sets each given view to half opacity.
         */
        private void dimViews(View... views) {
            for(View view : views) {
                view.setAlpha(0.5f);
            }
        }
    }

    class MonthNoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;

        private MonthNoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(WorkBenchDayVO workBenchDayVO) {
            itemView.setTag(workBenchDayVO);
            // Shows only the entry's time as a month-day label; these rows display no details.
            timeTv.setText(DateTimeUtils.formatMonthDay(workBenchDayVO.getTime()));
        }
    }
}
