/*
 * Binds the activity's four views by id and routes clicks on the collect button to onViewClicked
 * through a debouncing listener, so a rapid second tap is ignored. unbind clears the fields and
 * the listener so the activity holds no views afterwards.
 */
package com.belrebex.qoffice.biz.issue.collect;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class IssueCollectActivity_ViewBinding implements Unbinder {
  private IssueCollectActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewTvCollect;

  public IssueCollectActivity_ViewBinding(final IssueCollectActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    // The collect view is looked up once, stored in the field and given the listener; castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, com.belrebex.uban.R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ttbTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ttb_title, "field 'ttbTitle'", TitleTopBar.class);
  }

  @Override
  public void unbind() {
    IssueCollectActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContainer = null;
    target.tvCollect = null;
    target.ttbTitle = null;

    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
  }
}
