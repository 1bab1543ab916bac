/*
 * Binds FragmentApproveList's title bar, list, title button and empty view from a root view, and
 * routes title-button and back clicks to onViewClicked and onBack. The two clicked views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class FragmentApproveList_ViewBinding implements Unbinder {
  private FragmentApproveList target;

  private View titleBtnView;
  private View backView;

  public FragmentApproveList_ViewBinding(final FragmentApproveList target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_btn, "field 'titleBtn' and method 'onViewClicked'");
    target.titleBtn = Utils.castView(view, R.id.title_btn, "field 'titleBtn'", TextView.class);
    titleBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap opens HistoryActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
    // back has no field; it is looked up only to attach onBack, and the lookup still fails if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentApproveList target = this.target;
    // A second unbind throws instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.titleBtn = null;
    target.emptyView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
