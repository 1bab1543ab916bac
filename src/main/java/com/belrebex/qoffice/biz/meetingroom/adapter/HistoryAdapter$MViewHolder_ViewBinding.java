/*
 * Fills the five view fields of a HistoryAdapter.MViewHolder from an inflated row, and clears them
 * again through the butterknife Unbinder contract. The constructor looks up each view by id in the
 * source view and casts it to the field's type. unbind nulls the stored holder first, so a second
 * call finds it null and throws.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.mail.R;

public class HistoryAdapter$MViewHolder_ViewBinding implements Unbinder {
    private HistoryAdapter.MViewHolder holder;

    public HistoryAdapter$MViewHolder_ViewBinding(HistoryAdapter.MViewHolder holder, View source) {
        this.holder = holder;
        // The ids come from two different R classes, and a view missing from the row layout makes
        // this lookup fail at bind time rather than later.
        holder.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        holder.purposeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.purpose_tv, "field 'purposeTv'", TextView.class);
        holder.statusView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_view, "field 'statusView'", CustomizedButton.class);
        holder.textIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_icon, "field 'textIcon'", FontIcon.class);
        holder.textTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_tv, "field 'textTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryAdapter.MViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.timeTv = null;
            holder.purposeTv = null;
            holder.statusView = null;
            holder.textIcon = null;
            holder.textTv = null;
        }
    }
}
