/*
 * Binds BookRoomDialog's view fields to the views under a given root and clears them again on
 * unbind. The constructor looks each field up by id, and ButterKnife's Utils throws
 * IllegalStateException naming the field when a required view is missing or has the wrong type. No
 * click listeners are wired here; BookRoomDialog attaches its own in setupListeners.
 */
package com.belrebex.qoffice.biz.meetingroom.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class BookRoomDialog_ViewBinding implements Unbinder {
  private BookRoomDialog target;

  public BookRoomDialog_ViewBinding(BookRoomDialog target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all of these ids, including dialog_bg
    // and both divider views.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.avatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.department_tv, "field 'departmentTv'", FontIcon.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.knowTv = Utils.findRequiredViewAsType(source, R.id.know_tv, "field 'knowTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.reason_layout, "field 'reasonLayout'", LinearLayout.class);
    target.line1View = Utils.findRequiredView(source, com.belrebex.uban.R.id.line1_view, "field 'line1View'");
    target.line2View = Utils.findRequiredView(source, com.belrebex.uban.R.id.line2_view, "field 'line2View'");
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BookRoomDialog target = this.target;
    // unbind can run only once: target is nulled first, and a second call fails here instead of
    // touching a cleared dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the dialog object is
    // still held.
    target.dialogBg = null;
    target.avatarView = null;
    target.nameTv = null;
    target.departmentTv = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.knowTv = null;
    target.contactTv = null;
    target.reasonLayout = null;
    target.line1View = null;
    target.line2View = null;
    target.cancelTv = null;
  }
}
