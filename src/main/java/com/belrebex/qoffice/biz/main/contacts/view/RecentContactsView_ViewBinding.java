/*
 * Connects RecentContactsView's two view fields and its onViewClicked handler to views in the
 * inflated layout, and unbind reverses each step.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RecentContactsView_ViewBinding implements Unbinder {
  private RecentContactsView target;

  private View titleLayoutView;
  private View collapseLayoutView;

  public RecentContactsView_ViewBinding(final RecentContactsView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or has the wrong type, naming the field or method
    // in the message, so the layout must hold all four ids.
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", LinearLayout.class);
    target.collapseBtn = Utils.findRequiredViewAsType(source, R.id.collapse_btn, "field 'collapseBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout, "method 'onViewClicked'");
    titleLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // the header folds or unfolds only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collapse_layout, "method 'onViewClicked'");
    collapseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecentContactsView target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.collapseBtn = null;

    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    collapseLayoutView.setOnClickListener(null);
    collapseLayoutView = null;
  }
}
