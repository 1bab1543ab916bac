/*
 * Connects NewMyCardActivity to its layout: the constructor looks up each required view by id,
 * checks and casts it to the field's type, and stores it on the activity. It also attaches
 * debounced click listeners that call private_cancel, private_finish and privateSetting.
 * References to the three clickable views are kept here so unbind can remove their listeners.
 * unbind clears the activity's fields and works only once.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.component.widget.viewpager.ImageDotView;
import com.belrebex.qoffice.biz.contacts.view.ScrollViewpager;
import com.belrebex.uban.R;

public class NewMyCardActivity_ViewBinding implements Unbinder {
  private NewMyCardActivity target;

  private View settingView;

  private View privateCancelView;

  private View privateFinishView;

  /**
   * findRequiredView throws IllegalStateException when an id is absent from source; the quoted
   * text names the field or method in that message.
   */
  public NewMyCardActivity_ViewBinding(NewMyCardActivity target, View source) {
    this.target = target;

    View view;
    target.mPage = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPage'", ScrollViewpager.class);
    target.mDotView = Utils.findRequiredViewAsType(source, R.id.chat_add_dot, "field 'mDotView'", ImageDotView.class);
    target.mTitleRl = Utils.findRequiredView(source, com.belrebex.ysx.R.id.rlTitle, "field 'mTitleRl'");
    target.privateSettingLayout = Utils.findRequiredView(source, R.id.private_setting_layout, "field 'privateSettingLayout'");
    target.titleSetSbtn = Utils.findRequiredViewAsType(source, R.id.title_set_sbtn, "field 'titleSetSbtn'", SwitchButton.class);
    target.phoneSetSbtn = Utils.findRequiredViewAsType(source, R.id.phone_set_sbtn, "field 'phoneSetSbtn'", SwitchButton.class);
    target.mailSetSbtn = Utils.findRequiredViewAsType(source, R.id.mail_set_sbtn, "field 'mailSetSbtn'", SwitchButton.class);
    target.addressSetSbtn = Utils.findRequiredViewAsType(source, R.id.address_set_sbtn, "field 'addressSetSbtn'", SwitchButton.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.private_cancel_tv, "field 'privateCancelTv' and method 'private_cancel'");
    target.privateCancelTv = Utils.castView(view, R.id.private_cancel_tv, "field 'privateCancelTv'", TextView.class);
    privateCancelView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap on
    // cancel runs private_cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.private_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_finish_tv, "field 'privateFinishTv' and method 'private_finish'");
    target.privateFinishTv = Utils.castView(view, R.id.private_finish_tv, "field 'privateFinishTv'", TextView.class);
    privateFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.private_finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'privateSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateSetting();
      }
    });
  }

  /**
   * Nulls target before clearing, so a second call hits the check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    NewMyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPage = null;
    target.mDotView = null;
    target.mTitleRl = null;
    target.privateSettingLayout = null;
    target.titleSetSbtn = null;
    target.phoneSetSbtn = null;
    target.mailSetSbtn = null;
    target.addressSetSbtn = null;
    target.privateCancelTv = null;
    target.privateFinishTv = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    privateCancelView.setOnClickListener(null);
    privateCancelView = null;
    privateFinishView.setOnClickListener(null);
    privateFinishView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
