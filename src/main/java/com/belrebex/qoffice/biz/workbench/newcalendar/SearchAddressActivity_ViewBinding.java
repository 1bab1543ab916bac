/*
 * Binds SearchAddressActivity's nine view fields to its layout and clears them on unbind. It
 * attaches no listeners, since the activity sets its own in initListeners. Each id is looked up as
 * required, so a layout missing any of them fails at bind time with an exception naming the field.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  /**
   * The ids come from three different R classes, and all of them must resolve to views in the same
   * inflated layout.
   */
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.et_search, "field 'etSearch'");
    target.etSearch = Utils.castView(view, com.belrebex.ysx.R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = Utils.castView(view, com.belrebex.ysx.R.id.img_delete, "field 'imgDelete'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = Utils.castView(view, com.belrebex.ysx.R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.divider, "field 'divider'");
    // Fields typed as plain View take the looked-up view directly, with no cast check.
    target.divider = view;
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.input_tv, "field 'inputTv'");
    target.inputTv = Utils.castView(view, R.id.input_tv, "field 'inputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = Utils.castView(view, R.id.input_layout, "field 'inputLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.input_content_line, "field 'inputContentLine'");
    target.inputContentLine = view;
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.etSearch = null;
    target.imgDelete = null;
    target.searchLayout = null;
    target.divider = null;
    target.recyclerView = null;
    target.inputTv = null;
    target.inputLayout = null;
    target.inputContentLine = null;
  }
}
