/*
 * Binds the six view fields of AddConferenceRoomActivity by id from the given root view, and sets
 * them back to null on unbind.
 */
package com.belrebex.qoffice.biz.ysx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.edittext.EditTextLine;
import com.belrebex.ysx.R;

public class AddConferenceRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings were already cleared.
   */
  private AddConferenceRoomActivity target;

  public AddConferenceRoomActivity_ViewBinding(AddConferenceRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
    // class. The quoted field name appears in that error.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.roomEt = Utils.findRequiredViewAsType(source, R.id.room_et, "field 'roomEt'", EditTextLine.class);
    target.deviceEt = Utils.findRequiredViewAsType(source, R.id.device_et, "field 'deviceEt'", EditTextLine.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditTextLine.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", CustomizedButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    AddConferenceRoomActivity target = this.target;
    // unbind works only once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.backFi = null;
    target.roomEt = null;
    target.deviceEt = null;
    target.passwordEt = null;
    target.confirmTv = null;
    target.scrollView = null;
  }
}
