/*
 * Finds MeetSignStatusDialog's four required views by id, checks their types and assigns them to
 * its fields. unbind sets them back to null and throws if called twice. It adds no click
 * listeners, because the dialog attaches its own.
 */
package com.belrebex.core.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MeetSignStatusDialog_ViewBinding implements Unbinder {
    private MeetSignStatusDialog target;

    public MeetSignStatusDialog_ViewBinding(MeetSignStatusDialog target, View source) {
        this.target = target;

        // status_iv comes from the base R class and the rest from the ysx one, matching the
        // dialog's annotations.
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
        target.signTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.sign_title_tv, "field 'signTitleTv'", TextView.class);
        target.signTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.sign_time_tv, "field 'signTimeTv'", TextView.class);
        target.knowTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.know_tv, "field 'knowTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MeetSignStatusDialog target = this.target;
        // Clearing target makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusIv = null;
        target.signTitleTv = null;
        target.signTimeTv = null;
        target.knowTv = null;
    }
}
