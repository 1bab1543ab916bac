/*
 * Shows meeting topics as RecyclerView rows, each inflated from item_issue_center_list and filled
 * by ViewHolder.bindTopic. bindTopic first hides the revoke and upload buttons and sets hurry from
 * centerType. It then adjusts all three from the topic creator, the topic status and the material
 * status, so later steps override earlier ones. Hurry and revoke open a confirmation dialog and
 * then call the IssueActionListener, while detail and upload open IssueDetailActivity for a
 * result. The topic list is held by reference and changed in place by addTopics and clearTopics.
 */
package com.belrebex.qoffice.biz.issue.center.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.qoffice.biz.issue.center.IssueActionListener;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;

public class IssueCenterAdapter extends RecyclerView.Adapter {

    /**
     * Reads the outer adapter's activity, actions and centerType, so each holder belongs to the
     * adapter that created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_reporter)
        TextView tvReporter;

        @BindView(R.id.tv_dept)
        TextView tvDept;

        @BindView(R.id.tv_report_time)
        TextView tvReportTime;

        @BindView(R.id.tv_meeting_time)
        TextView tvMeetingTime;

        @BindView(R.id.rl_meeting_time)
        RelativeLayout rlMeetingTime;

        @BindView(R.id.tv_hurry)
        TextView tvHurry;

        @BindView(R.id.tv_detail)
        TextView tvDetail;

        @BindView(R.id.tv_attachment_status)
        TextView tvAttachmentStatus;

        @BindView(R.id.tv_revoke)
        TextView tvRevoke;

        @BindView(R.id.tv_upload)
        TextView tvUpload;

        public ViewHolder(View view) {
            super(view);
            // Must run before bindTopic, which uses every bound view without null checks.
            ButterKnife.bind(this, view);
        }

        public void bindTopic(MeetingTopicBasicInfo info) {
            tvTitle.setText(info.getTopicTitle());

            // 初始化状态
            tvRevoke.setVisibility(View.GONE);
            // Revoke and upload start hidden on every bind, because a recycled holder may still
            // show buttons from the topic it held before.
            tvUpload.setVisibility(View.GONE);
            if (centerType == 11 || centerType == 1) {
                tvHurry.setVisibility(View.VISIBLE);
            } else {
                tvHurry.setVisibility(View.GONE);
            }

            // mine becomes 1 only when the creator's uid equals the signed-in user's id, and a
            // null creator leaves it 0. The creator never sees hurry.
            int mine = 0;
            MeetingTopicCommonUser creator = info.getCreator();
            if (creator != null && AccountManager.getInstance().getUserId().equals(creator.getUid())) {
                mine = 1;
                tvHurry.setVisibility(View.GONE);
            }

            // 状态
            if (info.getTopicStatus() == 1) { // 未添加
                tvStatus.setText(R.string.issue_not_added_meeting);
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_label_green));
                rlMeetingTime.setVisibility(View.GONE);
                if (mine != 0) {
                    tvUpload.setVisibility(View.VISIBLE);
                }
            } else if (info.getTopicStatus() == 2) {//审批中
                tvStatus.setText(R.string.issue_added_meeting_approving);
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_label_green));
                rlMeetingTime.setVisibility(View.VISIBLE);
                tvMeetingTime.setText(DateTimeUtils.formatDateTime(info.getMeetingTime()));
                if (mine != 0) {
                    tvUpload.setVisibility(View.VISIBLE);
                }
            } else if (info.getTopicStatus() == 3) {//待会议
                tvStatus.setText(R.string.issue_wait_meeting);
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_label_green));
                rlMeetingTime.setVisibility(View.GONE);
                if (mine != 0) {
                    tvUpload.setVisibility(View.VISIBLE);
                }
            } else if (info.getTopicStatus() == 4) {//会议中
                tvStatus.setText(R.string.issue_in_meeting);
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_orange));
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_label_orange));
                rlMeetingTime.setVisibility(View.VISIBLE);
                tvMeetingTime.setText(DateTimeUtils.formatDateTime(info.getMeetingTime()));
            } else {//已添加
                tvStatus.setText(R.string.issue_added_meeting);
                tvStatus.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_orange));
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_label_orange));
                rlMeetingTime.setVisibility(View.VISIBLE);
                tvMeetingTime.setText(DateTimeUtils.formatDateTime(info.getMeetingTime()));
                tvHurry.setVisibility(View.GONE);
                if (centerType == 11 || centerType == 1) {
                    tvRevoke.setVisibility(View.VISIBLE);
                }
            }

            // Falls back to an empty string when there is no reporter. The hurry dialog below also
            // captures this value.
            String name;
            MeetingTopicCommonUser reporter = info.getReporter();
            if (reporter != null) {
                name = reporter.getName();
            } else {
                name = "";
            }
            tvReporter.setText(name);
            MeetingTopicCommonDept creatorDept = info.getCreatorDept();
            // With no creator department the text view is left as it was.
            if (creatorDept != null) {
                tvDept.setText(creatorDept.getName());
            }
            tvReportTime.setText(DateTimeUtils.formatDateTime(info.getCreateTime()));

            // Data status 1 hides hurry and upload, whatever the status branch set. Any other
            // value keeps those choices. For example, status 1 for the creator with data status 1
            // ends with upload hidden.
            if (info.getTopicDataStatus() == 1) { //已有材料
                tvAttachmentStatus.setText(R.string.issue_attachment_uploaded);
                tvHurry.setVisibility(View.GONE);
                tvUpload.setVisibility(View.GONE);
            } else {//未上传
                tvAttachmentStatus.setText(R.string.issue_attachment_not_uploaded);
            }

            // Listeners are replaced on every bind, so each one closes over the current info and
            // name rather than a previous topic's.
            tvHurry.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The description is formatted with the reporter name, and confirming the
                    // dialog runs hurryTopic.
                    DialogUtils.showTitledTextDialog(activity, activity.getString(R.string.issue_material_hurry),
                            activity.getString(R.string.issue_material_hurry_desc, name),
                            () -> hurryTopic(info));
                }
            });

            tvDetail.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Detail and upload both start the same screen with request code 1002, so
                    // their results reach the activity under the same code.
                    IssueDetailActivity.startForResult(activity, info.getMeetingTopicId(), 1002);
                }
            });

            tvUpload.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    IssueDetailActivity.startForResult(activity, info.getMeetingTopicId(), 1002);
                }
            });

            tvRevoke.setOnClickListener(v -> confirmRevoke(info, v));
        }

        /**
         * Does nothing when the adapter was built with a null listener.
         */
        private void hurryTopic(MeetingTopicBasicInfo info) {
            if (actions != null) {
                actions.hurry(info.getMeetingTopicId());
            }
        }

