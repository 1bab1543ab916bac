/*
 * Shows a reorderable list of SmileManagerVo items, each row with an image, a title and a drag
 * handle. Touching a row's handle passes that holder to the supplied OnStartDragListener so a drag
 * can begin. Moves then arrive through onItemMove, which reorders the backing list in place,
 * updates the RecyclerView and saves the new order through TextFormatUtils. The list passed to the
 * constructor is the one that gets reordered.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.draghelper.ItemTouchHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.OnStartDragListener;
import com.belrebex.qoffice.biz.im.model.SmileManagerVo;
import com.belrebex.uban.R;

import java.util.List;

public class SmileSortAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    private Context context;

    private List<SmileManagerVo> items;

    /**
     * Receives the holder whose drag handle was pressed.
     */
    private OnStartDragListener dragHelper;

    public SmileSortAdapter(Context context, List<SmileManagerVo> items, OnStartDragListener dragHelper) {
        this.context = context;
        this.items = items;
        this.dragHelper = dragHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SmileViewHolder(inflater.inflate(R.layout.smile_sort_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SmileViewHolder smileViewHolder = (SmileViewHolder) holder;
        smileViewHolder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is reordered before notifyItemMoved, so the data already matches when the
        // RecyclerView rebinds. The order is saved on every move step, not only at the end of a
        // drag.
        CollectionUtils.move(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        TextFormatUtils.saveSmileOrder(items);
        return true;
    }

    /**
     * Swipes leave the list and the saved order unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    class SmileViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.ysx.R.id.image)
        ImageView image;
        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.drag_fi)
        FontIcon dragFi;

        private SmileViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the touch listener is set, because dragFi is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            dragFi.setOnTouchListener((view, event) -> onTouch(view, event));
        }

        private boolean onTouch(View view, MotionEvent event) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                dragHelper.onStartDrag(this);
            }
            // Returning false leaves the touch unconsumed, so the handle's own touch handling
            // still receives the event.
            return false;
        }

        private void bindItem(SmileManagerVo smileManagerVo) {
            // The item is tagged on the row view so the model can be read back from the view
            // alone.
            itemView.setTag(smileManagerVo);
            titleTv.setText(smileManagerVo.name);
            image.setImageResource(TextFormatUtils.getSmileResId(smileManagerVo.id, true));
        }

    }

}
