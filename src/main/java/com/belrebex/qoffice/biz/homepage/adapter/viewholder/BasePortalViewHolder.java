/*
 * Base for the portal's RecyclerView rows: bindComponent stores the component, sets the optional
 * title and calls the subclass's refreshContent. Subclasses then either collapse or expand the
 * row, or swap their content with the optional empty view.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.ysx.R;

public abstract class BasePortalViewHolder extends RecyclerView.ViewHolder {

    protected PortalComponentVo componentVo;
    
    private TextView titleView;
    private TextView  emptyView;

    public BasePortalViewHolder(View itemView) {
        super(itemView);
        // Either view may be missing from a row's layout; the field then stays null and that
        // feature is skipped.
        titleView = itemView.findViewById(R.id.tv_title);
        emptyView = itemView.findViewById(com.belrebex.uban.R.id.tv_empty);
    }

    public boolean hasContent() {
        return componentVo != null && componentVo.getContentVo() != null;
    }

    public void bindComponent(PortalComponentVo vo) {
        this.componentVo = vo;
        if (titleView != null && !TextUtils.isEmpty(vo.getName())) {
            titleView.setText(vo.getName());
        }
        refreshContent();
    }

    protected abstract void refreshContent();

    protected void toggleEmptyState(boolean isEmpty, View contentView) {
        // Without an empty view the content is always shown, whatever isEmpty says.
        if (emptyView == null) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showItem() {
        // Both helpers cast the params, so the row must already carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setVisibility(View.VISIBLE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
    }


    protected void hideItem() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setVisibility(View.GONE);
        // Height 0 together with GONE makes the collapsed row take no space in the list; showItem
        // restores WRAP_CONTENT.
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }
}
