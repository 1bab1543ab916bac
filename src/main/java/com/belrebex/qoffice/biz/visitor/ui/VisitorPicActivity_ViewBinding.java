// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.visitor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the photo view and button row of VisitorPicActivity and routes clicks on both check
 * buttons to onCheckClicked; unbind clears the fields and detaches the listeners.
 */
public class VisitorPicActivity_ViewBinding implements Unbinder {
  private VisitorPicActivity target;

  /**
   * Holds the pass button so unbind can remove its listener; the field below does the same for the
   * refuse button.
   */
  private View view2131301460;

  private View view2131296415;

  @UiThread
  public VisitorPicActivity_ViewBinding(VisitorPicActivity target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPicActivity_ViewBinding(final VisitorPicActivity target, View source) {
    this.target = target;

    View view;
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    // Found without a type check, since the field is a plain View.
    target.llButtons = Utils.findRequiredView(source, R.id.ll_buttons, "field 'llButtons'");
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onCheckClicked'");
    view2131301460 = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a double tap sends only one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onCheckClicked compares its id with tv_pass to
        // decide pass or refuse.
        target.onCheckClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse_tv, "method 'onCheckClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPicActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHeader = null;
    target.llButtons = null;

    // Removing the listeners keeps a late click from reaching a target that has been cleared.
    view2131301460.setOnClickListener(null);
    view2131301460 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
