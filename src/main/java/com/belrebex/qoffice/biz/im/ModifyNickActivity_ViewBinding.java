/*
 * Connects ModifyNickActivity's fields and click handlers to views in the inflated layout. The
 * constructor looks up the edit field, the save view and the clear view as required views, and the
 * library's Utils throws if one is missing. It routes taps on save and clear through debouncing
 * listeners to save() and clear(). unbind detaches the fields and listeners, and it may run only
 * once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  /**
   * Kept so that unbind can remove the click listener it added to this view.
   */
  private View viewSave;

  private View viewClear;

  public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.group_name_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.save, "field 'mSaveView' and method 'save'");
    target.mSaveView = view;
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name_clear, "field 'mClearView' and method 'clear'");
    target.mClearView = view;
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mSaveView = null;
    target.mClearView = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
