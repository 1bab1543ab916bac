/*
 * Connects an OrderVideoMeetMemberAdapter.AddViewHolder to its item layout: the constructor stores
 * the option icon and name label in the holder's fields, which the holder's constructor then
 * styles, and unbind sets them back to null.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class OrderVideoMeetMemberAdapter$AddViewHolder_ViewBinding implements Unbinder {
    private OrderVideoMeetMemberAdapter.AddViewHolder target;

    @UiThread
    public OrderVideoMeetMemberAdapter$AddViewHolder_ViewBinding(OrderVideoMeetMemberAdapter.AddViewHolder target,
            View source) {
        this.target = target;

        target.optionFi = Utils.findRequiredViewAsType(source, R.id.option_fi, "field 'optionFi'", FontIcon.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderVideoMeetMemberAdapter.AddViewHolder target = this.target;
        // Because target is cleared first, calling unbind twice throws, so each binding is
        // released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionFi = null;
        target.nameTv = null;
    }
}
