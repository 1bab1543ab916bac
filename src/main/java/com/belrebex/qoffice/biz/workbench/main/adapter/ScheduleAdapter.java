/*
 * Supplies an AdapterView with one row per day, followed by one team-remarks row when showRemarks
 * is on. getView picks the row type from the position and reuses a recycled row and its holder
 * through the view tag. It then rebuilds the row's children: each day's entries are inflated fresh
 * into the day container, styled by cancel, conflict, join and audience state, and wired to the
 * click listener. The week object gives labels for the same day indexes used into dayLists. The
 * setters change state without refreshing, so callers must call notifyDataSetChanged themselves.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.workbench.WorkbenchDetailListener;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchWeek;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    /**
     * The outer index is the day row position, and the same index is passed to week for its
     * labels. Each inner list holds that day's entries and may be empty.
     */
    private ArrayList<ArrayList<WorkbenchDetailVo>> dayLists;
    private Activity activity;
    private WorkbenchWeek week;
    private WorkbenchDetailListener clickListener;
    /**
     * Values 2 and 3 turn on the success-colored background for entries the current user joined;
     * the default 1 does not.
     */
    private int displayMode = 1;

    /**
     * When true, getCount adds one trailing row of view type 1 for the remarks.
     */
    private boolean showRemarks;
    private List<TeamRemarkVo> remarks;

    public ScheduleAdapter(ArrayList<ArrayList<WorkbenchDetailVo>> dayLists, Activity activity, WorkbenchWeek week, List<TeamRemarkVo> remarks) {
        this.dayLists = dayLists;
        this.activity = activity;
        this.week = week;
        this.remarks = remarks;
    }


    /**
     * Swaps the stored references without notifying the list, so call notifyDataSetChanged
     * afterwards. showRemarks and displayMode keep their current values.
     */
    public void updateData(ArrayList<ArrayList<WorkbenchDetailVo>> dayLists, WorkbenchWeek week, List<TeamRemarkVo> remarks) {
        this.week = week;
        this.dayLists = dayLists;
        this.remarks = remarks;
    }

    @Override
    public int getCount() {
        if (dayLists == null) {
            return 0;
        } else {
            // one extra row at the end holds the team remarks
            if (showRemarks) {
                // For example, seven days with remarks on gives 8 rows, and position 7 becomes the
                // remarks row.
                return dayLists.size() + 1;
            }
            return dayLists.size();
        }
    }

    /**
     * Returns the day's entry list. The remarks row and any index outside dayLists get null.
     */
    @Override
    public Object getItem(int i) {
        if (dayLists == null) {
            return null;
        }
        if (i >= 0 && i < dayLists.size()) {
            return dayLists.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Two types, matching the 0 and 1 from getItemViewType. The list then hands back only a
     * recycled view of the same type, so the holder cast from its tag matches.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Day rows fill the positions below dayLists.size(); the position at or past it is the remarks
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < dayLists.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RemarksHolder remarksHolder = null;
        ScheduleHolder scheduleHolder = null;
        // On first use, the row layout for its type is inflated and its holder is stored as the
        // tag, so a recycled row skips the id lookups.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(activity, R.layout.item_workbench_schedule, null);
                scheduleHolder = new ScheduleHolder(convertView);
                convertView.setTag(scheduleHolder);
            } else {
                convertView = View.inflate(activity, R.layout.item_workbench_remarks, null);
                remarksHolder = new RemarksHolder(convertView);
                convertView.setTag(remarksHolder);
            }
        } else {
            if (getItemViewType(position) == 0) {
                scheduleHolder= (ScheduleHolder) convertView.getTag();
            } else {
                remarksHolder = (RemarksHolder) convertView.getTag();
            }
        }


        // Only the holder matching this position's type was set above, which picks the branch to
        // fill.
        if (getItemViewType(position) == 0 && scheduleHolder != null) {
            // Both branches set the colors and the marker, because a recycled row may still carry
            // another day's today styling. INVISIBLE keeps the marker's space so the rows stay
            // aligned.
            if (week.isToday(position)) {
                scheduleHolder.viewToday.setVisibility(View.VISIBLE);
                scheduleHolder.txtWeek.setText(activity.getString(com.belrebex.ysx.R.string.today));
                scheduleHolder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_brand));
                scheduleHolder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                scheduleHolder.viewToday.setVisibility(View.INVISIBLE);
                String weekString = week.getWeek(position);
                scheduleHolder.txtWeek.setText(weekString);
                scheduleHolder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_dark));
                scheduleHolder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_dark));
            }

            String date = week.getDate(position);
            scheduleHolder.txtDate.setText(date);
            List<WorkbenchDetailVo> list = dayLists.get(position);
            // Entries are inflated anew on every bind, so the children left by a recycled row must
            // be dropped first.
            scheduleHolder.llContainer.removeAllViews();

            // An empty day shows the placeholder text and hides the container.
            if (list.size() == 0) {
                scheduleHolder.txtEmptyView.setVisibility(View.VISIBLE);
                scheduleHolder.llContainer.setVisibility(View.GONE);
            } else {
                scheduleHolder.txtEmptyView.setVisibility(View.GONE);
                scheduleHolder.llContainer.setVisibility(View.VISIBLE);

                for (final WorkbenchDetailVo detail : list) {

                    View scheduleView = View.inflate(activity, R.layout.item_schedule, null);
                    // The join tint applies only in display modes 2 and 3.
                    if (displayMode == 2 || displayMode == 3) {
                        if (WorkbenchUtils.isCurrentUserJoined(detail)) {
                            scheduleView.setBackgroundDrawable(ColorUtils.createPressedDrawable(0.08f, 0.15f, com.belrebex.base.R.color.c_success));
                        }
                    }

                    ItemHolder itemHolder = new ItemHolder(scheduleView);

                    // Cancel status 1 or 2 dims the entry; each entry view is fresh, so other
                    // entries need no reset.
                    if (detail.getCancelStatus() == 1 || detail.getCancelStatus() == 2) {
                        applyCancelledStyle(itemHolder);
                    }

                    // Type 6 always shows the full-day label. With time type 0, types 3, 7, 10 and
                    // 11 get the short format. Type 999 shows full day or its start time, and
                    // every other type shows its remind time. A nonzero time type builds a label
                    // from the start time, end time and time type.
                    if (detail.getWorkbenchType() == 6) {
                        itemHolder.txtTime.setText(activity.getString(com.belrebex.ysx.R.string.workbench_full_day));
                    } else if (detail.getTimeType() == 0) {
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
                        itemHolder.txtTime.setText(WorkbenchUtils.getTimeTypeLabel(detail.getStartTime(), detail.getEndTime(), detail.getTimeType()));
                    }

                    // A null title becomes empty so the voice prefix below never yields the text
                    // "null".
                    String title = detail.getTitle();
                    if (title == null) {
                        title = "";
                    }

                    if (detail.getContentType() == 1) {
                        title = "[语音]" + title;
                    }
                    itemHolder.txtTitle.setText(title);


                    // Conflict state 1 shows the conflict label with a brand-colored mark; any
                    // other state hides the label and uses the link color.
                    if (detail.getConflictStates() == 1) {
                        itemHolder.txtConflictMark.setVisibility(View.VISIBLE);
                        itemHolder.viewMark.setBackgroundColor(activity.getResources().getColor(R.color.c_brand));
                    } else {
                        itemHolder.txtConflictMark.setVisibility(View.GONE);
                        itemHolder.viewMark.setBackgroundColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_link));
                    }

                    String des = WorkbenchUtils.getSenderName(detail);
                    // items addressed to everyone get a highlighted background
                    if (des.equals("全体")) {
                        // This runs after the join tint, so it replaces that background when both
                        // apply.
                        scheduleView.setBackgroundDrawable(ColorUtils.createPressedDrawable(0.08f, 0.15f, com.belrebex.ysx.R.color.c_caution));
                    }
                    itemHolder.txtDes.setText(des);

                    scheduleHolder.llContainer.addView(scheduleView);
                    // The listener is read at click time, so setClickListener also works after the
                    // rows are built. The debouncing listener drops a rapid repeat tap.
                    scheduleView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View view) {
                            if (clickListener != null) {
                                clickListener.onWorkbenchDetail(detail);
                            }
                        }
                    });
                }
            }
        } else if (getItemViewType(position) == 1 && remarksHolder != null) {
            // Clears remark views left by an earlier bind of this row before rebuilding.
            remarksHolder.mLlRemarksContainer.removeAllViews();
            if (CollectionUtils.isEmpty(remarks)) {
                // Passing the container as the parent attaches the empty layout directly to it.
                View.inflate(activity, R.layout.item_workbench_remark_empty, remarksHolder.mLlRemarksContainer);
            } else {
                View view;
                int index = 0;
                for (TeamRemarkVo remark : remarks) {
                    view = View.inflate(activity, R.layout.item_workbench_remark_item, null);
                    TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
                    // Pre-increment numbers the remarks from 1.
                    txtContent.setText(activity.getString(com.belrebex.ysx.R.string.workbench_remarks_format, ++index, remark.getContent()));
                    TextView txtMembers = (TextView) view.findViewById(R.id.txt_members);
                    txtMembers.setText(WorkbenchUtils.describeLeaders(remark));
                    // Hides the divider on the last remark only. With 3 remarks, the third has
                    // index 3 equal to the size.
                    if (index == remarks.size()) {
                        View divider = view.findViewById(R.id.view_divider);
                        divider.setVisibility(View.GONE);
                    }
                    remarksHolder.mLlRemarksContainer.addView(view);
                }
            }
        }
        return convertView;
    }


    /**
     * Halves the opacity of the mark and the time and grays the title and sender text.
     */
    private void applyCancelledStyle(ItemHolder itemHolder) {
        itemHolder.viewMark.setAlpha(0.5f);
        itemHolder.txtTime.setAlpha(0.5f);
        itemHolder.txtTitle.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
        itemHolder.txtDes.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
    }

    public void setClickListener(WorkbenchDetailListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the views of one day row. It is bound once per inflated row and kept as that row's
     * tag.
     */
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

        public ScheduleHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Holds the views of one entry. It is not stored as a tag, since entry views are rebuilt on
     * every bind.
     */
    class ItemHolder {
        @BindView(R.id.view_mark)
        View viewMark;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_conflict_mark)
        TextView txtConflictMark;
        @BindView(R.id.txt_des)
        TextView txtDes;
        @BindView(R.id.view_divider)
        View viewDivider;

        public ItemHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Takes effect only on the next bind, and it does not refresh by itself.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Holds the remarks row's views. The click handler set on the add-remarks area takes no
     * action.
     */
    class RemarksHolder {
        @BindView(R.id.ll_remarks_container) LinearLayout mLlRemarksContainer;
        @BindView(R.id.ll_add_remarks) LinearLayout mLlAddRemarks;

        public RemarksHolder(View item) {
            ButterKnife.bind(this, item);
            mLlAddRemarks.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                }
            });
        }
    }

    /**
     * Empties the stored list object itself, which is the one passed to the constructor or to
     * updateData, and then refreshes. With remarks shown, the count becomes 1 and the remarks row
     * moves to position 0.
     */
    public void clearData() {
        dayLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Changes the row count, so call notifyDataSetChanged afterwards.
     */
    public void setShowRemarks(boolean showRemarks) {
        this.showRemarks = showRemarks;
    }
}
