/*
 * Shows organisation announcements as RecyclerView rows, styled by whether each one has been read.
 * The adapter keeps the caller's list and listeners as given. onBindViewHolder stores the bound
 * entity as the row root's tag and sets the shared click and long-click listeners on that root, so
 * a listener finds the tapped announcement through the tag. The nested holder looks up the row's
 * subviews once per inflated row, and binding then only changes their text, colors and visibility.
 */
package com.belrebex.qoffice.biz.announcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.ysx.R;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Assigned as passed, without a copy, so changes the caller makes appear only after the
     * adapter is told to refresh.
     */
    private List<OrgAnnouEntity> items;
    /**
     * One listener instance is shared by all rows; it receives the clicked row root, whose tag
     * holds that row's OrgAnnouEntity.
     */
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;

    public SignAdapter(Context context, List<OrgAnnouEntity> items
            , View.OnClickListener itemClickListener
            , View.OnLongClickListener itemLongClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignViewHolder(LayoutInflater.from(context).inflate(R.layout.sign_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns SignViewHolder, so every holder bound here passes
        // this check.
        if (holder instanceof SignViewHolder) {
            SignViewHolder signHolder = (SignViewHolder) holder;
            OrgAnnouEntity entity = items.get(position);
            // Tag and listeners are reset on every bind because a recycled holder may have shown a
            // different position before.
            signHolder.itemRoot.setTag(entity);
            signHolder.itemRoot.setOnClickListener(itemClickListener);
            signHolder.itemRoot.setOnLongClickListener(itemLongClickListener);
            // Read rows gray out all text, hide the unread flag and show the arrow and press flag.
            // Unread rows reverse those visibilities and use darker colors. Both branches set
            // every one of these views, so a recycled row never keeps the previous item's styling.
            if (entity.getReadType()) {//已阅
                signHolder.flagView.setVisibility(View.GONE);
                signHolder.arrowView.setVisibility(View.VISIBLE);
                signHolder.titleImagePressFlagView.setVisibility(View.VISIBLE);
                signHolder.titleView.setTextColor(context.getResources().getColor(R.color.c_gray3));
                signHolder.timeView.setTextColor(context.getResources().getColor(R.color.c_gray3));
                signHolder.nameView.setTextColor(context.getResources().getColor(R.color.c_gray3));
                signHolder.contentView.setTextColor(context.getResources().getColor(R.color.c_gray3));
                signHolder.attachmentCountView.setTextColor(context.getResources().getColor(R.color.c_gray3));
            } else {
                signHolder.flagView.setVisibility(View.VISIBLE);
                signHolder.titleImagePressFlagView.setVisibility(View.GONE);
                signHolder.arrowView.setVisibility(View.GONE);
                signHolder.titleView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
                signHolder.timeView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                signHolder.nameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                signHolder.contentView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
                signHolder.attachmentCountView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            }
            signHolder.titleView.setText(entity.getTitle());
            signHolder.timeView.setText(TimeFormatter.formatMonthDayTime(entity.getTime()));
            signHolder.nameView.setText(entity.getPublishUser());
            // Null or empty content hides the description line completely rather than leaving a
            // blank gap.
            if (TextUtils.isEmpty(entity.getContent())) {
                signHolder.contentView.setVisibility(View.GONE);
            } else {
                signHolder.contentView.setVisibility(View.VISIBLE);
                signHolder.contentView.setText(entity.getContent());
            }
            // The attachment line shows only when the count string parses to a positive int. For
            // example "3" shows the icon and the formatted text, while "0", "abc" or an empty
            // value hide both the icon and the text.
            if (!TextUtils.isEmpty(entity.getCount())) {
                int count = 0;
                try {
                    count = Integer.parseInt(entity.getCount());
                } catch (Throwable t) {
                    // an unparsable count is treated as no attachments
                }
                if (count > 0) {
                    signHolder.attachmentCountView.setVisibility(View.VISIBLE);
                    signHolder.attachmentIconView.setVisibility(View.VISIBLE);
                    // The raw count string is formatted rather than the parsed int, so the text
                    // shows exactly what the entity holds.
                    signHolder.attachmentCountView.setText(context.getString(R.string.anno_attachment_count, entity.getCount()));
                } else {
                    signHolder.attachmentCountView.setVisibility(View.GONE);
                    signHolder.attachmentIconView.setVisibility(View.GONE);
                }
            } else {
                signHolder.attachmentCountView.setVisibility(View.GONE);
                signHolder.attachmentIconView.setVisibility(View.GONE);
            }
            // Without an image URL the row shows the bundled default background, so a recycled row
            // does not keep the previous item's image.
            if (TextUtils.isEmpty(entity.getImageUrl())) {
                signHolder.imageView.setImageResource(R.drawable.ann_bg);
            } else {
                signHolder.imageView.setImageURI(entity.getImageUrl());
            }

        }
    }



    @Override
    public int getItemCount() {
        if (!CollectionUtils.isEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the subview lookups so that each bind does not search the row's view tree again.
     */
    class SignViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        View flagView;
        TextView titleView;
        TextView timeView;
        TextView contentView;
        TextView nameView;
        View attachmentIconView;
        TextView attachmentCountView;
        SimpleDraweeView imageView;
        View titleImagePressFlagView;
        View arrowView;

        public SignViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            flagView = itemView.findViewById(R.id.flag);
            titleView = (TextView) itemView.findViewById(com.belrebex.uban.R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            contentView = (TextView) itemView.findViewById(R.id.content);
            nameView = (TextView) itemView.findViewById(R.id.name);
            attachmentIconView = itemView.findViewById(R.id.attachment_icon);
            attachmentCountView = (TextView) itemView.findViewById(R.id.attachment_count);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            titleImagePressFlagView = itemView.findViewById(R.id.title_image_pressflag);
            arrowView = itemView.findViewById(R.id.arrow_v);
        }
    }
}
