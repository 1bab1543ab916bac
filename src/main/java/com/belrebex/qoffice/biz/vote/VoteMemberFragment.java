/*
 * Shows vote members as a five-column grid of avatar-and-name cells, and opens a member's detail
 * page when a cell is tapped. onCreate works out one square cell size from the screen width.
 * onCreateView then builds the RecyclerView and its adapter. The adapter reads the fragment's own
 * users list, which setUsers refills, so members given before the view exists still show once it
 * is built.
 */
package com.belrebex.qoffice.biz.vote;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class VoteMemberFragment extends BaseFragment {

    private RecycleAdapter adapter;
    private List<VoteUser> users = new ArrayList<>();
    /**
     * Side length in pixels of each square avatar. It is set once in onCreate and applied to every
     * bound cell.
     */
    private int itemSize;

    public static VoteMemberFragment newInstance() {
        return new VoteMemberFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.group_member_margin);
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.group_member_padding);
        // The 10 paddings are two per column across five columns. For example, width 1080, margin
        // 16 and padding 8 give 1080 - 32 - 80 = 968. Integer division by 5 then gives 193,
        // dropping the .6.
        int realWidth = screenWidth - 2 * margin - 10 * padding;
        itemSize = realWidth / 5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRecyclerView(getActivity());
    }

    /**
     * This is the only place the adapter is assigned, so setUsers cannot notify anything before
     * the view is built.
     */
    public RecyclerView createRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        adapter = new RecycleAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        return recyclerView;
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the grid. A null argument
     * makes addAll throw NullPointerException.
     */
    public void setUsers(List<VoteUser> users) {
        this.users.clear();
        this.users.addAll(users);
        // Before createRecyclerView runs, the data is only stored. The adapter reads it when it is
        // created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected class RecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public RecycleAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(com.belrebex.uban.R.layout.vote_member_item, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            AvatarImageView avatarImageView = itemView.findViewById(com.belrebex.uban.R.id.group_member_avatar);
            TextView nameView = itemView.findViewById(com.belrebex.uban.R.id.group_member_name);
            nameView.setVisibility(View.VISIBLE);
            avatarImageView.setVisibility(View.VISIBLE);
            VoteUser user = users.get(position);
            //防止有些头像长宽值不一致
            ViewGroup.LayoutParams imageLp = avatarImageView.getLayoutParams();
            // Width and height both come from itemSize, so each avatar is a square sized to one
            // grid column.
            imageLp.width = itemSize;
            imageLp.height = itemSize;
            avatarImageView.setLayoutParams(imageLp);
            avatarImageView.setOrgUserAvatar(user.name, user.uid);
            nameView.setText(user.name);
            // The position stored here is read back by onClick to find the tapped member.
            itemView.setTag(position);
            itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            // The stored position is checked against the current list size. setUsers can shrink
            // the list after the tag was set.
            if (pos >= 0 && pos < users.size()) {
                VoteUser user = users.get(pos);
                PersonDetailActivity.start(getActivity(), user.name, user.uid, "", ContactSource.SOURCE_NULL);
            }
        }

        class MemberViewHolder extends RecyclerView.ViewHolder {
            public MemberViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
