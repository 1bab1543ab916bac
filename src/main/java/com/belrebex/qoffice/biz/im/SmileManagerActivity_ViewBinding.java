/*
 * Binds SmileManagerActivity's "right" TextView and frame container from the source view, and
 * routes clicks on "right" to onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener again and may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class SmileManagerActivity_ViewBinding implements Unbinder {
  private SmileManagerActivity target;

  private View viewRight;

  public SmileManagerActivity_ViewBinding(final SmileManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.frameContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SmileManagerActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.frameContainer = null;

    // Removing the listener drops the anonymous class's hold on target.
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
