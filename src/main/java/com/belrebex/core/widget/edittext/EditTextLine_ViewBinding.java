/*
 * Connects the label, input, row layout and divider of an EditTextLine to views found by id in the
 * given source view, and nulls them on unbind.
 */
package com.belrebex.core.widget.edittext;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class EditTextLine_ViewBinding implements Unbinder {
  private EditTextLine target;

  public EditTextLine_ViewBinding(EditTextLine target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.line_name_tv, "field 'nameTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.line_name_et, "field 'nameEt'", EditText.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    // Every lookup is required, so a layout lacking any of these ids throws during construction.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    EditTextLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind trips the check above.
    this.target = null;

    target.nameTv = null;
    target.nameEt = null;
    target.lineLayout = null;
    target.divider = null;
  }
}
