/*
 * View binder for AboutActivity. The constructor fills the three view fields from source, failing
 * if a required id is absent, and wires the upgrade row to target.upgrade through a debounced
 * click listener. unbind clears those fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewUpgrade;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.appDotView = Utils.findRequiredView(source, R.id.app_red_dot, "field 'appDotView'");
    target.image = Utils.findRequiredViewAsType(source, R.id.img_youban, "field 'image'", AvatarImageView.class);
    view = Utils.findRequiredView(source, R.id.upgrade, "method 'upgrade'");
    viewUpgrade = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls upgrade once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgrade();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared right after this check, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.appDotView = null;
    target.image = null;

    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
  }
}
