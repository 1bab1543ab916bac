/*
 * Connects AccountSettingActivity's annotated fields and click handlers to views found by id in a
 * given root view, and undoes that on unbind. The constructor looks up each required view, casts
 * it to the field's type and assigns it. Three views also get click listeners that call
 * goServiceSetting, delAccount and goLoadImgSetting. Those three are kept in fields so unbind can
 * detach the listeners. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.mail.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View view2131427910;

  private View view2131427512;

  private View view2131427700;

  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // binding stops here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.service_setting_layout, "field 'serviceSettingLayout' and method 'goServiceSetting'");
    target.serviceSettingLayout = Utils.castView(view, R.id.service_setting_layout, "field 'serviceSettingLayout'", LinearLayout.class);
    view2131427910 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open the server settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServiceSetting();
      }
    });
    target.replyingSettingLayout = Utils.findRequiredViewAsType(source, R.id.replying_setting_layout, "field 'replyingSettingLayout'", LinearLayout.class);
    target.bindSettingLayout = Utils.findRequiredViewAsType(source, R.id.bind_setting_layout, "field 'bindSettingLayout'", LinearLayout.class);
    target.ucSettingLayout = Utils.findRequiredViewAsType(source, R.id.uc_setting_layout, "field 'ucSettingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.del_layout, "field 'delLayout' and method 'delAccount'");
    target.delLayout = Utils.castView(view, R.id.del_layout, "field 'delLayout'", LinearLayout.class);
    view2131427512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delAccount();
      }
    });
    target.replyingSwbt = Utils.findRequiredViewAsType(source, R.id.replying_swbt, "field 'replyingSwbt'", SwitchButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // This view has no matching field in the activity; it is kept in view2131427700 only so unbind
    // can remove its click listener.
    view = Utils.findRequiredView(source, R.id.load_img_setting_layout, "method 'goLoadImgSetting'");
    view2131427700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoadImgSetting();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceSettingLayout = null;
    target.replyingSettingLayout = null;
    target.bindSettingLayout = null;
    target.ucSettingLayout = null;
    target.delLayout = null;
    target.replyingSwbt = null;
    target.title = null;

    // The listeners capture target, so they are removed from the stored views and the views stop
    // calling into the activity.
    view2131427910.setOnClickListener(null);
    view2131427910 = null;
    view2131427512.setOnClickListener(null);
    view2131427512 = null;
    view2131427700.setOnClickListener(null);
    view2131427700 = null;
  }
}
