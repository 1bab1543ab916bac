/*
 * Shows topic-collection entries in a RecyclerView in one of two modes fixed at construction:
 * admin mode lists manager records with department progress, and normal mode lists per-user
 * records with upload status. The mode flag decides the item count, the view type, which holder is
 * inflated and which list onBindViewHolder reads, so only one of the two lists is ever shown. Each
 * holder's bind fills its TextViews from one record and attaches click handlers that open the
 * apply, declare or detail screen for that record's collect id. The lists are kept by reference,
 * so additions made here also change the caller's lists.
 */
package com.belrebex.qoffice.biz.issue.collect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectMgrBasicInfo;
import com.belrebex.qoffice.biz.issue.apply.IssueApplyActivity;
import com.belrebex.qoffice.biz.issue.center.declare.IssueDeclareActivity;
import com.belrebex.qoffice.biz.issue.collect.detail.IssueCollectDetailActivity;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.uban.R;

import java.util.List;

public class IssueCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TopicCollectMgrBasicInfo> mgrInfos;
    private List<TopicCollectBasicInfo> basicInfos;
    private boolean admin;

    /**
     * Only the value 1 turns on admin mode; 0, 2 or any other int gives normal mode. Both lists
     * are stored exactly as passed.
     */
    public IssueCollectAdapter(Context context, List<TopicCollectMgrBasicInfo> mgrInfos, List<TopicCollectBasicInfo> basicInfos, int admin) {
        this.context = context;
        if (admin == 1) {
            this.admin = true;
        } else {
            this.admin = false;
        }
        this.mgrInfos = mgrInfos;
        this.basicInfos = basicInfos;
    }

    class AdminViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_meeting_name)
        TextView tvMeetingName;
        @BindView(R.id.tv_sponsor)
        TextView tvSponsor;
        @BindView(R.id.tv_object)
        TextView tvObject;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public AdminViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TopicCollectMgrBasicInfo mgrInfo) {
            // Collect status 1 selects the in-progress text with a yellow tag and count colour.
            // Every other value, including 0, is shown as done in green.
            if (mgrInfo.getCollectStatus() == 1) {
                tvStatus.setText(R.string.issue_doing);
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_item_issue_yellow_tag));
                tvCount.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_a_yellow));
            } else {
                tvStatus.setText(R.string.issue_done);
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_item_issue_green_tag));
                tvCount.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
            }
            List<MeetingTopicCommonDept> depts = mgrInfo.getCollectDepts();
            // Shows finished against total departments: 3 done out of 5 collect departments gives
            // "(3/5)". A null department list counts as 0.
            String deptSize = "(" + mgrInfo.getDoneDeptNum() + "/"
                    + (depts == null ? 0 : depts.size()) + ")";
            tvCount.setText(deptSize);
            tvMeetingName.setText(mgrInfo.getMeetingTitle());
            MeetingTopicCommonUser sponsor = mgrInfo.getCreator();
            // getCreator() must return a non-null user because its name is read directly.
            tvSponsor.setText(sponsor.getName());
            StringBuilder depName = new StringBuilder();
            // Joins department names with commas: A and B build "A,B,", and the trailing comma is
            // then removed to give "A,B". The emptiness check keeps deleteCharAt from running on
            // an empty builder, so a row with no departments shows an empty string.
            if (!CollectionUtils.isEmpty(depts)) {
                for (MeetingTopicCommonDept dept : depts) {
                    depName.append(dept.getName()).append(",");
                }
                depName.deleteCharAt(depName.length() - 1);
            }
            tvObject.setText(depName.toString());
            tvTime.setText(IssueTopicUtils.formatTime(mgrInfo.getMeetingTime()));

            // Listeners are replaced on every bind so that a recycled holder opens the record it
            // currently shows. The debouncing listener filters out rapid repeat clicks.
            tvApply.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    IssueApplyActivity.start(context, mgrInfo.getTopicCollectId());
                }
            });
            tvDetail.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The true flag opens the detail screen as admin; the normal holder passes
                    // false.
                    IssueCollectDetailActivity.startAsAdmin(context, mgrInfo.getTopicCollectId(), true);
                }
            });
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_convener)
        TextView tvConvener;
        @BindView(R.id.tv_meeting_time)
        TextView tvMeetingTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_collect_time)
        TextView tvCollectTime;
        @BindView(R.id.tv_declare)
        TextView tvDeclare;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TopicCollectBasicInfo basicInfo) {
            tvTitle.setText(basicInfo.getMeetingTitle());
            // Only status 12 counts as uploaded and gets the green label. Every other value shows
            // the orange not-uploaded label.
            if (basicInfo.getCollectStatus() == 12) {
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_label_green));
                tvStatus.setText(R.string.issue_uploaded);
                tvStatus.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
            } else {
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_label_orange));
                tvStatus.setText(R.string.issue_not_upload);
                tvStatus.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_a_orange));
            }
            MeetingTopicCommonUser convener = basicInfo.getConvener();
            // getConvener() must be non-null because its name is read directly.
            tvConvener.setText(convener.getName());
            tvMeetingTime.setText(IssueTopicUtils.formatTime(basicInfo.getMeetingTime()));
            tvCollectTime.setText(IssueTopicUtils.formatTime(basicInfo.getCreateTime()));

            tvDeclare.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    IssueDeclareActivity.startCreateFromCollect(context, basicInfo.getTopicCollectId());
                }
            });
            tvDetail.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    IssueCollectDetailActivity.startAsAdmin(context, basicInfo.getTopicCollectId(), false);
                }
            });
        }
    }

    /**
     * Ignored in normal mode, so the admin list only grows while it is displayed. The stored list
     * must be non-null and support addAll.
     */
    public void addMgrInfos(List<TopicCollectMgrBasicInfo> infos) {
        if (admin) {
            this.mgrInfos.addAll(infos);
            notifyDataSetChanged();
        }
    }

    public void addBasicInfos(List<TopicCollectBasicInfo> infos) {
        if (!admin) {
            this.basicInfos.addAll(infos);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties both lists, so each must be non-null. No change notification is sent here, so the
     * displayed rows update only on a later notify call.
     */
    public void clearItems() {
        this.mgrInfos.clear();
        this.basicInfos.clear();
    }

    public List<TopicCollectMgrBasicInfo> getMgrInfos() {
        return mgrInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType in admin mode; any other value inflates the normal
        // row.
        if (viewType == 1) {
            return new AdminViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_issue_collect_list_admin, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_issue_collect_list_normal, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, chooses which list is read. The position stays
        // within that list because getItemCount reports the size of the same list.
        if (holder instanceof AdminViewHolder) {
            AdminViewHolder adminViewHolder = (AdminViewHolder) holder;
            adminViewHolder.bind(mgrInfos.get(position));
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.bind(basicInfos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list for the current mode and treats a null list as empty.
        return admin ? (mgrInfos != null ? mgrInfos.size() : 0) :
                (basicInfos != null ? basicInfos.size() : 0);
    }

    // view type 1 is the admin row, 2 the normal row
    @Override
    public int getItemViewType(int position) {
        return admin ? 1 : 2;
    }
}
