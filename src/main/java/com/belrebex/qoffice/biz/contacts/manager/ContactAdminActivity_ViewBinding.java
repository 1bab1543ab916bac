/*
 * Binds the activity's seven view fields and routes clicks on back, bt_recommend and btn_service
 * to the activity's onClick through debouncing listeners, which drop rapid repeat taps. The three
 * clickable views are kept in fields so unbind can detach their listeners after clearing the
 * activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts.manager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class ContactAdminActivity_ViewBinding implements Unbinder {
    private ContactAdminActivity target;

    /**
     * Kept only so unbind can reach the views whose listeners it set.
     */
    private View backView;
    private View recommendView;
    private View serviceView;

    public ContactAdminActivity_ViewBinding(final ContactAdminActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        View view;
        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // listener, and the description names both, so a missing id reports what depended on it.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, com.belrebex.uban.R.id.back, "field 'back'", FontIcon.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.bt_recommend, "field 'btRecommend' and method 'onClick'");
        target.btRecommend = Utils.castView(view, com.belrebex.uban.R.id.bt_recommend, "field 'btRecommend'", TextView.class);
        recommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.currentTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.current_tv, "field 'currentTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_service, "field 'btnService' and method 'onClick'");
        target.btnService = Utils.castView(view, com.belrebex.uban.R.id.btn_service, "field 'btnService'", TextView.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactAdminActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.back = null;
        target.btRecommend = null;
        target.currentTv = null;
        target.tipTv = null;
        target.mTitle = null;
        target.btnService = null;

        // Setting the listeners to null releases the anonymous listeners, each of which holds the
        // activity through the captured target.
        backView.setOnClickListener(null);
        backView = null;
        recommendView.setOnClickListener(null);
        recommendView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
    }
}
