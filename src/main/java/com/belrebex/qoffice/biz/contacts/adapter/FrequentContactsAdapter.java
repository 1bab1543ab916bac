/*
 * Shows frequent contacts as a horizontal strip of fixed-width cells: one cell per user, followed
 * by an add cell and a delete cell, or only an add cell when there are no users. Binding chooses
 * the kind of cell from the position relative to getItemCount, so the user list and the count must
 * agree. Add and delete taps go to the caller's ItemActionListener. A tap on a user logs two click
 * events and opens that person's detail page.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.Collection;
import java.util.List;

public class FrequentContactsAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Width in pixels that every bind gives to the cell's layout params.
     */
    private int itemWidth;

    /**
     * Held by reference, so the adapter must be notified after the caller changes this list.
     */
    private List<FrequentUserVo> users;

    /**
     * May be null; every click handler checks for null before calling it.
     */
    private ItemActionListener listener;

    public interface ItemActionListener {
        void onDeleteClick();

        void onAddClick();
    }

    public FrequentContactsAdapter(Context context, List<FrequentUserVo> users, int itemWidth, ItemActionListener listener) {
        this.context = context;
        this.users = users;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }


    /**
     * ButterKnife fills these fields in the constructor from ids in the inflated row; the ids come
     * from two different resource classes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        @BindView(com.belrebex.ysx.R.id.img_avatar)
        AvatarImageView imgAvatar;

        @BindView(com.belrebex.ysx.R.id.tv_name)
        TextView tvName;

        @BindView(R.id.size_tv)
        TextView tvSize;

        @BindView(com.belrebex.ysx.R.id.add_btn)
        FontIcon addBtn;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout params are not applied; bind
        // sets the item layout's width itself instead.
        View convertView = LayoutInflater.from(context).inflate(R.layout.tab_item_frequent, null);
        ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // -2 is WRAP_CONTENT for the height, while the width is the same for every cell.
        LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(itemWidth, -2);
        holder.itemLayout.setLayoutParams(itemLayoutParam);
        // With 3 users the count is 5: position 4 is the delete cell, position 3 is the add cell,
        // and positions 0 to 2 are the users.
        if (CollectionUtils.isNotEmpty(users) && position == getItemCount() - 1) {
            holder.imgAvatar.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.VISIBLE);
            holder.addBtn.setText(com.belrebex.ysx.R.string.icon_font_qun_yichu);
            holder.tvName.setText(R.string.contacts_tab_del_user);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                }
            });
        } else if (CollectionUtils.isNotEmpty(users) && position == getItemCount() - 2) {
            holder.imgAvatar.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.VISIBLE);
            holder.addBtn.setText(com.belrebex.ysx.R.string.icon_font_tianjia);
            holder.tvName.setText(R.string.contacts_tab_add_user);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else if (CollectionUtils.isEmpty((Collection) users) && position == getItemCount() - 1) {
            holder.imgAvatar.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.VISIBLE);
            holder.addBtn.setText(com.belrebex.ysx.R.string.icon_font_tianjia);
            holder.tvName.setText(R.string.contacts_tab_add_user);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            // Reached only for positions before the two trailing cells, so the index always falls
            // inside the user list.
            final FrequentUserVo user = users.get(position);
            holder.imgAvatar.setVisibility(View.VISIBLE);
            holder.addBtn.setVisibility(View.GONE);
            // The fallback name is written into the shared user object itself, so later binds and
            // the detail page see it too.
            if (TextUtils.isEmpty(user.name)) {
                user.name = context.getString(R.string.contacts_unknown_user);
            }
            holder.tvName.setText(user.name);
            holder.imgAvatar.setOrgUserAvatar(user.name, user.uid);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfficeEvents.onEvent(ClickEvents.commonConnectorClick);
                    OfficeEvents.onEvent(ClickEvents.contactsCommonContactClick);
                    // The uid is turned into a string for the detail page.
                    PersonDetailActivity.start(context, user.name, user.uid + "", user.mobile, ContactSource.SOURCE_NULL);
                }
            });
        }
    }

    // Users plus an "add" and a "delete" entry; only the "add" entry when there are no users
    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty((Collection) users)) {
            return 1;
        }
        return users.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
