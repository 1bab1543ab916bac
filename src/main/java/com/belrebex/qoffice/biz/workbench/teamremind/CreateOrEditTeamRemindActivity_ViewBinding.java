// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.workbench.meetremind.BaseUploadAttachmentActivity_ViewBinding;
import com.belrebex.uban.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CreateOrEditTeamRemindActivity's fields to views found under a root view and routes taps
 * on eight of them to target.onClick; unbind reverses every step. It extends the base
 * upload-attachment binding, so super binds that class's views first and releases them last.
 */
public class CreateOrEditTeamRemindActivity_ViewBinding extends BaseUploadAttachmentActivity_ViewBinding {
  /**
   * Set from construction until unbind and null afterwards, which unbind checks to refuse a second
   * call.
   */
  private CreateOrEditTeamRemindActivity target;

  /**
   * Each of these eight View fields keeps one clickable view, so unbind can clear its listener on
   * the same instance without a new lookup.
   */
  private View view2131296468;

  private View view2131299139;

  private View view2131300810;

  private View view2131298309;

  private View view2131296486;

  private View view2131296488;

  private View view2131296485;

  private View view2131296448;

  @UiThread
  public CreateOrEditTeamRemindActivity_ViewBinding(CreateOrEditTeamRemindActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditTeamRemindActivity_ViewBinding(final CreateOrEditTeamRemindActivity target,
      View source) {
    // super runs before any field here is bound, so the base-class views are already set on target
    // when this body starts.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, stored for
    // unbind, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // if the id is absent or the view has another type. A layout change therefore fails at bind
    // time rather than leaving a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    view2131296468 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, which must tell the views apart by p0's id.
        target.onClick(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", SmileEditText.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131299139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textLimitTv = Utils.findRequiredViewAsType(source, R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordProgressView.class);
    target.fromIconView = Utils.findRequiredViewAsType(source, R.id.from_icon_view, "field 'fromIconView'", SimpleDraweeView.class);
    target.fromTitleTv = Utils.findRequiredViewAsType(source, R.id.from_title_tv, "field 'fromTitleTv'", TextView.class);
    // fromContentTv is bound as a FontIcon rather than a TextView, and the cast fails if the
    // layout declares another type.
    target.fromContentTv = Utils.findRequiredViewAsType(source, R.id.from_content_tv, "field 'fromContentTv'", FontIcon.class);
    target.fromLayout = Utils.findRequiredViewAsType(source, R.id.from_layout, "field 'fromLayout'", RelativeLayout.class);
    // The three avatar views are bound one by one, so the layout must contain all three ids.
    target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
    target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
    target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
    target.membersCountTv = Utils.findRequiredViewAsType(source, R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
    target.addMemberFi = Utils.findRequiredViewAsType(source, R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
    // membersLayout is both a field and a click target; the quoted text names both, so a missing
    // id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.members_layout, "field 'membersLayout' and method 'onClick'");
    target.membersLayout = Utils.castView(view, R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    view2131300810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tag_tv, "field 'memberTagTv' and method 'onClick'");
    target.memberTagTv = Utils.castView(view, R.id.member_tag_tv, "field 'memberTagTv'", TextView.class);
    view2131298309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_msg_remind_tv, "field 'teamMsgRemindTv' and method 'onClick'");
    target.teamMsgRemindTv = Utils.castView(view, R.id.team_msg_remind_tv, "field 'teamMsgRemindTv'", TextView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_phone_remind_tv, "field 'teamPhoneRemindTv' and method 'onClick'");
    target.teamPhoneRemindTv = Utils.castView(view, R.id.team_phone_remind_tv, "field 'teamPhoneRemindTv'", TextView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_app_remind_tv, "field 'teamAppRemindTv' and method 'onClick'");
    target.teamAppRemindTv = Utils.castView(view, R.id.team_app_remind_tv, "field 'teamAppRemindTv'", TextView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teamPartLayout = Utils.findRequiredViewAsType(source, R.id.team_part_layout, "field 'teamPartLayout'", LinearLayout.class);
    // timingSendSbtn gets no listener here; in this section, only sendTimeLayout below is wired to
    // onClick.
    target.timingSendSbtn = Utils.findRequiredViewAsType(source, R.id.timing_send_sbtn, "field 'timingSendSbtn'", SwitchButton.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.sendTimeArrowIv = Utils.findRequiredViewAsType(source, R.id.send_time_arrow_iv, "field 'sendTimeArrowIv'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.send_time_layout, "field 'sendTimeLayout' and method 'onClick'");
    target.sendTimeLayout = Utils.castView(view, R.id.send_time_layout, "field 'sendTimeLayout'", RelativeLayout.class);
    // The last clickable view bound, and the last whose listener unbind clears.
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timingSendLayout = Utils.findRequiredViewAsType(source, R.id.timing_send_layout, "field 'timingSendLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrEditTeamRemindActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references; activity code that runs
    // after unbind must not touch these fields.
    target.titleTv = null;
    target.textInputLayout = null;
    target.backFi = null;
    target.contentEt = null;
    target.rightTv = null;
    target.textLimitTv = null;
    target.recordView = null;
    target.fromIconView = null;
    target.fromTitleTv = null;
    target.fromContentTv = null;
    target.fromLayout = null;
    target.member1AvatarView = null;
    target.member2AvatarView = null;
    target.member3AvatarView = null;
    target.membersCountTv = null;
    target.addMemberFi = null;
    target.membersLayout = null;
    target.memberTagTv = null;
    target.teamMsgRemindTv = null;
    target.teamPhoneRemindTv = null;
    target.teamAppRemindTv = null;
    target.teamPartLayout = null;
    target.timingSendSbtn = null;
    target.sendTimeTv = null;
    target.sendTimeArrowIv = null;
    target.sendTimeLayout = null;
    target.timingSendLayout = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131299139.setOnClickListener(null);
    view2131299139 = null;
    view2131300810.setOnClickListener(null);
    view2131300810 = null;
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    // Runs last, releasing the base-class bindings after this class's own. @CallSuper requires any
    // override to call this method too.
    super.unbind();
  }
}
