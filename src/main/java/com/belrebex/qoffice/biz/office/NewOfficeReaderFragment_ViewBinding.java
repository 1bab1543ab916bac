/*
 * Binds the fragment's ReaderView field to the view with id mSuperFileView and clears it again on
 * unbind. A second unbind call throws.
 */
package com.belrebex.qoffice.biz.office;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewOfficeReaderFragment_ViewBinding implements Unbinder {
  private NewOfficeReaderFragment target;

  public NewOfficeReaderFragment_ViewBinding(NewOfficeReaderFragment target, View source) {
    this.target = target;

    // The required lookup fails with an exception instead of leaving the field null when the id is
    // missing or has the wrong type.
    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.mSuperFileView, "field 'mSuperFileView'", ReaderView.class);
  }

  @Override
  public void unbind() {
    NewOfficeReaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind hits the IllegalStateException
    // above.
    this.target = null;

    target.mSuperFileView = null;
  }
}
