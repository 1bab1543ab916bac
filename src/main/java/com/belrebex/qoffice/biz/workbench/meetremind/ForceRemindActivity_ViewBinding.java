/*
 * Fills ForceRemindActivity's seven view fields from its inflated layout and clears them again in
 * unbind. No listeners are attached here; the activity wires clicks and text watching itself once
 * binding is done. A second unbind call throws because target is nulled on the first.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

public class ForceRemindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private ForceRemindActivity target;

  public ForceRemindActivity_ViewBinding(ForceRemindActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here with an
    // IllegalStateException naming the field.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", SmileEditText.class);
    target.textLimitTv = Utils.findRequiredViewAsType(source, R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
    target.notifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_layout, "field 'notifyLayout'", NotifyWayItemView.class);
    target.selectMemberView = Utils.findRequiredViewAsType(source, R.id.select_member_view, "field 'selectMemberView'", SelectMemberView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    ForceRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is no longer reachable from this binder.
    this.target = null;

    target.backFi = null;
    target.rightTv = null;
    target.contentEt = null;
    target.textLimitTv = null;
    target.notifyLayout = null;
    target.selectMemberView = null;
    target.scrollView = null;
  }
}
