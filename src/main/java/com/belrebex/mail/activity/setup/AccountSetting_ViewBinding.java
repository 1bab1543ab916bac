/*
 * Connects AccountSetting's annotated view fields to views in the inflated layout and routes
 * btnRight clicks to saveSettings through a debouncing listener. unbind reverses this by clearing
 * the fields and the listener; a second call throws IllegalStateException.
 */
package com.belrebex.mail.activity.setup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class AccountSetting_ViewBinding implements Unbinder {
  private AccountSetting target;

  /**
   * Kept so unbind can detach the click listener after target.btnRight has been cleared.
   */
  private View btnRightView;

  public AccountSetting_ViewBinding(final AccountSetting target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'tabContent'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    // Looked up once and used both as the btnRight field and as the click source; findRequiredView
    // fails if the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'saveSettings'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSettings();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabContent = null;
    target.contentLayout = null;
    target.btnRight = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
