/*
 * Butter Knife binder for MessageUnreadActivity. The constructor finds the tab layout and view
 * pager in the source view and stores them in the activity, and unbind clears them.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class MessageUnreadActivity_ViewBinding implements Unbinder {
  private MessageUnreadActivity target;

  public MessageUnreadActivity_ViewBinding(MessageUnreadActivity target, View source) {
    this.target = target;

    // The two ids come from different R classes and match the ids in the activity's @BindView
    // annotations. A missing view, or a view of the wrong type, makes the lookup fail.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageUnreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
