/*
 * Binds and clears the single addLayout field of a ManagerDevicesAdapter.HeaderViewHolder under
 * the butterknife Unbinder contract. The constructor looks up the view by id in the row and keeps
 * the holder. unbind nulls both, so a second call throws because the stored holder is already
 * null.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class ManagerDevicesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ManagerDevicesAdapter.HeaderViewHolder target;

    public ManagerDevicesAdapter$HeaderViewHolder_ViewBinding(ManagerDevicesAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ManagerDevicesAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.addLayout = null;
        }
    }
}
