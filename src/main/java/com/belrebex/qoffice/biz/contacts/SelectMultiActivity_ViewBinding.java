/*
 * Connects a SelectMultiActivity to the views inside a given root view. It fills the confirm,
 * title, search-field, clear-icon, search and search-layout fields and routes clicks to confirm,
 * onClearText, onSearch and onBack. The four clicked views are kept so that unbind can null the
 * activity's fields and detach the listeners. unbind may run only once.
 */
package com.belrebex.qoffice.biz.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class SelectMultiActivity_ViewBinding implements Unbinder {
  private SelectMultiActivity target;

  /**
   * Kept solely so unbind can remove their click listeners. backView has no matching activity
   * field.
   */
  private View confirmView;

  private View searchView;

  private View clearTextView;

  private View backView;

  public SelectMultiActivity_ViewBinding(final SelectMultiActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, and castView fails if the view
    // is not a CustomizedButton.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", CustomizedButton.class);
    confirmView = view;
    // The debouncing listener ignores rapid repeat taps, so confirm runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    // These ids come from a different R class than the rest, and the inflated layout must still
    // contain them.
    target.mSearchTextView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.et_search, "field 'mSearchTextView'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.img_delete, "field 'mSearchCloseView' and method 'onClearText'");
    target.mSearchCloseView = Utils.castView(view, com.belrebex.ysx.R.id.img_delete, "field 'mSearchCloseView'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onSearch'");
    target.mSearchView = view;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.mSearchLayout = Utils.findRequiredView(source, R.id.et_search_layout, "field 'mSearchLayout'");
    // Click-only binding. The activity's onBack simply forwards to onBackPressed.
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
    SelectMultiActivity target = this.target;
    // Taking and clearing target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mTitleView = null;
    target.mSearchTextView = null;
    target.mSearchCloseView = null;
    target.mSearchView = null;
    target.mSearchLayout = null;

    // The anonymous listeners hold target, so removing them drops the views' references to the
    // activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
