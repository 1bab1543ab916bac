/*
 * Fills a list of vote rows from a list of VoteVo objects. getView inflates or recycles a row,
 * stores its ViewHolder in the view's tag, and sets the title, creator name, end time, avatar and
 * a status label. The status label comes from the code returned by VoteStatusResolver. Row clicks
 * and long clicks are passed to the VoteItemListener with that row's vote. Only the first row can
 * show either the header or a link that opens the vote history screen.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.status.VoteStatusResolver;
import com.belrebex.qoffice.biz.vote.votelist.VoteListActivity;
import com.belrebex.uban.R;

import java.util.List;

public class VoteCenterAdapter extends BaseAdapter {
    private Context context;
    private List<VoteVo> votes;
    /**
     * Chooses what row 0 shows: true shows the header, false shows the history link.
     */
    private boolean showHeader;
    /**
     * May be null; the click handlers then do nothing except return true from a long click.
     */
    private VoteItemListener listener;

    public interface VoteItemListener {
        void onVoteClick(VoteVo vote);

        void onVoteLongClick(VoteVo vote);
    }

    public VoteCenterAdapter(Context context, boolean showHeader,
                             List<VoteVo> votes, VoteItemListener listener) {
        this.context = context;
        this.votes = votes;
        this.showHeader=showHeader;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the list view can render before any data
        // arrives.
        if (CollectionUtils.isEmpty(votes)) {
            return 0;
        }
        return votes.size();
    }

    @Override
    public Object getItem(int position) {
        return getVote(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    public VoteVo getVote(int position) {
        // Only the upper bound is checked: with 5 votes, getVote(5) returns null rather than
        // throwing.
        if (position >= getCount()) {
            return null;
        }
        return this.votes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the list directly, not through getVote, so it relies on the list view asking only
        // for positions below getCount().
        final VoteVo vote = this.votes.get(position);

        ViewHolder holder;
        final ViewHolder finalHolder;
        // A recycled row already carries its holder in its tag, so the lookups run once per
        // inflated view.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.vote_center_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row sets both visibilities explicitly, because a recycled row 0 could otherwise
        // keep its header or history link at another position.
        if (position == 0) {
            if(showHeader){
                holder.header.setVisibility(View.VISIBLE);
                holder.historyLayout.setVisibility(View.GONE);
            }else{
                holder.header.setVisibility(View.GONE);
                holder.historyLayout.setVisibility(View.VISIBLE);
                // A new debounced listener is attached each time row 0 is bound without a header.
                // It replaces any listener set on an earlier bind.
                holder.historyLayout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        VoteListActivity.startHistory(context);
                    }
                });
            }

        } else {
            holder.header.setVisibility(View.GONE);
            holder.historyLayout.setVisibility(View.GONE);
        }
        // An optType of 0 shows the plain subject. Any other value puts the have_img string in
        // front of the subject.
        holder.title.setText(vote.getOptType() == 0 ? vote.getSubject()
                : context.getString(com.belrebex.ysx.R.string.have_img) +vote.getSubject());
        // The logged-in user's id is the receiver of equals, so a vote whose user id is null shows
        // the creator's name, not the created-by-me text.
        if (AccountManager.getInstance().getUserId().equals(vote.getUserId())) {
            holder.name.setText(com.belrebex.ysx.R.string.vote_create_by_me);
        } else {
            holder.name.setText(AppUtils.ellipsize(vote.getUserName()));
        }
        holder.endTime.setText(context.getString(com.belrebex.ysx.R.string.vote_end_time1,
                DateTimeUtils.formatDateTime(vote.getEndTime())));

        // Each handled code sets the read marker, the row background and the status label
        // together. For any other code these views keep whatever state they already have.
        switch (VoteStatusResolver.resolveStatus(vote)) {
            case 1:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources()
                        .getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_processing));
                holder.status.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_success));
                break;
            case 2:
                // Only this code shows the read marker and the yellowish background. The click
                // handler below switches both back to the white background.
                holder.readStatus.setVisibility(View.VISIBLE);
                holder.haveVote.setBackgroundDrawable(context.getResources()
                        .getDrawable(com.belrebex.ysx.R.drawable.yellowish_item_click));
                // Within this code, a vote status of 1 shows the ended label in gray. Any other
                // vote status shows the not-voted label in the success color.
                if (vote.getVoteStatus() == 1) {
                    holder.status.setText(context.getString(R.string.vote_status_over));
                    holder.status.setTextColor(context.getResources().getColor(R.color.c_gray4));
                } else {
                    holder.status.setText(context.getString(R.string.vote_status_unvote));
                    holder.status.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_success));
                }
                break;
            case 3:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources()
                        .getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_over));
                holder.status.setTextColor(context.getResources().getColor(R.color.c_gray4));
                break;
            case 5:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources()
                        .getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_have_vote));
                holder.status.setTextColor(context.getResources().getColor(R.color.c_gray4));
                break;
            case 6:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources()
                        .getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_unvote));
                holder.status.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_success));
                break;
            default:
                break;
        }

        holder.avatar.setOrgUserAvatar(vote.getUserName(), vote.getUserId());

        // The click listener needs a final reference to the holder, because holder is assigned in
        // two branches.
        finalHolder = holder;
        convertView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onVoteClick(vote);
                    // The marker is cleared only on this row's views and only when a listener
                    // exists. Nothing here changes the vote object, so a later rebind of the same
                    // vote can show the marker again.
                    if (finalHolder.readStatus.getVisibility() == View.VISIBLE) {
                        finalHolder.readStatus.setVisibility(View.GONE);
                        finalHolder.haveVote.setBackgroundDrawable(context.getResources()
                                .getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
                    }
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                if (listener != null) {
                    listener.onVoteLongClick(vote);
                }
                // Returning true consumes the long press, so no normal click follows it, even when
                // there is no listener.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Field names must match the generated binding class, which assigns and clears each field by
     * name.
     */
    static class ViewHolder {
        @BindView(R.id.read_status)
        ImageView readStatus;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.have_vote)
        LinearLayout haveVote;
        @BindView(com.belrebex.ysx.R.id.name)
        TextView name;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.status)
        TextView status;
        @BindView(com.belrebex.ysx.R.id.img_avatar)
        AvatarImageView avatar;
        @BindView(R.id.see_history_layout)
        View historyLayout;
        @BindView(R.id.header)
        View header;

        ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so these views are never unbound
            // explicitly.
            ButterKnife.bind(this, view);
        }
    }
}
