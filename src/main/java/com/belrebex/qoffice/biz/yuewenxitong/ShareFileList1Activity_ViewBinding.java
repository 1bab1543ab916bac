/*
 * Fills ShareFileList1Activity's annotated fields with views found in the given source view.
 * Clicks on the create-dir view go to onViewClicked through a debouncing listener. Every lookup is
 * required, so a layout missing any of these ids fails in the constructor. The create-dir view is
 * also kept here so that unbind can remove its listener. unbind may run only once and throws if
 * the target was already cleared.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.tipsview.TipsView;
import com.belrebex.uban.R;

public class ShareFileList1Activity_ViewBinding implements Unbinder {
  private ShareFileList1Activity target;

  private View createDirView;

  public ShareFileList1Activity_ViewBinding(ShareFileList1Activity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.editLine = Utils.findRequiredView(source, R.id.edit_line, "field 'editLine'");
    View view;
    target.createDirTv = Utils.castView(view = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv' and method 'onViewClicked'"), R.id.create_dir_tv, "field 'createDirTv'", TextView.class);
    createDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The empty view's id comes from a different R class than the other ids here, matching the
    // activity's own binding annotation.
    target.emptyview = Utils.findRequiredView(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyview'");
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TipsView.class);
    target.actionSort = Utils.findRequiredViewAsType(source, R.id.action_sort, "field 'actionSort'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TitleTopBar.class);
  }

  @Override
  public void unbind() {
    ShareFileList1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.editLine = null;
    target.createDirTv = null;
    target.emptyview = null;
    target.tipsView = null;
    target.actionSort = null;
    target.topBar = null;

    // Only the create-dir view had a listener attached in the constructor, so it is the only one
    // removed here.
    createDirView.setOnClickListener(null);
    createDirView = null;
  }
}
