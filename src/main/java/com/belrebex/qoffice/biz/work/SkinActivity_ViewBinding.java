/*
 * Wires SkinActivity's views. It finds rv_list into mRvList and puts a debouncing click listener
 * on btn_save that calls saveSkin. btnSave is kept so unbind can detach that listener. unbind
 * nulls everything and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SkinActivity_ViewBinding implements Unbinder {
  private SkinActivity target;

  private View btnSave;

  @UiThread
  public SkinActivity_ViewBinding(final SkinActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveSkin'");
    btnSave = view;
    // The debouncing listener drops rapid repeat taps, so saveSkin does not run twice from one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveSkin(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
