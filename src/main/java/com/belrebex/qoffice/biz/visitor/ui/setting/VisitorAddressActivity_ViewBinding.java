// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the list of VisitorAddressActivity and routes clicks on the add button to onAddClicked;
 * unbind clears the field and detaches the listener.
 */
public class VisitorAddressActivity_ViewBinding implements Unbinder {
  private VisitorAddressActivity target;

  /**
   * Holds the add button so unbind can remove its listener.
   */
  private View view2131300968;

  @UiThread
  public VisitorAddressActivity_ViewBinding(VisitorAddressActivity target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorAddressActivity_ViewBinding(final VisitorAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // its view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClicked'");
    view2131300968 = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorAddressActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removing the listener keeps a late click from reaching a target that has been cleared.
    view2131300968.setOnClickListener(null);
    view2131300968 = null;
  }
}
