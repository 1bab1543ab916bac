/*
 * Wires HomepageFragment to its layout. The constructor looks up three required views into the
 * fragment's fields and routes clicks on the search and plus views to onViewClicked through
 * debounced listeners, keeping those views so unbind can detach them. unbind clears the fields and
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.uban.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  private View viewMainSearch;

  private View viewMainPlus;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when an id is absent from source, so
   * the layout must contain all five ids.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'mRlContainer'", RelativeLayout.class);
    target.portalRecyclerView = Utils.findRequiredViewAsType(source, R.id.prv_portal_module, "field 'portalRecyclerView'", PullRecycleView.class);
    view = Utils.findRequiredView(source, R.id.main_search, "method 'onViewClicked'");
    viewMainSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_plus, "method 'onViewClicked'");
    viewMainPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mRlContainer = null;
    target.portalRecyclerView = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    viewMainSearch.setOnClickListener(null);
    viewMainSearch = null;
    viewMainPlus.setOnClickListener(null);
    viewMainPlus = null;
  }
}
