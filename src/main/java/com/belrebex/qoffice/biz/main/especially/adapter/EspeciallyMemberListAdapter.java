/*
 * Shows MemberVo entries as rows with avatar and name in a RecyclerView and reports taps and long
 * presses on a row to a MemberActionListener. The list can be replaced with setMembers or shrunk
 * with removeMember, and both redraw every row. An outside empty view is shown or hidden as a side
 * effect of getItemCount, so its state follows each count query rather than each data change.
 */
package com.belrebex.qoffice.biz.main.especially.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class EspeciallyMemberListAdapter extends RecyclerView.Adapter<EspeciallyMemberListAdapter.ViewHolder> {
    private Context context;
    /**
     * The list passed in is kept, not copied, so removeMember also changes the caller's list.
     */
    private List<MemberVo> members;
    private MemberActionListener listener;
    /**
     * Must not be null, because getItemCount sets its visibility on every call.
     */
    private View emptyView;

    @Override
    public EspeciallyMemberListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EspeciallyMemberListAdapter.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public EspeciallyMemberListAdapter(Context context, List<MemberVo> members,
                                       View emptyView,
                                       MemberActionListener listener) {
        this.context = context;
        this.members = members;
        this.listener = listener;
        this.emptyView = emptyView;
    }

    public void setMembers(List<MemberVo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    /**
     * For an empty held list this returns a new empty list, so adding to the result then does not
     * reach the adapter; otherwise the held list itself is returned.
     */
    public List<MemberVo> getMembers() {
        if (CollectionUtils.isEmpty(members)) {
            return new ArrayList<>();
        }
        return members;
    }

    /**
     * List.remove matches by equals; a member not in the list leaves it unchanged but still
     * redraws every row.
     */
    public void removeMember(MemberVo member) {
        this.members.remove(member);
        notifyDataSetChanged();
    }

    public EspeciallyMemberListAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_4, parent,false);
        return new EspeciallyMemberListAdapter.ViewHolder(view);
    }

    public void bindItemViewHolder(EspeciallyMemberListAdapter.ViewHolder holder, int position) {
        final MemberVo member = members.get(position);
        // A null entry returns before anything is set, so a recycled row keeps the content and
        // handlers of whatever it showed before.
        if (member == null) {
            return;
        }
        holder.avatar.setOrgUserAvatar(member.getName(), member.getUid());
        holder.tvTitle.setText(member.getName());
        if (listener != null) {
            // The debouncing listener ignores further clicks until the current one has been
            // handled, so a quick double tap reports one click.
            holder.item.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The member captured here is the one bound at this position, not looked up
                    // again at click time.
                    listener.onMemberClick(member);
                }
            });
            holder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onMemberLongClick(member);
                    // The long press is consumed, so the click does not also open the person.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: after removeMember takes the last entry, the next count query returns 0 and
        // makes the empty view visible.
        if (CollectionUtils.isEmpty(members)) {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        } else {
            emptyView.setVisibility(View.GONE);
            return members.size();
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinding class and must
     * not be used before the constructor returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.img_avatar)
        AvatarImageView avatar;
        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView tvTitle;
        @BindView(com.belrebex.ysx.R.id.line)
        View line;
        @BindView(R.id.item_layout)
        View item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound MemberVo for a row tap or long press; it is only attached when the
     * adapter was given a non-null listener.
     */
    public interface MemberActionListener {
        void onMemberClick(MemberVo member);

        void onMemberLongClick(MemberVo member);
    }
}
