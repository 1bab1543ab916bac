/*
 * Connects AddOrEditInvoiceActivity to its layout. The constructor looks up each annotated view by
 * id, stores it in the matching field, and wires btn_save to save and back to onBack through
 * debouncing click listeners. unbind nulls those fields, removes both listeners, and can succeed
 * only once.
 */
package com.belrebex.qoffice.biz.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TipBar;
import com.belrebex.uban.R;

public class AddOrEditInvoiceActivity_ViewBinding implements Unbinder {
  private AddOrEditInvoiceActivity target;

  private View saveView;

  private View backView;

  public AddOrEditInvoiceActivity_ViewBinding(final AddOrEditInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the description string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mEtTaxNum'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    target.mTipBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTipBar'", TipBar.class);
    // The button is kept in saveView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrEditInvoiceActivity target = this.target;
    // A second unbind call throws here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtTaxNum = null;
    target.mEtAddress = null;
    target.mEtPhoneNum = null;
    target.mEtBankName = null;
    target.mEtBankAccount = null;
    target.mTipBar = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
