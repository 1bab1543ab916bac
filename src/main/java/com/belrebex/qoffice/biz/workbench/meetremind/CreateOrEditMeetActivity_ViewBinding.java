/*
 * Binds the meeting create or edit screen's views into CreateOrEditMeetActivity fields, after the
 * upload-attachment superclass constructor has bound its own views. Every clickable view gets a
 * debouncing listener that forwards to the single target.onClick(v), whether or not the activity
 * keeps a field for it, so the activity tells taps apart by the view passed in. Each clickable
 * view is also remembered in a private field here so unbind can remove its listener. unbind nulls
 * the activity fields, detaches those listeners and then calls super.unbind, and it throws if
 * called twice.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

public class CreateOrEditMeetActivity_ViewBinding extends BaseUploadAttachmentActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private CreateOrEditMeetActivity target;

  /**
   * This and the following View fields exist only for unbind. They hold each view that received a
   * click listener, including right_tv, input_layout, add_attach_tv, meet_type_layout and
   * tv_add_issue, which have no activity field.
   */
  private View backView;

  private View contentView;

  private View remindTimeLayoutView;

  private View appRemindView;

  private View msgRemindView;

  private View phoneRemindView;

  private View addressLayoutView;

  private View memberTagView;

  private View smvAttendeeView;

  private View rightView;

  private View inputLayoutView;

  private View addAttachView;

  private View meetTypeLayoutView;

  private View addIssueView;

  public CreateOrEditMeetActivity_ViewBinding(CreateOrEditMeetActivity target, View source) {
    super(target, source);

    // Kept so unbind can reach the activity again; the superclass has already bound its own views
    // from the same source.
    this.target = target;

    // A single local is reused for every view that needs both a field and a listener, or a
    // listener alone.
    View view;
    // findRequiredView throws if the id is missing from the layout and uses the quoted description
    // in its message; castView then checks that the view is a FontIcon before storing it.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    // Remembered before the listener is set so unbind can clear it later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so the activity's onClick can switch on its id; the same
        // pattern repeats for every listener below.
        target.onClick(v);
      }
    });
    // Views that only display data go through findRequiredViewAsType, which finds and type-checks
    // in one call and attaches no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordProgressView.class);
    // The content editor receives a click listener too, so taps on the text field also reach
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.content_et, "field 'contentEt' and method 'onClick'");
    target.contentEt = Utils.castView(view, R.id.content_et, "field 'contentEt'", SmileEditText.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textLimitTv = Utils.findRequiredViewAsType(source, R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    // Stored as a plain View, not cast, and resolved from a different R class than most ids here,
    // as is choose_Type below.
    target.remindTimeArrowIv = Utils.findRequiredView(source, com.belrebex.ysx.R.id.remind_time_arrow_iv, "field 'remindTimeArrowIv'");
    // The whole remind-time row is clickable, while its text and arrow above are plain fields.
    view = Utils.findRequiredView(source, R.id.remind_time_layout, "field 'remindTimeLayout' and method 'onClick'");
    target.remindTimeLayout = Utils.castView(view, R.id.remind_time_layout, "field 'remindTimeLayout'", RelativeLayout.class);
    remindTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If the layout lacks any of these required ids, construction fails at that lookup with an
    // IllegalStateException naming the field.
    target.chooseType = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.choose_Type, "field 'chooseType'", ChooseType.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.mailSbtn = Utils.findRequiredViewAsType(source, R.id.mail_sbtn, "field 'mailSbtn'", SwitchButton.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", RelativeLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    // The app, message and phone reminder labels each get a field for display and the shared click
    // listener.
    view = Utils.findRequiredView(source, R.id.app_remind_tv, "field 'appRemindTv' and method 'onClick'");
    target.appRemindTv = Utils.castView(view, R.id.app_remind_tv, "field 'appRemindTv'", TextView.class);
    appRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_remind_tv, "field 'msgRemindTv' and method 'onClick'");
    target.msgRemindTv = Utils.castView(view, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    msgRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_remind_tv, "field 'phoneRemindTv' and method 'onClick'");
    target.phoneRemindTv = Utils.castView(view, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    phoneRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    // The address row is clickable; the address text shown inside it is bound separately without a
    // listener.
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Three SelectMemberView fields are bound here, but only smvAttendee, below, is made clickable
    // by this class.
    target.recorderView = Utils.findRequiredViewAsType(source, R.id.recorder_view, "field 'recorderView'", SelectMemberView.class);
    target.smvLeader = Utils.findRequiredViewAsType(source, R.id.smv_leader, "field 'smvLeader'", SelectMemberView.class);
    target.needMoreView = Utils.findRequiredViewAsType(source, R.id.need_more_view, "field 'needMoreView'", CommonItemView.class);
    view = Utils.findRequiredView(source, R.id.member_tag_tv, "field 'memberTagTv' and method 'onClick'");
    target.memberTagTv = Utils.castView(view, R.id.member_tag_tv, "field 'memberTagTv'", TextView.class);
    memberTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvIssueList = Utils.findRequiredViewAsType(source, R.id.rv_issue_list, "field 'mRvIssueList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.smv_attendee, "field 'smvAttendee' and method 'onClick'");
    target.smvAttendee = Utils.castView(view, R.id.smv_attendee, "field 'smvAttendee'", SelectMemberView.class);
    smvAttendeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMeetType = Utils.findRequiredViewAsType(source, R.id.meet_type_tv, "field 'mTvMeetType'", TextView.class);
    // From here on the views are bound for clicks only; the activity holds no reference to them.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_layout, "method 'onClick'");
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_attach_tv, "method 'onClick'");
    addAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_type_layout, "method 'onClick'");
    meetTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_add_issue, like the four views before it, routes to the same onClick as everything else,
    // so the activity must match its id there.
    view = Utils.findRequiredView(source, R.id.tv_add_issue, "method 'onClick'");
    addIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrEditMeetActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw rather
    // than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling follows the binding order; the order does not matter because each assignment
    // is independent.
    target.backFi = null;
    target.titleTv = null;
    target.recordView = null;
    target.contentEt = null;
    target.textLimitTv = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.remindTimeTv = null;
    target.remindTimeArrowIv = null;
    target.remindTimeLayout = null;
    target.chooseType = null;
    target.scrollView = null;
    target.mailSbtn = null;
    target.mailLayout = null;
    target.endTimeTitleTv = null;
    target.startTimeTitleTv = null;
    target.appRemindTv = null;
    target.msgRemindTv = null;
    target.phoneRemindTv = null;
    target.timeLayout = null;
    target.addressLayout = null;
    target.addressTv = null;
    target.recorderView = null;
    target.smvLeader = null;
    target.needMoreView = null;
    target.memberTagTv = null;
    target.mRvIssueList = null;
    target.smvAttendee = null;
    target.mTvMeetType = null;

    // Each remembered view drops its listener before its reference is cleared, so the views no
    // longer hold the anonymous listeners that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    remindTimeLayoutView.setOnClickListener(null);
    remindTimeLayoutView = null;
    appRemindView.setOnClickListener(null);
    appRemindView = null;
    msgRemindView.setOnClickListener(null);
    msgRemindView = null;
    phoneRemindView.setOnClickListener(null);
    phoneRemindView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    memberTagView.setOnClickListener(null);
    memberTagView = null;
    smvAttendeeView.setOnClickListener(null);
    smvAttendeeView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    addAttachView.setOnClickListener(null);
    addAttachView = null;
    meetTypeLayoutView.setOnClickListener(null);
    meetTypeLayoutView = null;
    addIssueView.setOnClickListener(null);
    addIssueView = null;

    // Superclass bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
