/*
 * Binds each portal content item to a row that shows its name, and opens the item through
 * ChatUtils.openPortalContent when the row is tapped.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.ysx.R;

public class PortalAnnounceAdapter extends CommonAdapter<PortalContentVo.ContentItem> {

    @Override
    protected void convert(ViewHolder holder, PortalContentVo.ContentItem item) {
        holder.setText(R.id.tv_title, item.getName());
        // The debouncing listener drops taps that follow another tap too closely, so one item is
        // not opened twice in a row.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ChatUtils.openPortalContent(context, item);
            }
        });
    }

    protected PortalAnnounceAdapter() {
        super(null, 0, null);
    }
}
