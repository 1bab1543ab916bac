/*
 * Binds SelectMainFragment's header rows, tab layout, pager, divider and scrollable layout from
 * its inflated view, and sets them all to null on unbind. Most ids come from the uban module's R;
 * the contact row and the tab layout come from the ysx module's R, matching the fragment's
 * @BindView annotations. Every lookup is required, so a missing id throws while binding, before
 * initViews touches the pager or tabs.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.component.widget.viewpagerheader.ScrollableLayout;
import com.belrebex.uban.R;

public class SelectMainFragment_ViewBinding implements Unbinder {
  private SelectMainFragment target;

  public SelectMainFragment_ViewBinding(SelectMainFragment target, View source) {
    this.target = target;

    target.subordinateLayout = Utils.findRequiredViewAsType(source, R.id.subordinate_layout, "field 'subordinateLayout'", LinearLayout.class);
    target.commonContactLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.common_contact_layout, "field 'commonContactLayout'", LinearLayout.class);
    target.myGroupLayout = Utils.findRequiredViewAsType(source, R.id.my_group_layout, "field 'myGroupLayout'", LinearLayout.class);
    target.commonGroupLayout = Utils.findRequiredViewAsType(source, R.id.common_group_layout, "field 'commonGroupLayout'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The divider is bound as a plain View, so no type check is applied to it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
  }

  @Override
  public void unbind() {
    SelectMainFragment target = this.target;
    // Target is already null after a first unbind, so a repeated call throws before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subordinateLayout = null;
    target.commonContactLayout = null;
    target.myGroupLayout = null;
    target.commonGroupLayout = null;
    target.headLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.viewDivider = null;
    target.scrollableLayout = null;
  }
}
