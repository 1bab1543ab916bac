/*
 * Looks up the four text views of an equipment row by id and stores them in the row holder's
 * fields, then clears those fields again on unbind.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class EquInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EquInfoAdapter.ViewHolder holder;

    public EquInfoAdapter$ViewHolder_ViewBinding(EquInfoAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // The name view id comes from the ysx resource class, while the other three come from the
        // uban class; a missing or mistyped view makes the lookup fail at construction.
        holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        holder.mTvEdit = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        holder.mTvSam = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_sam, "field 'mTvSam'", TextView.class);
        holder.mTvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        EquInfoAdapter.ViewHolder holder = this.holder;
        // A second unbind call throws instead of silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The holder reference is dropped first, so any later unbind call hits the check above.
        this.holder = null;
        holder.mTvName = null;
        holder.mTvEdit = null;
        holder.mTvSam = null;
        holder.mTvStatus = null;
    }
}
