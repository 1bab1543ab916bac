/*
 * Connects MessageBoxActivity's pager and tab views and sends taps on the back view to goBack.
 * unbind drops those references and the listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.work;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class MessageBoxActivity_ViewBinding implements Unbinder {
  private MessageBoxActivity target;

  private View backView;

  public MessageBoxActivity_ViewBinding(final MessageBoxActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'goBack'");
    backView = view;
    // The debouncing listener filters out rapid repeated taps before it calls goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageBoxActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // backView is kept only so its listener can be removed here, which stops taps from reaching an
    // unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
