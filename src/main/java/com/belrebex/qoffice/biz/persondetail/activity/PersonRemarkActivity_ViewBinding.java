/*
 * Wires PersonRemarkActivity's three view fields from a source view and sends clicks on the save
 * view to clickSave through a debouncing listener. unbind reverses this and can run only once per
 * instance.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class PersonRemarkActivity_ViewBinding implements Unbinder {
  private PersonRemarkActivity target;

  private View saveView;

  public PersonRemarkActivity_ViewBinding(final PersonRemarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or has another type, so the layout must
    // contain these ids.
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'mInputEt'", EditText.class);
    target.mTextLengthTips = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.textnumbertips, "field 'mTextLengthTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveTv' and method 'clickSave'");
    target.mSaveTv = Utils.castView(view, R.id.save, "field 'mSaveTv'", TextView.class);
    // The save view is kept so that unbind can detach its click listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    PersonRemarkActivity target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEt = null;
    target.mTextLengthTips = null;
    target.mSaveTv = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
