/*
 * Connects AccountList's annotated fields and click methods to views found in the source view. The
 * list, help icon and refresh layout are stored on the target. The help icon and setting action
 * get debouncing listeners that call goHelpWeb and setting. unbind clears the target's fields and
 * both listeners, and a second call throws IllegalStateException.
 */
package com.belrebex.mail.activity.setup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class AccountList_ViewBinding implements Unbinder {
  private AccountList target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View viewHelpIv;

  private View viewActionSetting;

  public AccountList_ViewBinding(final AccountList target, View source) {
    this.target = target;

    View view;
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", ListView.class);
    // Required lookup: if the id is missing it fails during construction, with this text naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIv' and method 'goHelpWeb'");
    target.helpIv = view;
    viewHelpIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHelpWeb();
      }
    });
    target.refreshableView = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshableView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_setting, "method 'setting'");
    viewActionSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind() {
    AccountList target = this.target;
    // target is nulled on the first unbind, so a null here means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;
    target.helpIv = null;
    target.refreshableView = null;

    viewHelpIv.setOnClickListener(null);
    viewHelpIv = null;
    viewActionSetting.setOnClickListener(null);
    viewActionSetting = null;
  }
}
