/*
 * Binds the footer's check icon, check layout, address field and delete icon from the footer view
 * into ChooseRoomFoot. unbind() nulls them again and throws if called twice.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class ChooseRoomFoot_ViewBinding implements Unbinder {
  private ChooseRoomFoot target;

  public ChooseRoomFoot_ViewBinding(ChooseRoomFoot target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another class,
    // so a footer layout without these children fails during binding.
    target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
    target.addressEt = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.address_et, "field 'addressEt'", SmileEditText.class);
    target.deleteFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.delete_fi, "field 'deleteFi'", FontIcon.class);
  }

  @Override
  public void unbind() {
    ChooseRoomFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkFi = null;
    target.checkLayout = null;
    target.addressEt = null;
    target.deleteFi = null;
  }
}
