/*
 * Shows one list row per position, pairing a label and a today flag from the WorkbenchWeek with
 * the entries stored in dataList at the same index. getView reuses the row view and its
 * ScheduleHolder, then rebuilds that row's entry views from scratch. For each entry it sets the
 * time, title, status mark, type label and background, and forwards the entry's clicks to the
 * listener. updateData and clear swap or empty the data, and setTeamId supplies the team used when
 * labelling type-7 entries.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchDetailListener;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchWeek;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class WeekListAdapter extends BaseAdapter {

    private Activity activity;
    private Resources resources;
    /**
     * The outer index matches both a ListView position and the week's day index, and each inner
     * list holds that day's entries in display order; a null list yields zero rows.
     */
    private ArrayList<ArrayList<WorkbenchDetailVo>> dataList;

    private WorkbenchWeek week;
    private long teamId;

    private WorkbenchDetailListener listener;

    public WeekListAdapter(ArrayList<ArrayList<WorkbenchDetailVo>> dataList, Activity activity,
                           WorkbenchWeek week, WorkbenchDetailListener listener) {
        this.dataList = dataList;
        this.activity = activity;
        this.week = week;
        this.listener = listener;
        this.resources = activity.getResources();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataList == null) {
            return null;
        }

        if (position < 0 || position >= dataList.size()) {
            return null;
        }

        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ScheduleHolder holder;

        // A recycled row carries its ScheduleHolder in its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            view = View.inflate(activity, R.layout.item_workbench_schedule, null);
            holder = new ScheduleHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ScheduleHolder) view.getTag();
        }

        String date;

        // The same position indexes the week, so week and dataList must describe the same days in
        // the same order.
        if (week.isToday(position)) {
            holder.viewToday.setVisibility(View.VISIBLE);
            date = activity.getString(com.belrebex.ysx.R.string.today);
            holder.txtWeek.setText(date);
            holder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_brand));
            holder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_brand));
        } else {
            holder.viewToday.setVisibility(View.INVISIBLE);
            date = week.getWeek(position);
            holder.txtWeek.setText(date);
            holder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_dark));
            holder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_dark));
        }

        date = week.getDate(position);
        holder.txtDate.setText(date);

        List<WorkbenchDetailVo> list = dataList.get(position);
        // A recycled row still holds the previous day's entry views, so they are removed before
        // the new list is added.
        holder.llContainer.removeAllViews();

        if (list.size() == 0) {
            holder.txtEmptyView.setVisibility(View.VISIBLE);
            holder.llContainer.setVisibility(View.GONE);
        } else {
            holder.txtEmptyView.setVisibility(View.GONE);
            holder.llContainer.setVisibility(View.VISIBLE);
        }

        for (final WorkbenchDetailVo detail : list) {
            // Entry views are inflated fresh for every entry on every getView call and never
            // reused, so dimming or colours set on one entry cannot carry over into another.
            View itemView = View.inflate(activity, R.layout.item_workbench_week, null);
            ItemHolder itemHolder = new ItemHolder(itemView);

            //是否取消、拒绝
            if (detail.getCancelStatus() == 1 || detail.getCancelStatus() == 2) {
                dimHolder(itemHolder);
            }

            //时间
            if (detail.getWorkbenchType() == 6) {
                // Type 6 is tested before timeType, so such entries always show the full-day label
                // whatever their times.
                itemHolder.txtTime.setText(activity.getString(com.belrebex.ysx.R.string.workbench_full_day));
            } else if (detail.getTimeType() == 0) {
                // With timeType 0 the label depends on the type: 3, 7, 10 and 11 use the short
                // form from WorkbenchUtils, 999 shows full-day or its start time, and any other
                // type shows its remind time.
                if (detail.getWorkbenchType() == 3
                        || detail.getWorkbenchType() == 7
                        || detail.getWorkbenchType() == 10
                        || detail.getWorkbenchType() == 11) {
                    itemHolder.txtTime.setText(WorkbenchUtils.formatTimeShort(detail));
                } else if (detail.getWorkbenchType() == 999) {
                    if (detail.getAllDay()) {
                        itemHolder.txtTime.setText(activity.getString(com.belrebex.ysx.R.string.workbench_full_day));
                    } else {
                        itemHolder.txtTime.setText(DateTimeUtils.formatTime(detail.getStartTime()));
                    }
                } else {
                    itemHolder.txtTime.setText(DateTimeUtils.formatTime(detail.getRemindTime()));
                }
            } else {
                // A nonzero timeType builds the label from the start time, end time and timeType
                // together.
                itemHolder.txtTime.setText(WorkbenchUtils.getTimeTypeLabel(detail.getStartTime(), detail.getEndTime(), detail.getTimeType()));
            }

            //标题
            String title = detail.getTitle();
            if (title == null) {
                title = "";
            }
            if (detail.getContentType() == 1) {
                title = "[语音]" + title;
            }
            itemHolder.txtTitle.setText(title);

            //冲突状态
            boolean visible = false;

            //审批状态
            if (detail.getApproveStatus() != -1) {
                // Any approval status other than -1 takes precedence over the refused and updated
                // labels; style[1] is used as the text resource and style[0] as the colour
                // resource.
                int[] style = MeetingRoomHelper.getStatusStyle(detail.getApproveStatus());
                itemHolder.txtConflictMark.setText(style[1]);
                itemHolder.txtConflictMark.setTextColor(activity.getResources().getColor(style[0]));
                visible = true;
            } else if (detail.getCancelStatus() == 2) {
                itemHolder.txtConflictMark.setText("已拒绝");
                itemHolder.txtConflictMark.setTextColor(resources.getColor(R.color.c_gray4));
                dimHolder(itemHolder);
                visible = true;
            } else {
                //更新状态
                if (detail.getUpdateStatus() == 1) {
                    itemHolder.txtConflictMark.setText("有更新");
                    itemHolder.txtConflictMark.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_caution));
                    visible = true;
                }
            }

            //冲突
            if (detail.getConflictStates() == 1) {
                // A conflict only makes the mark visible and sets no text, so the mark shows
                // whatever it already holds: either the freshly inflated text or a label set
                // above.
                visible = true;
            }

            //取消
            if (detail.getCancelStatus() == 1) {
                // This check runs last, so for cancelStatus 1 its label replaces any approval or
                // update label set above; for example, approveStatus 0 with cancelStatus 1 ends
                // with this grey cancelled label.
                itemHolder.txtConflictMark.setText("已取消");
                itemHolder.txtConflictMark.setTextColor(resources.getColor(R.color.c_gray4));
                dimHolder(itemHolder);
                visible = true;
            }

            if (visible) {
                itemHolder.txtConflictMark.setVisibility(View.VISIBLE);
            } else {
                itemHolder.txtConflictMark.setVisibility(View.GONE);
            }

            //类型
            String desText;

            if (detail.getWorkbenchType() == 7) {
                // Type 7 entries are labelled by whether their team matches teamId, which stays 0
                // until setTeamId is called, so before then any entry with teamId 0 gets the team
                // label.
                if (detail.getTeamId() == teamId) {
                    desText = "团队";
                } else {
                    desText = "日程";
                }
            } else {
                desText = WorkbenchUtils.getTypeLabel(detail.getWorkbenchType());
            }
            itemHolder.txtDes.setText(desText);

            holder.llContainer.addView(itemView);

            // The debouncing listener drops rapid repeat clicks, and because the captured detail
            // is final, each view reports its own entry.
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onWorkbenchDetail(detail);
                    }
                }
            });
            // readStatus 0 selects the yellowish_item_click background, and any other value
            // selects white_item_click.
            if (detail.getReadStatus() == 0) {
                itemHolder.mLlRoot.setBackgroundResource(com.belrebex.ysx.R.drawable.yellowish_item_click);
            } else {
                itemHolder.mLlRoot.setBackgroundResource(com.belrebex.ysx.R.drawable.white_item_click);
            }
        }

        return view;
    }

    /**
     * Fades the time and greys the title and type text. It sets fixed values, so calling it twice
     * on one entry has the same effect as calling it once, and it is never undone because entry
     * views are not reused.
     */
    private void dimHolder(ItemHolder holder) {
        holder.txtTime.setAlpha(0.5f);
        holder.txtTitle.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
        holder.txtDes.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
    }

    class ScheduleHolder {

        @BindView(R.id.view_today)
        View viewToday;

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_week)
        TextView txtWeek;

        @BindView(R.id.ll_schedule_container)
        LinearLayout llContainer;

        @BindView(R.id.txt_empty_view)
        TextView txtEmptyView;

        public ScheduleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ItemHolder {

        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_conflict_mark)
        TextView txtConflictMark;

        @BindView(R.id.txt_des)
        TextView txtDes;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void clear() {
        // Empties the outer list in place, so the caller's own list is emptied too, then redraws
        // with no rows.
        dataList.clear();
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<ArrayList<WorkbenchDetailVo>> dataList, WorkbenchWeek week) {
        // Replaces the data without notifying, so the caller must call notifyDataSetChanged for
        // the ListView to redraw, and the new week and list must still match day for day.
        this.week = week;
        this.dataList = dataList;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
