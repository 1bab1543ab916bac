/*
 * Shows meeting-room records as RecyclerView rows, where each element is either an ApproveElem or
 * a BookRoomVo. onBindViewHolder takes the purpose, room name, time range, approval status and
 * approval id from whichever type the element is, and fills the row's views. It decides from
 * managerMode and the element type whether the status badge appears and how it is coloured. It
 * also sets a click handler that opens a detail screen chosen by type and status. getLastBid reads
 * the bid of the final element.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.meetingroom.RoomOrderDetailActivity;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;

/**
 * T is unconstrained. An element of any other type still binds: the time is empty, the purpose is
 * hidden, the badge never shows, and a click opens the approval page with an empty id.
 */
public class HistoryAdapter<T> extends RecyclerView.Adapter<HistoryAdapter.MViewHolder> {
    private Context context;
    private ArrayList<T> items;
    private long orgId;
    /**
     * Decides which rows may show a status badge: ApproveElem rows in manager mode, and
     * non-ApproveElem rows otherwise. In manager mode it also greys the badge.
     */
    private boolean managerMode;

    public HistoryAdapter(Context context, ArrayList<T> dataList, long orgId, boolean managerMode) {
        this.context = context;
        this.items = dataList;
        this.orgId = orgId;
        this.managerMode = managerMode;
    }

    /**
     * Returns 0 both for a null or empty list and for a last element of an unrecognized type.
     */
    public long getLastBid() {
        if (CollectionUtils.isEmpty(items)) {
            return 0;
        }

        T t = items.get(items.size() - 1);
        if (t instanceof ApproveElem) {
            return ((ApproveElem) t).getBid();
        } else if (t instanceof BookRoomVo) {
            return ((BookRoomVo) t).getBid();
        } else {
            return 0;
        }
    }


    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_meeting, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        // These defaults stay in place for elements of neither type. A status of -1 means no
        // badge, and type becomes 1 only for an ApproveElem.
        String purpose = "";
        String roomName = "";
        String time = "";
        boolean canceled = false;
        int status = -1;
        String approveId = "";
        int type = 0;
        final T item = items.get(position);
        int statusValue;
        String approveIdValue;
        if (item instanceof ApproveElem) {
            ApproveElem approveElem = (ApproveElem) item;
            purpose = approveElem.getPurpose();
            roomName = approveElem.getRoomName();
            time = MeetingRoomHelper.formatTimeRange(approveElem.getBeginTime(), approveElem.getEndTime());
            status = approveElem.getApproveStatus();
            approveId = approveElem.getApproveId();
            type = 1;
        } else if (item instanceof BookRoomVo) {
            BookRoomVo bookRoomVo = (BookRoomVo) item;
            purpose = bookRoomVo.getPurpose();
            roomName = bookRoomVo.getRoomName();
            time = MeetingRoomHelper.formatTimeRange(bookRoomVo.getBeginTime(), bookRoomVo.getEndTime());
            status = bookRoomVo.getApproveStatus();
            canceled = bookRoomVo.getIsCanceled();
            approveId = bookRoomVo.getApproveId();
        }
        // These are copied into locals that are assigned once, so the anonymous click listener
        // below can capture them.
        statusValue = status;
        approveIdValue = approveId;
        final int typeValue = type;
        holder.timeTv.setText(time);
        if (TextUtils.isEmpty(purpose)) {
            holder.purposeTv.setVisibility(View.GONE);
        } else {
            holder.purposeTv.setVisibility(View.VISIBLE);
            // The size passed is the view's text size plus 2dp. For example, a 42px text size at
            // density 2 gives 42 + 4 = 46.
            holder.purposeTv.setText(TextFormatUtils.formatText(context, purpose, (int) holder.purposeTv.getTextSize() + AppUtils.dipToPxAppInt(2)));
        }
        holder.textIcon.setText(com.belrebex.ysx.R.string.icon_font_weizhi);
        holder.textTv.setText(roomName);

        // In manager mode only ApproveElem rows reach the badge logic; outside it, only
        // non-ApproveElem rows do. Every other combination hides the badge.
        if ((managerMode && typeValue != 0) || (!managerMode && typeValue == 0)) {
            // canceled is set only for BookRoomVo, so this branch is reached only outside manager
            // mode. There it overrides any status.
            if (canceled) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.status_cancel);
                int color = ContextCompat.getColor(context, R.color.c_gray4);
                holder.statusView.applyColors(color, color);
            } else if (status == -1) {
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                // Index 0 is used as a colour resource and index 1 as the label's string resource.
                int[] statuses = MeetingRoomHelper.getStatusStyle(status);
                holder.statusView.setText(statuses[1]);
                int c = ContextCompat.getColor(context, statuses[0]);
                // In manager mode the status colour is replaced by gray, so only the label differs
                // between statuses.
                if (managerMode) {
                    c = ContextCompat.getColor(context, R.color.c_gray4);
                }
                holder.statusView.applyColors(c, c);
            }
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        // The listener is rebuilt on every bind so that it captures this row's current item,
        // status and approval id.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (item instanceof BookRoomVo) {
                    BookRoomVo bookRoomVo = (BookRoomVo) item;
                    // For a BookRoomVo the target depends on status. -2 opens the invitation
                    // detail, -1 opens either the reminder or the order detail, 1 opens the
                    // reminder detail, and any other value opens the approval web page.
                    if (statusValue == -2) {
                        //被邀请的会议
                        MeetInviteHelper.openMeetDetail(context, bookRoomVo.getMeetingInviteId(), orgId);
                    } else if (statusValue == -1) {
                        // An invite id of -1 marks a booking with no invitation, which goes to the
                        // room order detail instead.
                        if (bookRoomVo.getMeetingInviteId() != -1) {
                            MeetRemindDetailActivity.startWithBookRoom(context, bookRoomVo.getMeetingInviteId(), bookRoomVo.getBid());
                        } else {
                            // This call uses the account's current org id rather than the
                            // adapter's orgId field.
                            RoomOrderDetailActivity.launch(context, AccountManager.getInstance().getCurrentOrgId(), bookRoomVo.getBid(), bookRoomVo.getRoomName());
                        }
                    } else if (statusValue == 1) {
                        //会议提醒
                        MeetRemindDetailActivity.startWithBookRoom(context, bookRoomVo.getMeetingInviteId(), bookRoomVo.getBid());
                    } else {
                        CommonWebViewActivity.startWithOrgId(context, ServerUrls.approveDetailPrefixUrl + approveIdValue, orgId);
                    }
                } else {
                    // ApproveElem rows, and elements of any other type, always open the approval
                    // page built from the prefix plus the approval id.
                    CommonWebViewActivity.startWithOrgId(context, ServerUrls.approveDetailPrefixUrl + approveIdValue, orgId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through the
     * MViewHolder_ViewBinding class in the same package.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.mail.R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.purpose_tv)
        TextView purposeTv;
        @BindView(R.id.status_view)
        CustomizedButton statusView;
        @BindView(R.id.text_icon)
        FontIcon textIcon;
        @BindView(R.id.text_tv)
        TextView textTv;

        MViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
