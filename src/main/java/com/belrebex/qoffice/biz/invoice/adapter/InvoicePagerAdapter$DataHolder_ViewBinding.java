/*
 * Connects each view field of an InvoicePagerAdapter.DataHolder to its view inside a card layout,
 * and disconnects them again through the ButterKnife Unbinder contract. The constructor does every
 * lookup at once against the given source view, so the holder is fully populated before the
 * adapter starts filling it. unbind clears the same twenty fields and drops the holder reference,
 * after which this binding object can't be used again.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class InvoicePagerAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private InvoicePagerAdapter.DataHolder target;

  public InvoicePagerAdapter$DataHolder_ViewBinding(InvoicePagerAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted field name is used only in that error message.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'mTvTaxNum'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mLlCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_address, "field 'mLlCompanyAddress'", LinearLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mLlPhoneNum = Utils.findRequiredViewAsType(source, R.id.ll_phone_num, "field 'mLlPhoneNum'", LinearLayout.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    target.mImgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'mImgQrcode'", ImageView.class);
    target.mLlCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'mLlCopy'", LinearLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mLlSubContainer = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'mLlSubContainer'", LinearLayout.class);
    // This id is taken from a different resource class than the ids around it, so the card layout
    // must contain that id for the lookup to succeed.
    target.mLlContainer = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // The head and fill views are looked up without a type check because the holder stores them as
    // plain View.
    target.mViewHead = Utils.findRequiredView(source, R.id.view_head, "field 'mViewHead'");
    target.mViewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'mViewFill'");
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_code_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvoicePagerAdapter.DataHolder target = this.target;
    // The reference is cleared before the fields, so any later call fails here instead of clearing
    // a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mTvTaxNum = null;
    target.mTvCompanyAddress = null;
    target.mLlCompanyAddress = null;
    target.mTvPhoneNum = null;
    target.mLlPhoneNum = null;
    target.mTvBankName = null;
    target.mLlBankName = null;
    target.mTvBankAccount = null;
    target.mLlBankAccount = null;
    target.mTvExpand = null;
    target.mImgQrcode = null;
    target.mLlCopy = null;
    target.mLlEdit = null;
    target.mLlDelete = null;
    target.mLlSubContainer = null;
    target.mLlContainer = null;
    target.mViewHead = null;
    target.mViewFill = null;
    target.mRlContainer = null;
  }
}