        private void confirmRevoke(MeetingTopicBasicInfo info, View v) {
            // Confirming this fixed-text dialog calls revokeTopic.
            DialogUtils.showTextDialog(activity, "确认回退？",
                    () -> revokeTopic(info));
        }

        /**
         * As with hurry, a null listener turns this into a no-op.
         */
        private void revokeTopic(MeetingTopicBasicInfo info) {
            if (actions != null) {
                actions.revoke(info.getMeetingTopicId());
            }
        }
    }

    /**
     * Held by reference, so addTopics and clearTopics change the caller's list. Those two need it
     * non-null and mutable, while getItemCount tolerates null.
     */
    private List<MeetingTopicBasicInfo> topics;
    private Activity activity;
    private IssueActionListener actions;
    /**
     * Values 11 and 1 allow hurry and revoke buttons in rows. Any other value hides both.
     */
    private int centerType;

    public IssueCenterAdapter(List<MeetingTopicBasicInfo> topics, Activity activity, IssueActionListener actions, int centerType) {
        this.topics = topics;
        this.activity = activity;
        this.actions = actions;
        this.centerType = centerType;
    }

    /**
     * Appends and then redraws the whole list, even when the added list is empty.
     */
    public void addTopics(List<MeetingTopicBasicInfo> topics) {
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying the RecyclerView, so the rows refresh only on the next notify, such
     * as the one addTopics issues.
     */
    public void clearTopics() {
        this.topics.clear();
    }

    public List<MeetingTopicBasicInfo> getTopics() {
        return topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can add the row itself. viewType is ignored
     * because every row uses one layout.
     */
    public ViewHolder createItemHolder(ViewGroup root, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_issue_center_list, root, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a holder from createItemHolder.
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bindTopic(topics.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return topics == null ? 0 : topics.size();
    }
}
