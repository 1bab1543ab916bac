/*
 * Wires MailSearchActivity's layout to its fields from a given root view and keeps the four
 * clickable views so their listeners can be detached later. The constructor looks up each view as
 * required and casts it to the field's type. unbind reverses this: it drops the target, nulls each
 * field and clears each listener. An instance is single-use, since a second unbind finds the
 * target already null and throws.
 */
package com.belrebex.mail.activity.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.mail.R;

/**
 * ButterKnife binding for MailSearchActivity. It fills the annotated fields and routes clicks to
 * clearSearchInput, goEdit, selectAll and cancel through debounced listeners.
 */
public class MailSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null first, which is how a repeated call is detected.
   */
  private MailSearchActivity target;

  /**
   * These views are held only so unbind can remove the click listeners after the activity's fields
   * are cleared.
   */
  private View imgDeleteView;
  private View tvEditView;
  private View tvSelectAllView;
  private View tvCancelView;

  public MailSearchActivity_ViewBinding(final MailSearchActivity target, View source) {
    this.target = target;
    // Only the field is set for the back view, and its click listener is attached in the
    // activity's onCreate.
    target.searchBack = Utils.findRequiredView(source, R.id.back, "field 'searchBack'");
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchInput'", EditText.class);
    // Each required lookup throws if the id is missing from the layout, using the description
    // string to name the field and method involved.
    View view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'clearSearchInput'");
    target.imgDelete = view;
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchInput();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'goEdit'");
    // The view is found once and then cast to TextView, so a wrong widget type in the layout fails
    // here with a message naming the field.
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'tvSelectAll' and method 'selectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    MailSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBack = null;
    target.searchInput = null;
    target.imgDelete = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.editLayout = null;
    target.tvEdit = null;
    target.tvSelectAll = null;
    target.tvCancel = null;

    // Listeners are removed through the views kept at bind time, because the activity's fields
    // were already nulled above.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
