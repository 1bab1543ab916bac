/*
 * Connects a WorkFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches click handlers that call back into
 * the fragment; for example, a tap on the title row runs changeOrg. Views that got listeners are
 * kept in this object's own fields so unbind can detach them. unbind nulls the fragment's view
 * fields again, and a second call throws.
 */
package com.belrebex.qoffice.biz.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.uban.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private WorkFragment target;

  /**
   * Views that carry click listeners are held here only so unbind can remove those listeners.
   */
  private View flTitleView;

  private View fiScanView;

  private View fiSearchView;

  private View rlNotifyView;

  private View rlApplyView;

  private View fitSkinView;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted string names the field in that error.
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mFiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.fl_title, "field 'mFlTitle' and method 'changeOrg'");
    target.mFlTitle = Utils.castView(view, R.id.fl_title, "field 'mFlTitle'", FlexboxLayout.class);
    flTitleView = view;
    // After one click runs, further clicks on any of these debounced views are ignored until the
    // main thread re-enables them on its next turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_scan, "field 'mFiScan' and method 'onItemClick'");
    target.mFiScan = Utils.castView(view, R.id.fi_scan, "field 'mFiScan'", FontIconTextView.class);
    fiScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler and changeSkin pass the tapped view on to the fragment.
        target.onItemClick(v);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.prv_work_list, "field 'mRecycleView'", PullRecycleView.class);
    view = Utils.findRequiredView(source, R.id.fi_search, "field 'mFiSearch' and method 'search'");
    target.mFiSearch = Utils.castView(view, R.id.fi_search, "field 'mFiSearch'", FontIconTextView.class);
    fiSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify, "field 'mRlNotify' and method 'goNotify'");
    target.mRlNotify = Utils.castView(view, R.id.rl_notify, "field 'mRlNotify'", RelativeLayout.class);
    rlNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNotify();
      }
    });
    target.mTvBacklogCount = Utils.findRequiredViewAsType(source, R.id.tv_backlog_count, "field 'mTvBacklogCount'", TextView.class);
    target.mTvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'mTvApplyCount'", TextView.class);
    // This id comes from com.belrebex.ysx.R rather than the R class used for every other lookup
    // here.
    target.mTopBar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.topBar, "field 'mTopBar'", RelativeLayout.class);
    target.mFitBacklog = Utils.findRequiredViewAsType(source, R.id.fit_backlog, "field 'mFitBacklog'", FontIconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'mRlApply' and method 'goMyApply'");
    // Stored as a plain View with no cast, so the field accepts whatever view type the layout uses
    // for rl_apply.
    target.mRlApply = view;
    rlApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMyApply();
      }
    });
    // fit_skin gets a click handler but no fragment field, so only fitSkinView keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.fit_skin, "method 'changeSkin'");
    fitSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSkin(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above rejects any later call.
    this.target = null;

    target.mTvOrgName = null;
    target.mFiArrow = null;
    target.mFlTitle = null;
    target.mFiScan = null;
    target.mIvLoading = null;
    target.mRlContainer = null;
    target.mRecycleView = null;
    target.mFiSearch = null;
    target.mRlNotify = null;
    target.mTvBacklogCount = null;
    target.mTvApplyCount = null;
    target.mTopBar = null;
    target.mFitBacklog = null;
    target.mRlApply = null;

    // Clearing the listeners drops the anonymous handlers, so these views no longer reference the
    // fragment through them.
    flTitleView.setOnClickListener(null);
    flTitleView = null;
    fiScanView.setOnClickListener(null);
    fiScanView = null;
    fiSearchView.setOnClickListener(null);
    fiSearchView = null;
    rlNotifyView.setOnClickListener(null);
    rlNotifyView = null;
    rlApplyView.setOnClickListener(null);
    rlApplyView = null;
    fitSkinView.setOnClickListener(null);
    fitSkinView = null;
  }
}
