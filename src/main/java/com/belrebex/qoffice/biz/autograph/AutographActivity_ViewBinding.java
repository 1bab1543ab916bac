/*
 * Wires AutographActivity's hint, signature pad and complete button fields to views in the
 * inflated layout. Clicks on the complete, back and clear views go to its onClick through
 * ButterKnife's debouncing listener, and unbind reverses every assignment.
 */
package com.belrebex.qoffice.biz.autograph;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.belrebex.uban.R;

public class AutographActivity_ViewBinding implements Unbinder{
  private AutographActivity target;

  private View viewBtnComplete;
  private View viewFiBack;
  private View viewLlClear;

  public AutographActivity_ViewBinding(final AutographActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and quotes the description
    // string in its message.
    target.mTvAutograph = Utils.findRequiredView(source, R.id.tv_autograph, "field 'mTvAutograph'");
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = view;
    viewBtnComplete = view;
    // The debouncing listener ignores further debounced clicks until the re-enable posted to the
    // main thread runs, so a double tap on complete starts only one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_back, "method 'onClick'");
    viewFiBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    viewLlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AutographActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAutograph = null;
    target.mSignaturePad = null;
    target.mBtnComplete = null;

    // Removing the listeners means the views no longer refer to the activity after unbinding.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewFiBack.setOnClickListener(null);
    viewFiBack = null;
    viewLlClear.setOnClickListener(null);
    viewLlClear = null;
  }
}
