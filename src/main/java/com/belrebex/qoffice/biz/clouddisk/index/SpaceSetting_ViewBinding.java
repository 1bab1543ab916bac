/*
 * Connects a SpaceSetting screen to its layout: the constructor finds three required views in the
 * source view and assigns them to the target's fields, then attaches a debounced click on the user
 * layout that calls the target's onViewClicked. unbind undoes this once, clearing the fields and
 * the listener.
 */
package com.belrebex.qoffice.biz.clouddisk.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class SpaceSetting_ViewBinding implements Unbinder {
  private SpaceSetting target;

  private View userLayoutView;

  public SpaceSetting_ViewBinding(final SpaceSetting target, View source) {
    this.target = target;

    View view;
    target.safeBtn = Utils.findRequiredViewAsType(source, R.id.safe_btn, "field 'safeBtn'", SwitchButton.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.adminSizeTv = Utils.findRequiredViewAsType(source, R.id.admin_size_tv, "field 'adminSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onViewClicked'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpaceSetting target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safeBtn = null;
    target.userList = null;
    target.adminSizeTv = null;

    // Removing the listener drops the anonymous class's reference to the target.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
  }
}
