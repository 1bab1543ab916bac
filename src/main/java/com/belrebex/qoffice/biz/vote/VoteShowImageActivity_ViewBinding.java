/*
 * Connects VoteShowImageActivity's three LinearLayout fields to views found under a source view.
 * Both action buttons call the activity's onClick through debouncing listeners. unbind undoes all
 * of this once, clearing the fields and the click listeners.
 */
package com.belrebex.qoffice.biz.vote;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class VoteShowImageActivity_ViewBinding implements Unbinder {
  private VoteShowImageActivity target;

  private View delLayoutView;

  private View reUploadLayoutView;

  public VoteShowImageActivity_ViewBinding(final VoteShowImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.del_layout, "field 'delLayout' and method 'onClick'");
    target.delLayout = Utils.castView(view, R.id.del_layout, "field 'delLayout'", LinearLayout.class);
    delLayoutView = view;
    // The debouncing listener drops rapid repeated clicks, so delete or re-upload is not fired
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.re_upload_layout, "field 'reUploadLayout' and method 'onClick'");
    target.reUploadLayout = Utils.castView(view, com.belrebex.uban.R.id.re_upload_layout, "field 'reUploadLayout'", LinearLayout.class);
    reUploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // actionBar gets no listener, so unlike the buttons it does not need a stored view for unbind.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoteShowImageActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delLayout = null;
    target.reUploadLayout = null;
    target.actionBar = null;

    // Removing the listeners stops the views from holding references back to the activity.
    delLayoutView.setOnClickListener(null);
    delLayoutView = null;
    reUploadLayoutView.setOnClickListener(null);
    reUploadLayoutView = null;
  }
}
