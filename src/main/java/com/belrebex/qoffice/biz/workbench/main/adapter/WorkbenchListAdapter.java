/*
 * Supplies an AdapterView with WorkbenchDetailVo rows using two row layouts. getView asks
 * getItemViewType: items of workbench type 6 go to a simple festival row that shows only the
 * title, and every other item goes to a detailed row. The detailed path reuses a recycled view
 * through the holder stored in its tag. It first resets the holder to the normal colours, then
 * fills time, voice flag, title, source label, type icon, sender, status, background and conflict
 * tag from the item's fields. currentTeamId, set through setTeamId, decides how type 7 items are
 * labelled and which icon they get.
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

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.TagTextView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchListAdapter extends BaseAdapter {

    /**
     * Holds the caller's own list reference, so clearItems empties that same list. A null list is
     * treated as empty by getCount.
     */
    private List<WorkbenchDetailVo> items;
    private Activity activity;
    private Resources resources;
    /**
     * Stays 0 until setTeamId is called, and is compared with each type 7 item's team id.
     */
    private long currentTeamId;

    public WorkbenchListAdapter(List<WorkbenchDetailVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        // Kept for the colour lookups done while binding rows.
        resources = this.activity.getResources();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so a
        // recycled view is only handed back to the layout it came from.
        return 2;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Returns null instead of throwing when the position is at or past the end; for example,
     * position 5 of a 5-item list gives null.
     */
    public WorkbenchDetailVo getItemAt(int postion) {
        if (postion >= getCount()) {
            return null;
        }
        return items.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 6 items use the festival layout (view type 1), and all other items use the
        // workbench layout (0).
        return items.get(position).getWorkbenchType() == 6 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The default branch is never taken because getItemViewType returns only 0 or 1.
        switch (getItemViewType(position)) {
            case 0:
                convertView = bindWorkbenchView(position, convertView);
                break;
            case 1:
                convertView = bindFestivalView(position, convertView);
                break;
            default:
                break;
        }
        return convertView;
    }

    private View bindWorkbenchView(int position, View convertView) {
        WorkbenchHolder holder;
        // A holder is inflated and bound only for a new row; recycled rows carry their
        // WorkbenchHolder in the tag. The cast relies on getItemViewType keeping festival views
        // out of this path.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_workbench, null);
            holder = new WorkbenchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkbenchHolder) convertView.getTag();
        }

        // A recycled row may still carry the faded style from a cancelled or refused item, so the
        // colours are reset first; the status block below fades the row again when needed.
        applyFadedStyle(holder, false);
        WorkbenchDetailVo item = items.get(position);

        // Time type 0 shows clock times. Any other time type shows a single label built by
        // getTimeTypeLabel from start, end and time type, with the end view hidden.
        if (item.getTimeType() == 0) {
            // Types 3, 7, 10 and 11 show a start and end pair. End visibility is set back to
            // visible because a recycled row may have hidden it.
            if ((item.getWorkbenchType() == 3 || item.getWorkbenchType() == 7
                    || item.getWorkbenchType() == 10 || item.getWorkbenchType() == 11)) {
                holder.txtEndTime.setVisibility(View.VISIBLE);
                WorkbenchUtils.bindTimeViews(holder.txtStartTime, holder.txtEndTime, item);
            } else if (item.getWorkbenchType() == 999) {//日程
                // All-day items show a fixed full-day string and no end time.
                if (item.getAllDay()) {
                    holder.txtEndTime.setVisibility(View.GONE);
                    holder.txtStartTime.setText(com.belrebex.ysx.R.string.workbench_full_day);
                } else {
                    // With an end time of 0, only the formatted start time is shown.
                    if (item.getEndTime() == 0) {
                        holder.txtStartTime.setText(DateTimeUtils.formatTime(item.getStartTime()));
                        holder.txtEndTime.setVisibility(View.GONE);
                    } else {
                        holder.txtEndTime.setVisibility(View.VISIBLE);
                        WorkbenchUtils.bindTimeViews(holder.txtStartTime, holder.txtEndTime, item);
                    }
                }
            } else {
                // Any other type shows only its remind time.
                holder.txtEndTime.setVisibility(View.GONE);
                holder.txtStartTime.setText(DateTimeUtils.formatTime(item.getRemindTime()));
            }
        } else {
            holder.txtEndTime.setVisibility(View.GONE);
            String formatDate = WorkbenchUtils.getTimeTypeLabel(item.getStartTime(), item.getEndTime(), item.getTimeType());
            holder.txtStartTime.setText(formatDate);
        }
        // Only content type 1 shows the voice marker.
        if (item.getContentType() == 1) {
            holder.txtHasVoice.setVisibility(View.VISIBLE);
        } else {
            holder.txtHasVoice.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(TextFormatUtils.formatText(activity, item.getTitle()));

        // Picks the source label by workbench type, and types 999 and 10 share one label. Type 7
        // switches its label on whether its team matches currentTeamId, and type 11 takes its text
        // from the item itself. Unlisted types keep the empty string.
        String fromType = "";
        int workbenchType = item.getWorkbenchType();
        if (workbenchType == 3) {
            fromType = "会议";
        } else if (workbenchType == 4) {
            fromType = "活动";
        } else if (workbenchType == 999) {
            fromType = "日程";
        } else if (workbenchType == 10) {
            fromType = "日程";
        } else if (workbenchType == 2) {
            fromType = "通知";
        } else if (workbenchType == 1 || workbenchType == 5) {
            fromType = "提醒";
        } else if (workbenchType == 7) {
            fromType = item.getTeamId() == currentTeamId ? "团队" : "日程";
        } else if (workbenchType == 8) {
            fromType = "电话会议";
        } else if (workbenchType == 11) {
            fromType = item.travelDesc();
        }

        setTypeIcon(holder.typeIconView, item);

        holder.txtFromType.setText(fromType);

        // Chooses the glyph beside the sender. Type 999 and type 11 each get their own glyph, a
        // type 11 item with from source 7 hides it, and every other type gets the default glyph.
        if (workbenchType == 999) {
            holder.txtSenderPerson.setVisibility(View.VISIBLE);
            holder.txtSenderPerson.setText(com.belrebex.ysx.R.string.icon_font_shouji1);
        } else if (workbenchType == 11) {
            if (item.getFromSource() == 7) {
                holder.txtSenderPerson.setVisibility(View.GONE);
            } else {
                holder.txtSenderPerson.setVisibility(View.VISIBLE);
                holder.txtSenderPerson.setText(com.belrebex.ysx.R.string.icon_font_qiandaodingwei);
            }
        } else {
            holder.txtSenderPerson.setVisibility(View.VISIBLE);
            holder.txtSenderPerson.setText(com.belrebex.ysx.R.string.icon_font_wo2);
        }

        // For the sender text, type 7 uses getSenderName and type 11 shows its travel location
        // unless from source 7 hides it. Other types parse fromUser as CreateUser JSON and leave
        // the text empty when fromJsonSafe returns null.
        String sender = "";
        if (workbenchType == 7) {
            sender = WorkbenchUtils.getSenderName(item);
            holder.txtSender.setVisibility(View.VISIBLE);
            holder.txtSender.setText(sender);
        } else if (workbenchType == 11) {
            if (item.getFromSource() == 7) {
                holder.txtSender.setVisibility(View.GONE);
            } else {
                holder.txtSender.setVisibility(View.VISIBLE);
                holder.txtSender.setText(item.travelLocation());
            }
        } else {
            CreateUser user = AppUtils.fromJsonSafe(item.getFromUser(), CreateUser.class);
            if (user != null) {
                sender = user.getName();
            }
            holder.txtSender.setVisibility(View.VISIBLE);
            holder.txtSender.setText(sender);
        }

        // Status order: an approve status other than -1 wins, then cancel status 1 or 2, which
        // also fade the row, then update status 1. With none of these the view is hidden. The view
        // is made visible first because the earlier branches rely on it being shown.
        holder.txtStates.setVisibility(View.VISIBLE);
        if (item.getApproveStatus() != -1) {
            // The returned pair is read as a colour resource at index 0 and a string resource at
            // index 1.
            int[] style = MeetingRoomHelper.getStatusStyle(item.getApproveStatus());
            holder.txtStates.setText(style[1]);
            holder.txtStates.setTextColor(activity.getResources().getColor(style[0]));
        } else if (item.getCancelStatus() == 1) {
            holder.txtStates.setText("已取消");
            holder.txtStates.setTextColor(resources.getColor(R.color.c_gray4));
            applyFadedStyle(holder, true);
        } else if (item.getCancelStatus() == 2) {
            holder.txtStates.setText("已拒绝");
            holder.txtStates.setTextColor(resources.getColor(R.color.c_gray4));
            applyFadedStyle(holder, true);
        } else if (item.getUpdateStatus() == 1) {
            holder.txtStates.setText("有更新");
            holder.txtStates.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_caution));
        } else {
            holder.txtStates.setVisibility(View.GONE);
        }

        // Read status 0 gets the yellowish clickable background, and any other value gets the
        // white one.
        if (item.getReadStatus() == 0) {
            holder.llRoot.setBackgroundResource(com.belrebex.ysx.R.drawable.yellowish_item_click);
        } else {
            holder.llRoot.setBackgroundResource(com.belrebex.ysx.R.drawable.white_item_click);
        }

        // The conflict tag shows only when conflict states equals 1.
        if (item.getConflictStates() == 1) {
            holder.txtConflict.setVisibility(View.VISIBLE);
        } else {
            holder.txtConflict.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Types with no branch here, such as 8, leave the view's current image unchanged. Type 11
     * loads its icon from a URL, and type 7 uses the team icon only when its team matches
     * currentTeamId.
     */
    private void setTypeIcon(AvatarImageView imageView, WorkbenchDetailVo item) {
        if (item.getWorkbenchType() == 11) {
            imageView.setAvatarUrl(item.travelIconURl());
        } else if (item.getWorkbenchType() == 10 || item.getWorkbenchType() == 999) {
            imageView.setImageResource(R.drawable.workbench_calendar);
        } else if (item.getWorkbenchType() == 3) {
            imageView.setImageResource(R.drawable.workbench_meet);
        } else if (item.getWorkbenchType() == 4) {
            imageView.setImageResource(R.drawable.workbench_task);
        } else if (item.getWorkbenchType() == 2) {
            imageView.setImageResource(R.drawable.workbench_notify);
        } else if (item.getWorkbenchType() == 1 || item.getWorkbenchType() == 5) {
            imageView.setImageResource(R.drawable.workbench_remind);
        } else if (item.getWorkbenchType() == 7) {
            if (item.getTeamId() == currentTeamId) {
                imageView.setImageResource(R.drawable.workbench_team);
            } else {
                imageView.setImageResource(R.drawable.workbench_calendar);
            }
        }
    }

    /**
     * The faded style halves the alpha of the source label and voice marker and turns the text
     * grey. The normal branch sets the same seven views, so it fully undoes the faded branch.
     */
    private void applyFadedStyle(WorkbenchHolder holder, boolean faded) {
        if (faded) {
            holder.txtFromType.setAlpha(.5f);
            holder.txtHasVoice.setAlpha(.5f);
            holder.txtStartTime.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_gray3));
            holder.txtEndTime.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_gray3));
            holder.txtSenderPerson.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_gray2));
            holder.txtSender.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_gray3));
            holder.txtTitle.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_gray3));
        } else {
            holder.txtFromType.setAlpha(1f);
            holder.txtHasVoice.setAlpha(1f);
            holder.txtStartTime.setTextColor(resources.getColor(R.color.c_dark));
            holder.txtEndTime.setTextColor(resources.getColor(R.color.c_gray4));
            holder.txtSenderPerson.setTextColor(resources.getColor(com.belrebex.ysx.R.color.c_gray3));
            holder.txtSender.setTextColor(resources.getColor(R.color.c_gray4));
            holder.txtTitle.setTextColor(resources.getColor(R.color.c_dark));
        }
    }

    /**
     * Festival rows show only the title. The recycled view's tag is a FestivalHolder because only
     * view type 1 views come back to this method.
     */
    private View bindFestivalView(int position, View convertView) {
        FestivalHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_workbench_festival, null);
            holder = new FestivalHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FestivalHolder) convertView.getTag();
        }

        WorkbenchDetailVo item = items.get(position);
        holder.txtFestival.setText(item.getTitle());

        return convertView;
    }

    /**
     * Swaps in a new list reference; this method itself does not call notifyDataSetChanged.
     */
    public void setItems(ArrayList<WorkbenchDetailVo> items) {
        this.items = items;
    }

    /**
     * Affects the type 7 label and icon from the next bind onward; this method redraws no rows.
     */
    public void setTeamId(long teamId) {
        this.currentTeamId = teamId;
    }

    /**
     * Empties the list object in place, which is the list the caller passed in, and then refreshes
     * the attached view.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the detailed row's views. They are filled by ButterKnife.bind in the constructor, and
     * the holder is kept in the row's tag for reuse.
     */
    class WorkbenchHolder {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.txt_start_time)
        TextView txtStartTime;
        @BindView(R.id.txt_end_time)
        TextView txtEndTime;
        @BindView(R.id.txt_has_voice)
        TextView txtHasVoice;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_sender)
        TextView txtSender;
        @BindView(R.id.txt_sender_person)
        FontIcon txtSenderPerson;
        @BindView(R.id.type_icon_view)
        AvatarImageView typeIconView;
        @BindView(R.id.txt_from_type)
        TextView txtFromType;
        @BindView(R.id.txt_states)
        TextView txtStates;
        @BindView(R.id.tv_conflict)
        TagTextView txtConflict;

        public WorkbenchHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for festival rows, which have a single title view.
     */
    class FestivalHolder {
        @BindView(R.id.txt_festival)
        TextView txtFestival;

        public FestivalHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
