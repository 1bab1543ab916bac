/*
 * Shows meetings in a RecyclerView as single title rows and opens the meeting reminder detail
 * screen for the tapped row. onCreateViewHolder inflates the shared portal news row layout.
 * onBindViewHolder hands the meeting at that position to the holder. The holder then sets the
 * title and a click listener that passes the meeting's bid on.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.biz.main.model.MeetingVo;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.R;

import java.util.List;

public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.ViewHolder> {

    private Context context;
    private List<MeetingVo> meetings;

    public MeetingAdapter(Context context, List<MeetingVo> meetings) {
        this.context = context;
        this.meetings = meetings;
    }

    @Override
    public MeetingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MeetingAdapter.ViewHolder holder, int position) {
        holder.bind(meetings.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        // onBindViewHolder has no null check, but RecyclerView only asks it for positions below
        // this count.
        return meetings == null ? 0 : meetings.size();
    }

    public ViewHolder createView(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_portal_news, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news)
        TextView mTvNews;
        @BindView(R.id.rl_root)
        View mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MeetingVo meetingVo) {
            mTvNews.setText(meetingVo.getTitle());
            // The listener is replaced on every bind, so a recycled row opens the meeting it now
            // shows and not an earlier one.
            mRlRoot.setOnClickListener(v -> openDetail(meetingVo, v));
        }

        private void openDetail(MeetingVo meetingVo, View v) {
            // The detail screen is started with the adapter's context, not with the clicked view's
            // context.
            MeetRemindDetailActivity.start(context, meetingVo.getBid());
        }
    }
}
