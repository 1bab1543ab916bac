/*
 * Shows a list of users as a row of at most six cells, each row built by MViewHolder from
 * item_admin. getItemCount caps the count and records in the shared overflow flag whether users
 * were cut off, and bindHolder reads that flag to turn the final cell into a "more" button instead
 * of a user. Binding therefore relies on getItemCount having run for the current list first. Any
 * cell, user or "more", opens DiskSpaceAdminList with the full list.
 */
package com.belrebex.qoffice.biz.clouddisk.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.clouddisk.index.DiskSpaceAdminList;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class DiskSpaceAdminAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<UserVo> users = new ArrayList<>();

    public DiskSpaceAdminAdapter(Context context, ArrayList<UserVo> users) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so later changes to it show up after
        // a notify call.
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    public MViewHolder createHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_admin, parent, false);
        return new MViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((MViewHolder) holder,position);

    }

    public void bindHolder(MViewHolder holder,final int position){
        // Example: 8 users gives a count of 6 with overflow true, so position 5 shows the more
        // button and positions 0 to 4 show the first five users.
        if(overflow && position==getItemCount()-1){
            holder.tvName.setVisibility(View.GONE);
            holder.imgAvatar.setVisibility(View.GONE);
            holder.moreBtn.setVisibility(View.VISIBLE);
        }else {
            // Visibility is set on both branches because recycled holders may still show the other
            // cell type.
            UserVo userVo = users.get(position);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(userVo.name);
            holder.imgAvatar.setVisibility(View.VISIBLE);
            holder.imgAvatar.setOrgUserAvatar(userVo.name, String.valueOf(userVo.uid));
            holder.moreBtn.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole users list, including those not shown.
                DiskSpaceAdminList.start(context,users);
            }
        });
    }

    private boolean overflow=false;

    @Override
    public int getItemCount() {
        // Reset on every call so a list that shrinks to five or fewer stops showing the more cell;
        // for example, 3 users return 3 with overflow false.
        overflow=false;
        if(CollectionUtils.isNotEmpty(users)){
            if(users.size()>5){
                overflow=true;
                // Five users plus one more cell.
                return 6;
            }else {
                return users.size();
            }
        }
        return 0;
    }


    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_btn)
        FontIcon moreBtn;
        @BindView(com.belrebex.ysx.R.id.img_avatar)
        AvatarImageView imgAvatar;
        @BindView(com.belrebex.ysx.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
