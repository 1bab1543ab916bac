/*
 * Shows the chosen meeting topics as a numbered, reorderable list in which each row can be
 * deleted. The list passed in is changed in place: drag moves swap entries through onItemMove, and
 * the delete icon removes entries, so the caller's list reflects the new order and contents. Row
 * numbers are derived from the adapter position at bind time.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.draghelper.ItemTouchHelperAdapter;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.uban.R;

import java.util.Collections;
import java.util.List;

/**
 * selected topic list adp
 */
public class SelectIssueAdapter extends RecyclerView.Adapter<SelectIssueAdapter.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Shared with the caller and with the inner ViewHolder, which removes entries from it
     * directly. It may be null, and getItemCount then treats the list as empty.
     */
    private List<MeetingInviteTopicInfoVo> issues;
    private Context context;

    public SelectIssueAdapter(List<MeetingInviteTopicInfoVo> issues, Context context) {
        this.issues = issues;
        this.context = context;
    }

    public void setIssues(List<MeetingInviteTopicInfoVo> issues) {
        this.issues = issues;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_issue_select, parent, false));
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        viewHolder.bindTopic(issues.get(position));
    }

    @Override
    public int getItemCount() {
        return issues == null ? 0 : issues.size();
    }

    /**
     * Swaps only the two given positions; for example, from 2 to 3 exchanges those two topics.
     * Returning true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(issues, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Swipe dismissal leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fi_delete)
        FontIcon fiDelete;
        @BindView(R.id.fi_drag)
        FontIcon fiDrag;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTopic(MeetingInviteTopicInfoVo issue) {
            // Numbers start at 1, so the row at adapter position 0 shows issue_number formatted
            // with 1.
            tvNumber.setText(context.getString(R.string.issue_number, getAdapterPosition() + 1));
            tvTitle.setText(issue.getTopicTitle());
            fiDelete.setOnClickListener(this::onDeleteClicked);
        }

        /**
         * Removes the entry at the row's current adapter position, then rebinds all rows so later
         * rows are renumbered. Deleting position 1 of three, for example, makes the former third
         * topic show number 2.
         */
        private void onDeleteClicked(View view) {
            int pos = getAdapterPosition();
            issues.remove(pos);
            notifyDataSetChanged();
        }
    }
}
