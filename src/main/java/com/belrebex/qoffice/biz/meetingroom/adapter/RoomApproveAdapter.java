/*
 * Shows one row per booking approval with the room name, its device tags and a nested list of
 * booking entries. Tapping an entry opens the approval detail web page. The RecyclerView callbacks
 * only delegate: onCreateViewHolder calls createHolder to inflate item_my_approve, and
 * onBindViewHolder casts to MViewHolder and calls bindHolder. Only MViewHolder instances may
 * therefore reach the binding path.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.protocol.meetingroom.BookingElem;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室审批
 *
 */
public class RoomApproveAdapter extends RecyclerView.Adapter {
    private ArrayList<BookingApproval> approvals;
    private Context context;
    private long orgId;

    /**
     * The list is held by reference; orgId is passed to every detail page opened from these
     * rows.
     */
    public RoomApproveAdapter(Context context, long orgId, ArrayList<BookingApproval> approvals) {
        this.context = context;
        this.approvals = approvals;
        this.orgId = orgId;
    }

    public MViewHolder createHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_approve, parent, false);
        return new MViewHolder(itemView);
    }

    public void bindHolder(MViewHolder holder, int position) {
        // The position indexes approvals directly; there is no header row.
        BookingApproval approval = approvals.get(position);

        holder.roomNameTv.setText(approval.getRoomName());

        // Device tags are built the same way as in the room list, from capacity and equipment, and
        // the tag view is disabled while shown.
        List<Device> deviceList = MeetingRoomHelper.buildDeviceList(context, approval.getHoldCounts(), approval.getEquipments());
        if (CollectionUtils.isNotEmpty(deviceList)) {
            holder.deviceList.setVisibility(View.VISIBLE);
            holder.deviceList.setEnabled(false);
            holder.deviceList.setData(deviceList);
        } else {
            holder.deviceList.setVisibility(View.GONE);
        }


        // Existing entry rows are removed before rebuilding, so a recycled holder does not append
        // to the rows of an earlier approval.
        if (CollectionUtils.isNotEmpty(approval.getElems())) {
            holder.approveLayout.removeAllViews();
            for (final BookingElem elem : approval.getElems()) {
                // Each booking entry gets its own item_approve view, inflated without a parent and
                // then appended to approveLayout.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_approve, null);
                // These IDs come from three resource classes (ysx, mail and the app's own R), so
                // item_approve must contain each of them.
                itemView.findViewById(com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);
                TextView tvTime = (TextView) itemView.findViewById(com.belrebex.mail.R.id.time_tv);
                TextView tvPurpose = (TextView) itemView.findViewById(R.id.purpose_tv);
                TextView tvText = (TextView) itemView.findViewById(R.id.text_tv);
                TextView tvTextIcon = (TextView) itemView.findViewById(R.id.text_icon);
                TextView tvStatus = (TextView) itemView.findViewById(R.id.status_view);
                // Each entry shows the formatted begin-to-end time, the purpose, the user name and
                // a fixed icon glyph, with its status view hidden.
                tvTime.setText(MeetingRoomHelper.formatTimeRange(elem.getBeginTime(), elem.getEndTime()));
                tvPurpose.setText(elem.getPurpose());
                tvText.setText(elem.getUserName());
                tvTextIcon.setText(com.belrebex.ysx.R.string.icon_font_wo68);
                tvStatus.setVisibility(View.GONE);
                // elem is final, so each listener keeps the entry from its own loop iteration.
                itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The detail URL is the fixed prefix plus the approval ID, opened under
                        // this adapter's orgId.
                        CommonWebViewActivity.startWithOrgId(context, ServerUrls.approveDetailPrefixUrl + elem.getApproveId(), orgId);
                    }
                });
                holder.approveLayout.addView(itemView);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (CollectionUtils.isEmpty(approvals)) {
            return 0;
        }

        return approvals.size();
    }

    /**
     * Static holder whose fields are filled by the generated ButterKnife binding class.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.device_list)
        FlowLayoutTagView deviceList;
        @BindView(R.id.approve_layout)
        LinearLayout approveLayout;

        MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MViewHolder) holder, position);
    }
}
