/*
 * Connects DiskSearchActivity's annotated fields to views in its layout and routes clicks on the
 * delete icon, back and search views to onViewClicked. The constructor looks each view up by id,
 * failing if a required one is missing, and keeps the clickable views so unbind can detach their
 * listeners. unbind clears the target's view fields and those listeners, and only one call
 * succeeds.
 */
package com.belrebex.qoffice.biz.clouddisk.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class DiskSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private DiskSearchActivity target;

  private View viewImgDelete;

  private View viewBack;

  private View viewSearch;

  public DiskSearchActivity_ViewBinding(final DiskSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // img_delete is both the imgDelete field and a click target, so it is fetched once, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", FontIcon.class);
    viewImgDelete = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.noResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    // back and search are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiskSearchActivity target = this.target;
    // A second call throws instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgDelete = null;
    target.recyclerView = null;
    target.noResultView = null;
    target.noResultTV = null;

    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
