/*
 * ButterKnife binding that looks up the activity's title, help, apply, rule, recommend and roll
 * pager views by id and stores them in the matching fields, failing with a descriptive error if
 * any is missing. btn_help and back get debouncing listeners that call the activity's onClick.
 * unbind nulls the fields, detaches both listeners and throws if it is called twice.
 */
package com.belrebex.qoffice.biz.contacts.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.core.widget.RollPagerBtnView;
import com.belrebex.uban.R;

public class ApplyAdminActivity_ViewBinding implements Unbinder {

  private ApplyAdminActivity target;

  /**
   * The help and back views are kept only so unbind can remove their click listeners.
   */
  private View btnHelpView;

  private View backView;

  public ApplyAdminActivity_ViewBinding(final ApplyAdminActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names both the field and the method, so a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'mBtnHelp' and method 'onClick'");
    target.mBtnHelp = Utils.castView(view, R.id.btn_help, "field 'mBtnHelp'", TextView.class);
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'mBtnApply'", CustomizedButton.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.mBtRecommend = Utils.findRequiredViewAsType(source, R.id.btn_recommend, "field 'mBtRecommend'", CustomizedButton.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'rollPagerView'", RollPagerBtnView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAdminActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.title = null;
    target.mBtnHelp = null;
    target.mBtnApply = null;
    target.tvRule = null;
    target.mBtRecommend = null;
    target.rollPagerView = null;

    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
