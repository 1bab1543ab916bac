/*
 * Binds MailReceiveSetting's ten view fields to views found by id in a given root. It also
 * attaches click listeners that call goContentSetting and goLoadImgSetting. The two clickable
 * views are kept in their own fields so unbind can remove their listeners after nulling every
 * bound field. The target reference is cleared at the start of unbind, so a second call throws
 * IllegalStateException instead of touching the views again.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.mail.R;

public class MailReceiveSetting_ViewBinding implements Unbinder {
  private MailReceiveSetting target;

  private View view2131427824;

  private View view2131427700;

  public MailReceiveSetting_ViewBinding(final MailReceiveSetting target, View source) {
    this.target = target;

    View view;
    // The back field is declared as a plain View, so it is assigned without a type check.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.replyingSwbt = Utils.findRequiredViewAsType(source, R.id.replying_swbt, "field 'replyingSwbt'", SwitchButton.class);
    target.autoModeSettingLayout = Utils.findRequiredViewAsType(source, R.id.auto_mode_setting_layout, "field 'autoModeSettingLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LinearLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.receive_conten_layout, "field 'receiveContenLayout' and method 'goContentSetting'");
    target.receiveContenLayout = Utils.castView(view, R.id.receive_conten_layout, "field 'receiveContenLayout'", LinearLayout.class);
    view2131427824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContentSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.load_img_setting_layout, "field 'loadImgSettingLayout' and method 'goLoadImgSetting'");
    target.loadImgSettingLayout = Utils.castView(view, R.id.load_img_setting_layout, "field 'loadImgSettingLayout'", LinearLayout.class);
    view2131427700 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap opens the
    // image-loading selector only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoadImgSetting();
      }
    });
    target.footLayout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'footLayout'", LinearLayout.class);
    target.receiveImgView = Utils.findRequiredViewAsType(source, R.id.receive_img, "field 'receiveImgView'", TextView.class);
    target.receiveContenView = Utils.findRequiredViewAsType(source, R.id.receive_conten, "field 'receiveContenView'", TextView.class);
  }

  @Override
  public void unbind() {
    MailReceiveSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.topBar = null;
    target.replyingSwbt = null;
    target.autoModeSettingLayout = null;
    target.receiveContenLayout = null;
    target.loadImgSettingLayout = null;
    target.footLayout = null;
    target.receiveImgView = null;
    target.receiveContenView = null;

    // The listeners capture target, so detaching them stops the views from calling into the
    // activity after unbind.
    view2131427824.setOnClickListener(null);
    view2131427824 = null;
    view2131427700.setOnClickListener(null);
    view2131427700 = null;
  }
}
