/*
 * Binds IssueApplyListActivity's tab strip and pager from a root view in the constructor and
 * clears both in unbind, which throws if called again.
 */
package com.belrebex.qoffice.biz.issue.apply;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class IssueApplyListActivity_ViewBinding implements Unbinder {
    private IssueApplyListActivity target;

    public IssueApplyListActivity_ViewBinding(IssueApplyListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The pager id comes from a different R class than the tab id, and the lookup throws if it
        // is not in the layout.
        target.vpContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IssueApplyListActivity target = this.target;
        // target serves as the bound flag: it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpContainer = null;
    }
}
