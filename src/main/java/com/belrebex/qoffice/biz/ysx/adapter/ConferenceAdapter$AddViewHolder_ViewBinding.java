/*
 * Connects a ConferenceAdapter.AddViewHolder to its item layout: the constructor finds the option
 * icon and name label and stores them in the holder's fields, and unbind clears them again so the
 * holder stops referencing the views.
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

public class ConferenceAdapter$AddViewHolder_ViewBinding implements Unbinder {
    private ConferenceAdapter.AddViewHolder target;

    @UiThread
    public ConferenceAdapter$AddViewHolder_ViewBinding(ConferenceAdapter.AddViewHolder target, View source) {
        this.target = target;

        target.optionFi = Utils.findRequiredViewAsType(source, R.id.option_fi, "field 'optionFi'", FontIcon.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceAdapter.AddViewHolder target = this.target;
        // Clearing target first makes a second unbind fail here, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionFi = null;
        target.nameTv = null;
    }
}
