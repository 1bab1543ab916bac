/*
 * Wires QrcodeLoginActivity's confirm and cancel buttons to confrimLogin and cancelLogin. It uses
 * debounced click listeners, keeping each view so unbind can detach its listener. No fields of the
 * activity are bound, so unbind only clears the listeners, and a second unbind throws.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class QrcodeLoginActivity_ViewBinding implements Unbinder {
  private QrcodeLoginActivity target;

  private View confirmView;

  private View cancelView;

  public QrcodeLoginActivity_ViewBinding(final QrcodeLoginActivity target, View source) {
    this.target = target;
    
    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confrimLogin'");
    
    confirmView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confrimLogin();
      }
    });
    
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelLogin'");
    
    cancelView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLogin();
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeLoginActivity target = this.target;
    // target is set to null just after this check, so a repeated unbind fails here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
