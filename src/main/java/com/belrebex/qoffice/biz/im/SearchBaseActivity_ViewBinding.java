/*
 * Binds SearchBaseActivity's title, search field, clear icon, no-result views, selection list,
 * confirm button and bottom bar to required views. It connects the search view to clickSearch and
 * the back view to onBack. Utils throws during binding if the layout lacks any of these ids.
 * unbind nulls every bound field and removes the two click listeners it added. A second unbind
 * throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SearchBaseActivity_ViewBinding implements Unbinder {
  private SearchBaseActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the search view.
   */
  private View viewSearch;

  private View viewBack;

  public SearchBaseActivity_ViewBinding(final SearchBaseActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSearchTextView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.et_search, "field 'mSearchTextView'", EditText.class);
    target.mSearchCloseView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.img_delete, "field 'mSearchCloseView'", ImageView.class);
    // The search view is both stored on the activity and given a click listener, so it is tracked
    // in two places.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'clickSearch'");
    target.mSearchView = view;
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    // These views are bound as plain View because the activity only toggles their visibility.
    target.mSearchLayout = Utils.findRequiredView(source, R.id.et_search_layout, "field 'mSearchLayout'");
    target.noResultView = Utils.findRequiredView(source, com.belrebex.ysx.R.id.no_result_view, "field 'noResultView'");
    target.noResultTV = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'mSelectRecyclerView'", RecyclerView.class);
    target.mCompleteView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mCompleteView'", TextView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.select_bottom_layout, "field 'mBottomView'");
    target.mShowTextView = Utils.findRequiredView(source, R.id.choose_contact, "field 'mShowTextView'");
    // The back view only gets a click handler; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitleView = null;
    target.mSearchTextView = null;
    target.mSearchCloseView = null;
    target.mSearchView = null;
    target.mSearchLayout = null;
    target.noResultView = null;
    target.noResultTV = null;
    target.mSelectRecyclerView = null;
    target.mCompleteView = null;
    target.mBottomView = null;
    target.mShowTextView = null;

    // Removing the listeners stops a stray tap from calling into the unbound activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
