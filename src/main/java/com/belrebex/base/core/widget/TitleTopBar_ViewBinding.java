/*
 * Assigns each bound TitleTopBar field by looking its id up in the inflated view, and unbind()
 * clears those fields again. Each lookup throws if the view is missing or of another type.
 */
package com.belrebex.base.core.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.fonticon.FontIcon;

public class TitleTopBar_ViewBinding implements Unbinder {
  private TitleTopBar target;

  public TitleTopBar_ViewBinding(TitleTopBar target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", FontIcon.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleTv'", TextView.class);
    target.helpIv = Utils.findRequiredViewAsType(source, R.id.help_iv, "field 'helpIv'", FontIcon.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeBtn'", FontIcon.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TitleTopBar target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backBtn = null;
    target.backLayout = null;
    target.subTitleTv = null;
    target.helpIv = null;
    target.closeBtn = null;
    target.divider = null;
  }
}
