/*
 * Connects RecordReviewActivity to its views. It looks up the tab layout and the pager into the
 * activity's fields and routes clicks on the create view to goCreate; unbind undoes all of this.
 */
package com.belrebex.qoffice.biz.recordreview;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class RecordReviewActivity_ViewBinding implements Unbinder {
  private RecordReviewActivity target;

  private View viewCreate;

  public RecordReviewActivity_ViewBinding(final RecordReviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vp_container, "field 'mViewPager'",
        ViewPager.class);
    // The create view is kept in a field only so that unbind can detach its listener. The
    // debouncing listener drops clicks that follow too closely after another one.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.create, "method 'goCreate'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCreate(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordReviewActivity target = this.target;
    // A second call to unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
