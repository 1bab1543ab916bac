/*
 * Looks up the four required views of CascadeActivity's layout by id and assigns them to its
 * fields, throwing if any is missing or of another type. unbind nulls them again and may be called
 * only once.
 */
package com.belrebex.qoffice.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class CascadeActivity_ViewBinding implements Unbinder {
  private CascadeActivity target;

  public CascadeActivity_ViewBinding(CascadeActivity target, View source) {
    this.target = target;

    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CascadeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached here, since the activity binds its own clicks, so only the fields
    // need clearing.
    target.bgView = null;
    target.tabLayout = null;
    target.confirmTv = null;
    target.viewPager = null;
  }
}
