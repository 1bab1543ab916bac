/*
 * Connects the detail page's view fields to the views in its layout and releases them again. The
 * constructor looks up each id in the given root view and assigns the typed result to the matching
 * package-private field of NewRemindDetailActivity. Utils.findRequiredViewAsType throws if a view
 * is missing or has another type, naming the quoted field in the message. unbind drops the
 * activity reference and nulls every field, so it can run only once.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

public class NewRemindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private NewRemindDetailActivity target;

  public NewRemindDetailActivity_ViewBinding(NewRemindDetailActivity target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.moreFi = Utils.findRequiredViewAsType(source, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    // content_tv is taken from a different R class than the other ids, matching the id in the
    // activity's annotation for this field.
    target.contentTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    target.msgPhoneLayout = Utils.findRequiredViewAsType(source, R.id.msg_phone_layout, "field 'msgPhoneLayout'", LinearLayout.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", CommonItemView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordProgressView.class);
    target.hostAvatarView = Utils.findRequiredViewAsType(source, R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
    target.contentAttachLayout = Utils.findRequiredViewAsType(source, R.id.content_attach_layout, "field 'contentAttachLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRemindDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.contentTv = null;
    target.ownerNameTv = null;
    target.createTimeTv = null;
    target.remindTimeTv = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;
    target.msgPhoneLayout = null;
    target.memberLayout = null;
    target.scrollView = null;
    target.recordView = null;
    target.hostAvatarView = null;
    target.contentAttachLayout = null;
  }
}
