/*
 * Shows visit records as rows of visitor name, a status label and color derived from the visit
 * type, and formatted start and end times, and toggles a separate empty view depending on whether
 * there are any rows.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.qoffice.biz.visitor.VisitorUtils;
import com.belrebex.uban.R;

import java.util.List;

public class RecordAdapter extends CommonAdapter<VisitShortDetail>{

    private Context context;
    private View   emptyView;

    /**
     * The list is raw-typed but must hold VisitShortDetail items, since convert receives each
     * element as one.
     */
    public RecordAdapter(Context context, List datas, View emptyView) {
        super(context, R.layout.visitor_record_item, datas);

        this.context = context;
        this.emptyView = emptyView;
    }

    @Override
    public int getItemCount() {
        // The empty view is shown or hidden every time the item count is asked for, so any data
        // change followed by a notify also updates it; emptyView must therefore be non-null.
        int itemCount = super.getItemCount();

        if (itemCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        return itemCount;
    }

    @Override
    protected void convert(ViewHolder holder, VisitShortDetail item) {

        // The name view id comes from the ysx resource class; the other three come from uban.
        TextView tvName = (TextView) holder.getView(com.belrebex.ysx.R.id.tv_name);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
        TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);

        tvName.setText(item.getName());
        // The same visit type drives both the label text and its color, so changing the type
        // changes both.
        tvStatus.setText(VisitorUtils.getVisitTypeName(context, item.getVisitType()));
        tvStatus.setTextColor(VisitorUtils.getStatusColor(context, item.getVisitType()));
        tvStartTime.setText(DateTimeUtils.formatTime(item.getStartTime()));
        tvEndTime.setText(DateTimeUtils.formatTime(item.getEndTime()));
    }

}
