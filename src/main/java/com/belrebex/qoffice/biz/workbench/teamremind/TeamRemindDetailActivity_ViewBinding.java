/*
 * Connects a TeamRemindDetailActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the activity. Clicks on six
 * of these views are routed to the activity's onClick. unbind() undoes all of this exactly once:
 * it clears the activity's view fields and removes the click listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.uban.R;

public class TeamRemindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private TeamRemindDetailActivity target;

  /**
   * Only the six clickable views are kept in fields like this one, so that unbind can remove their
   * listeners later.
   */
  private View backView;

  private View moreView;

  private View memberStatusView;

  private View sourceView;

  private View unreadStatusView;

  private View fromView;

  /**
   * Utils.findRequiredView throws when an id is absent from source, and castView throws when the
   * found view has another type. A layout that drops or retypes one of these views therefore fails
   * here, at binding time, rather than on first use.
   */
  public TeamRemindDetailActivity_ViewBinding(final TeamRemindDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onClick once. Every clickable view calls the same target.onClick and passes itself as the
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_fi, "field 'moreFi' and method 'onClick'");
    target.moreFi = Utils.castView(view, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordProgressView.class);
    // This id is taken from a different R class than the rest, so the layout must contain the view
    // that class defines.
    target.contentTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.futurePublishFi = Utils.findRequiredViewAsType(source, R.id.future_publish_fi, "field 'futurePublishFi'", FontIcon.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
    // No type is requested here, so the field receives a plain View.
    target.remindTimeLayout = Utils.findRequiredView(source, R.id.remind_time_layout, "field 'remindTimeLayout'");
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.memberStatueTv = Utils.findRequiredViewAsType(source, R.id.member_statue_tv, "field 'memberStatueTv'", TextView.class);
    // The member status layout is both a field and a click target; the source, unread status and
    // from layouts below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.member_status_layout, "field 'memberStatusLayout' and method 'onClick'");
    target.memberStatusLayout = Utils.castView(view, R.id.member_status_layout, "field 'memberStatusLayout'", RelativeLayout.class);
    memberStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
    target.sourceFi = Utils.findRequiredViewAsType(source, R.id.source_fi, "field 'sourceFi'", FontIcon.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'sourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.source_layout, "field 'sourceLayout' and method 'onClick'");
    target.sourceLayout = Utils.castView(view, R.id.source_layout, "field 'sourceLayout'", RelativeLayout.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.mailFi = Utils.findRequiredViewAsType(source, R.id.mail_fi, "field 'mailFi'", FontIcon.class);
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unread_status_layout, "field 'unreadStatusLayout' and method 'onClick'");
    target.unreadStatusLayout = Utils.castView(view, R.id.unread_status_layout, "field 'unreadStatusLayout'", MemberStatusLayout.class);
    unreadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgPhoneLayout = Utils.findRequiredViewAsType(source, R.id.msg_phone_layout, "field 'msgPhoneLayout'", LinearLayout.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", LinearLayout.class);
    // This id also comes from another module's R class.
    target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.memberArrowIv = Utils.findRequiredViewAsType(source, R.id.member_arrow_iv, "field 'memberArrowIv'", FontIcon.class);
    target.hostAvatarView = Utils.findRequiredViewAsType(source, R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
    target.fromIconView = Utils.findRequiredViewAsType(source, R.id.from_icon_view, "field 'fromIconView'", SimpleDraweeView.class);
    target.fromTitleTv = Utils.findRequiredViewAsType(source, R.id.from_title_tv, "field 'fromTitleTv'", TextView.class);
    target.fromContentTv = Utils.findRequiredViewAsType(source, R.id.from_content_tv, "field 'fromContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.from_layout, "field 'fromLayout' and method 'onClick'");
    target.fromLayout = Utils.castView(view, R.id.from_layout, "field 'fromLayout'", RelativeLayout.class);
    fromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentAttachLayout = Utils.findRequiredViewAsType(source, R.id.content_attach_layout, "field 'contentAttachLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before any other work, so a second call finds null and throws
    // instead of clearing twice.
    TeamRemindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views while the activity object
    // itself may live on.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.recordView = null;
    target.contentTv = null;
    target.ownerNameTv = null;
    target.futurePublishFi = null;
    target.publishTimeTv = null;
    target.remindTimeLayout = null;
    target.remindTimeTv = null;
    target.memberStatueTv = null;
    target.memberStatusLayout = null;
    target.bodyScrollView = null;
    target.sourceFi = null;
    target.sourceTv = null;
    target.sourceLayout = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.mailFi = null;
    target.mailTv = null;
    target.unreadStatusLayout = null;
    target.msgPhoneLayout = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;
    target.mailLayout = null;
    target.statusIv = null;
    target.memberArrowIv = null;
    target.hostAvatarView = null;
    target.fromIconView = null;
    target.fromTitleTv = null;
    target.fromContentTv = null;
    target.fromLayout = null;
    target.contentAttachLayout = null;

    // Each anonymous listener holds the activity. Removing the listeners breaks the link from the
    // views back to the activity before the view references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    memberStatusView.setOnClickListener(null);
    memberStatusView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    unreadStatusView.setOnClickListener(null);
    unreadStatusView = null;
    fromView.setOnClickListener(null);
    fromView = null;
  }
}
