/*
 * Shows the shared cloud-disk spaces in a RecyclerView and lets them be reordered by dragging. The
 * caller passes in a list it owns. The adapter reads that list by position and swaps entries in
 * place in onItemMove, so the owner sees the new order without any copy. Each row reports taps to
 * an OnItemActionListener. A touch-down hands the holder to the OnStartDragListener once one is
 * set. mode and each item's optType decide how a row's buttons, opacity and background are set up.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.draghelper.ItemTouchHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.ItemTouchHelperViewHolder;
import com.belrebex.component.widget.recyclerview.draghelper.OnStartDragListener;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.uban.R;

import java.util.List;

public class ShareFileAdapter1 extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    private Context context;
    private ShareFileAdapter1.OnItemActionListener listener;
    /**
     * Fixed by the caller. The value 0 has its own branch in bindItemHolder, 1 leaves rows
     * untouched, and any other value falls to the default branch.
     */
    private int mode;
    /**
     * This is the caller's list instance, not a copy. onItemMove reorders it in place.
     */
    List<CloudDiskSpaceVo> items;
    private boolean editMode;
    /**
     * Null until setDragListener is called. While it is null, touches never start a drag.
     */
    private OnStartDragListener dragListener;
    private long orgId;

    public ShareFileAdapter1(Context context, ShareFileAdapter1.OnItemActionListener listener, int mode, long orgId, List<CloudDiskSpaceVo> items) {
        this.context = context;
        this.orgId = orgId;
        this.listener = listener;
        this.mode = mode;
        this.items = items;
    }

    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Rebinds every row because edit mode changes how each row's buttons are set up.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public ShareFileAdapter1.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ShareFileAdapter1.ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.disk_share_item, parent, false));
    }

    /**
     * Finds each child view by id on every bind instead of caching it in the holder. The touch
     * listener is attached again each time so that it captures the holder now showing this
     * position.
     */
    public void bindItemHolder(final ShareFileAdapter1.ItemViewHolder holder, int position) {
        final CloudDiskSpaceVo vo = this.items.get(position);
        holder.itemView.findViewById(com.belrebex.ysx.R.id.root_layout).setOnTouchListener((view, motionEvent) ->
                onItemTouch(holder, view, motionEvent)
        );

        TextView titleTv = holder.itemView.findViewById(com.belrebex.mail.R.id.title_tv);
        titleTv.setText(vo.getName());

        TextView tvSize = holder.itemView.findViewById(R.id.size_tv);
        // formatSize turns the value from getStorageSize into the display text for the size
        // column.
        tvSize.setText(FileUtil.formatSize(vo.getStorageSize()));
        TextView tvName = holder.itemView.findViewById(com.belrebex.mail.R.id.name_tv);
        tvName.setText(vo.getCreatorName());

        FileIcon icon = holder.itemView.findViewById(com.belrebex.ysx.R.id.icon);
        View rootLayout = holder.itemView.findViewById(com.belrebex.ysx.R.id.root_layout);

        icon.setIcon(com.belrebex.ysx.R.string.icon_font_wenjianjia);
        icon.setIconColor(com.belrebex.ysx.R.color.c_a_yellow);
        icon.setHaveBg(false);

        // The item click is set before the branches below because the default mode branch may take
        // it away again for rows it dims.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (null != listener) {
                    listener.onItemClick5(vo);
                }
            }
        });

        FontIcon more = holder.itemView.findViewById(com.belrebex.ysx.R.id.more_icon);
        CustomizedButton settingBtn = holder.itemView.findViewById(R.id.setting_btn);
        // In edit mode the more icon loses its listener and stops being clickable, so a tap during
        // reordering cannot open its menu.
        if (this.editMode) {
            more.setOnClickListener(null);
            more.setClickable(false);
            more.setVisibility(View.GONE);
            more.setText(com.belrebex.ysx.R.string.icon_font_fuwuhaojianpangengduo);
            settingBtn.setVisibility(View.GONE);
        } else {
            int optType = vo.getOptType();
            // In mode 0, items with optType 1 or 2 get a settings button that calls
            // onSettingClick. Every other optType gets a more icon that calls onMoreClick.
            if (this.mode == 0) {
                if (optType == 1 || optType == 2) {
                    more.setVisibility(View.GONE);
                    settingBtn.setVisibility(View.GONE);

                    settingBtn.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            if (null != listener) {
                                listener.onSettingClick(vo);
                            }
                        }
                    });
                } else {
                    settingBtn.setVisibility(View.GONE);
                    more.setVisibility(View.GONE);
                    more.setText(com.belrebex.ysx.R.string.icon_font_gengduo2);
                    more.setOnClickListener(new DebouncingOnClickListener() {
                        public void doClick(View v) {
                            if (listener != null) {
                                listener.onMoreClick(vo);
                            }

                        }
                    });
                }
            } else {
                more.setVisibility(View.GONE);
                settingBtn.setVisibility(View.GONE);
                // Mode 1 leaves the row unchanged. Any other non-zero mode dims rows by optType.
                // For example, mode 2 with optType 3 gives alpha 0.5, no background and no item
                // click, while optType 1 gives alpha 1.0 and the white_item_click background.
                switch (this.mode) {
                    case 1:
                        break;
                    default:
                        // Items the user cannot operate on are dimmed and not clickable
                        if (optType != 1 && optType != 2) {
                            holder.itemView.setAlpha(0.5F);
                            rootLayout.setBackgroundDrawable(null);
                            holder.itemView.setOnClickListener(null);
                        } else {
                            // Alpha is set back to 1.0 because a recycled holder may still be
                            // dimmed from an earlier item. The click listener needs no restoring,
                            // since it is set again near the top of each bind.
                            holder.itemView.setAlpha(1.0F);
                            rootLayout.setBackgroundDrawable(ContextCompat.getDrawable(this.context, com.belrebex.ysx.R.drawable.white_item_click));
                        }
                }
            }
        }

    }

    // Starts a drag as soon as the item is touched down
    private boolean onItemTouch(ShareFileAdapter1.ItemViewHolder holder, View view, MotionEvent motionEvent) {
        // After masking off the pointer-index bits, action 0 is MotionEvent.ACTION_DOWN.
        if (this.dragListener != null && MotionEventCompat.getActionMasked(motionEvent) == 0) {
            this.dragListener.onStartDrag(holder);
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return CollectionUtils.isNotEmpty(this.items) ? this.items.size() : 0;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The shared list is changed in place so that the owner sees the new order.
        // notifyItemMoved animates the same move on screen.
        CollectionUtils.swap(this.items, fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    public interface OnItemActionListener {
        void onSettingClick(CloudDiskSpaceVo vo);

        void onItemClick5(CloudDiskSpaceVo vo);

        void onMoreClick(CloudDiskSpaceVo vo);
    }

    /**
     * The selection and clear hooks do nothing, so a dragged row gets no extra highlight from its
     * holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates an ItemViewHolder.
        this.bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }
}
