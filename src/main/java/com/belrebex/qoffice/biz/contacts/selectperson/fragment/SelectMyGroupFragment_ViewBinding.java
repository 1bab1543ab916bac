/*
 * Connects SelectMyGroupFragment's tabLayout, viewPager and viewDivider fields to the views with
 * matching ids inside source, and clears those fields again in unbind.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

@SuppressWarnings("unchecked")
public class SelectMyGroupFragment_ViewBinding implements Unbinder {
    private SelectMyGroupFragment target;

    public SelectMyGroupFragment_ViewBinding(SelectMyGroupFragment target, View source) {
        this.target = target;

        // The required lookups throw if an id is absent from source or, for the typed ones, if the
        // view has another class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.viewDivider = Utils.findRequiredView(source, com.belrebex.uban.R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    public void unbind() {
        SelectMyGroupFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.viewDivider = null;
    }
}
