/*
 * Feeds a RecyclerView with schedule notices: date headers, notice rows and empty-month rows,
 * followed by one extra load-more row at the end. Each ScheduleListVo carries a type code (1 date,
 * 2 notice, 4 empty month) that getItemViewType returns and onCreateViewHolder turns into a
 * holder, with code 3 given to the extra last position. onBindViewHolder casts each item's data to
 * the shape its type expects. The load-more holder reads the shared item list at click time to
 * compute the previous month's time range and passes it to the WorkbenchRangeListener. markRead
 * updates a notice in place.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.main.WorkbenchRangeListener;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * This is the list the caller passed in, not a copy, so addItems and addItem change the
     * caller's list too. The load-more click handler reads it as well.
     */
    private List<ScheduleListVo> items;
    private WorkbenchRangeListener listener;

    public NoticeListAdapter(Activity activity, List<ScheduleListVo> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(WorkbenchRangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        if (i == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_notice_date, viewGroup, false);
            holder = new DateHolder(view);
        } else if (i == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_notice_content, viewGroup, false);
            holder = new ContentHolder(view);
        } else if (i == 3) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_notice_load_more, viewGroup, false);
            holder = new LoadMoreHolder(view);
        } else if (i == 4) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_notice_empty, viewGroup, false);
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The last position equals items.size() and is the load-more row, which needs no data, so
        // it is skipped here.
        if (items != null && i < items.size()) {
            ScheduleListVo vo = items.get(i);
            // The casts rely on the pairing of type and data. Date rows hold a Pair whose first
            // element is the display string, notice rows hold a WorkbenchDetailVo, and empty-month
            // rows hold a boxed long timestamp. A mismatch throws ClassCastException.
            if (viewHolder instanceof DateHolder) {
                ((DateHolder) viewHolder).bindDate((String) ((Pair) vo.getData()).first);
            } else if (viewHolder instanceof ContentHolder) {
                ((ContentHolder) viewHolder).bindDetail((WorkbenchDetailVo) vo.getData());
            } else if (viewHolder instanceof EmptyHolder) {
                ((EmptyHolder) viewHolder).bindMonth((long) vo.getData());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing load-more row, so an empty or null list
        // still shows that row (count 1).
        return (null == items ? 0 : items.size()) + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Positions inside the list use the item's own type. Position size() (for example 5 with
        // five items) is the footer and gets 3.
        if (items != null && i <= items.size() - 1) {
            return items.get(i).getType();
        }
        return 3;
    }

    public void setItems(List<ScheduleListVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<ScheduleListVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem (ScheduleListVo listVo) {
        this.items.add(listVo);
        notifyDataSetChanged();
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView mTvTitle;
        @BindView(com.belrebex.ysx.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        @BindView(R.id.fi_time)
        FontIcon mFiTime;

        @BindView(R.id.tv_publish_1)
        TextView mTvPublish1;

        @BindView(R.id.tv_publish_2)
        TextView mTvPublish2;

        @BindView(R.id.tv_voice)
        TextView mTvVoice;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDetail(WorkbenchDetailVo detail) {
            mTvTitle.setText(detail.getTitle());
            // The sender arrives as JSON. If it cannot be parsed into a CreateUser, the name view
            // keeps whatever text it already had.
            CreateUser createUser = AppUtils.fromJsonSafe(detail.getFromUser(), CreateUser.class);
            if (null != createUser) {
                mTvName.setText(createUser.getName());
            }
            mTvTime.setText(WorkbenchUtils.formatDateTime(detail.getRemindTime()));
            // A read status of 0 selects the yellowish background. Any other value, including the
            // 1 that markRead sets, selects white.
            if(detail.getReadStatus() == 0) {
                mRlRoot.setBackground(activity.getResources().getDrawable(com.belrebex.ysx.R.drawable.yellowish_item_click));
            }else {
                mRlRoot.setBackground(activity.getResources().getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
            }

            mRlRoot.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Opens the notice detail for this item's bid, passing the fixed value 10022.
                    WorkbenchNavigator.getInstance().openTeamRemindDetail(activity, detail.getBid(), 10022);
                }
            });

            // A remind time still in the future shows the clock icon, the '将于' prefix and the
            // second publish label. A past or current time shows only '发布于'.
            if (detail.getRemindTime() > System.currentTimeMillis()) {
                mFiTime.setVisibility(View.VISIBLE);
                mTvPublish1.setText("将于");
                mTvPublish2.setVisibility(View.VISIBLE);
            } else {
                mFiTime.setVisibility(View.GONE);
                mTvPublish1.setText("发布于");
                mTvPublish2.setVisibility(View.GONE);
            }

            // Content type 1 shows the voice marker; every other type hides it.
            if (detail.getContentType() == 1) {
                mTvVoice.findViewById(R.id.tv_voice).setVisibility(View.VISIBLE);
            } else {
                mTvVoice.findViewById(R.id.tv_voice).setVisibility(View.GONE);
            }
        }
    }

    class DateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.view_divider)
        View mDivider;

        public DateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDate(String text) {
            mTvDate.setText(text);

            // The divider is hidden only for the header whose text is exactly '今天'; every other
            // date header shows it.
            if ("今天".equals(text)) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView mTvMonth;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMonth(long time) {
            mTvMonth.setText(WorkbenchUtils.formatMonth(time));
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_load_more)
        TextView mTvLoadMore;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is attached once per holder but reads the adapter's items on each
            // click, so it works from the list as it stands at that moment.
            mTvLoadMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    Calendar calendar;
                    // An empty or null list anchors on today; otherwise the anchor is the last
                    // item's time.
                    if (CollectionUtils.isEmpty(items)) {
                        calendar = DateTimeUtils.today();
                    } else {
                        ScheduleListVo last = items.get(items.size() - 1);
                        long timeStamp;
                        // Only a notice (its remind time) or an empty-month row (its stored
                        // timestamp) can be the anchor. If the last item is anything else, the
                        // click requests nothing.
                        if (last.getType() == 2) {
                            WorkbenchDetailVo detailVo = (WorkbenchDetailVo) last.getData();
                            timeStamp = detailVo.getRemindTime();
                        } else if (last.getType() == 4) {
                            timeStamp = (long) last.getData();
                        } else {
                            return;
                        }

                        calendar = DateTimeUtils.getCalendar();
                        calendar.setTimeInMillis(timeStamp);
                        DateTimeUtils.truncateTime(calendar);
                    }
                    // request the whole month before the last shown one
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    // Example: an anchor on day 15 of some month moves to day 1 of that month,
                    // then to day 1 of the month before, whose millis become startTime.
                    calendar.add(Calendar.MONTH, -1);
                    long startTime = calendar.getTimeInMillis();

                    // Moves to the last day of that earlier month (28 to 31). Only the day
                    // changes, so endTime keeps startTime's time of day and marks the start of the
                    // last day, not its end.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    long endTime = calendar.getTimeInMillis();

                    listener.onRangeChanged(startTime, endTime);
                }
            });
        }
    }

    /**
     * Finds the first notice row with a matching bid, sets its read status to 1 and update status
     * to 0, then redraws. Other row types are skipped, and a later row with the same bid is left
     * unchanged.
     */
    public void markRead(long bid) {
        if(CollectionUtils.isEmpty(items) ) {
            return;
        }
        for(ScheduleListVo vo : items) {
            if(vo.getType() != 2) {
                continue;
            }
            WorkbenchDetailVo detailVo = (WorkbenchDetailVo) vo.getData();
            if(detailVo.getBid() != bid) {
                continue;
            }
            detailVo.setReadStatus(1);
            detailVo.setUpdateStatus(0);
            notifyDataSetChanged();
            break;
        }
    }
}
