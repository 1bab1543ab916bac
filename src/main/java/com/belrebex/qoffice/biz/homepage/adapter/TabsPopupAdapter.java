/*
 * Lists content items by name in a popup, coloring the selected one in the brand color and every
 * other one in the dark color.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.uban.R;

import java.util.List;

public class TabsPopupAdapter extends CommonAdapter<PortalContentVo.ContentItem> {

    private PortalContentVo.ContentItem selectedItem;

    public TabsPopupAdapter(Context context, int layoutId, List<PortalContentVo.ContentItem> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Only stores the selection; rows change color the next time they are bound.
     */
    public void setSelectedItem(PortalContentVo.ContentItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    protected void convert(ViewHolder holder, PortalContentVo.ContentItem item) {
        holder.setText(R.id.tv_popup_item, item.getName());
        if (isSameItem(selectedItem, item)) {
            holder.setTextColor(R.id.tv_popup_item, context.getResources().getColor(R.color.c_brand));
        } else {
            holder.setTextColor(R.id.tv_popup_item, context.getResources().getColor(R.color.c_dark));
        }
    }

    /**
     * Matches by name, not by identity. Two items with the same name are both highlighted, and a
     * null selection or null item is never a match.
     */
    private boolean isSameItem(PortalContentVo.ContentItem selectedItem, PortalContentVo.ContentItem item) {
        if (selectedItem == null || item == null) {
            return false;
        }
        return TextUtils.equals(selectedItem.getName(), item.getName());
    }
}
