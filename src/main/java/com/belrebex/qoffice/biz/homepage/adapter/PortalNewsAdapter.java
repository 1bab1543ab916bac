/*
 * Binds each portal content item to a news row showing its title, the author from getUser, the
 * date text and a picture loaded from the item's URL. Tapping the row opens the item through
 * ChatUtils.openPortalContent.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.ysx.R;

import java.util.List;

public class PortalNewsAdapter extends CommonAdapter<PortalContentVo.ContentItem> {


    public PortalNewsAdapter(Context context, int layoutId, List<PortalContentVo.ContentItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PortalContentVo.ContentItem item) {
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(com.belrebex.uban.R.id.tv_sponsor, item.getUser());
        holder.setText(com.belrebex.uban.R.id.tv_time, item.getDate());
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(com.belrebex.uban.R.id.iv_news_pic);
        AppUtils.setImageUriSafe(imageView, item.getUrl());

        // A new debouncing listener is set on every bind, so a recycled row always opens the item
        // it currently shows.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ChatUtils.openPortalContent(context, item);
            }
        });
    }
}
