/*
 * Looks up the add-task screen's views inside a source view, stores them in the activity's fields,
 * and routes clicks on ten views to the activity's handler methods through debouncing listeners.
 * The constructor does all the lookups and listener wiring, and unbind undoes them. Each clickable
 * view is also kept in a field of this binding, so unbind can detach its listener even though five
 * of those views are never stored on the activity. unbind may run only once, because it clears
 * target first and throws on a second call.
 */
package com.belrebex.qoffice.biz.task.addtask;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and the clicks; unbind sets it to null, and that null also
   * marks the binding as cleared.
   */
  private AddTaskActivity target;

  /**
   * Views that carry click listeners, held here so unbind can remove those listeners; each is null
   * after unbind.
   */
  private View iconStarView;
  private View remindTimeView;
  private View noneDeadlineView;
  private View notifierView;
  private View finishView;
  private View backView;
  private View contentView;
  private View headUserView;
  private View attendMemberView;
  private View deadlineView;

  /**
   * Every lookup is required: findRequiredView throws if the id is not found under source, and the
   * quoted text names the field or method in that error; castView also checks the view's type.
   */
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener only.
    View view;
    target.mTvParentTask = Utils.findRequiredViewAsType(source, R.id.tv_parent_task, "field 'mTvParentTask'", TextView.class);
    target.mEditTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'mEditTask'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mImgHeadUser = Utils.findRequiredViewAsType(source, R.id.img_head_user, "field 'mImgHeadUser'", AvatarImageView.class);
    target.mImgAttender1 = Utils.findRequiredViewAsType(source, R.id.img_attender1, "field 'mImgAttender1'", AvatarImageView.class);
    target.mImgAttender2 = Utils.findRequiredViewAsType(source, R.id.img_attender2, "field 'mImgAttender2'", AvatarImageView.class);
    target.mImgAttender3 = Utils.findRequiredViewAsType(source, R.id.img_attender3, "field 'mImgAttender3'", AvatarImageView.class);
    target.mTvEllipsis = Utils.findRequiredViewAsType(source, R.id.tv_ellipsis, "field 'mTvEllipsis'", TextView.class);
    target.mTvAttenderCount = Utils.findRequiredViewAsType(source, R.id.tv_attender_count, "field 'mTvAttenderCount'", TextView.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    // The star icon is looked up once and used for both the field and the listener, so the field
    // and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.icon_star, "field 'mIconStar' and method 'onClickStar'");
    target.mIconStar = Utils.castView(view, R.id.icon_star, "field 'mIconStar'", FontIcon.class);
    iconStarView = view;
    // A debouncing listener ignores further clicks until the main thread has run again, so a quick
    // double tap calls onClickStar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStar();
      }
    });
    target.mTvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
    target.tittleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'tittleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_time, "field 'mRlRemindTime' and method 'onSelectRemindTime'");
    target.mRlRemindTime = Utils.castView(view, R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
    remindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectRemindTime();
      }
    });
    // mNoneDeadline is stored as a plain View with no cast; tapping this arrow layout calls
    // onClearDeadline.
    view = Utils.findRequiredView(source, R.id.icon_arrow_layout, "field 'mNoneDeadline' and method 'onClearDeadline'");
    target.mNoneDeadline = view;
    noneDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearDeadline();
      }
    });
    // Bound as a plain View with no listener.
    target.mArrowDeadline = Utils.findRequiredView(source, R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
    view = Utils.findRequiredView(source, R.id.smv_notifier, "field 'mSmvNotifier' and method 'onSelectNotifier'");
    target.mSmvNotifier = Utils.castView(view, R.id.smv_notifier, "field 'mSmvNotifier'", SelectMemberView.class);
    notifierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectNotifier();
      }
    });
    // From here on, views are bound only for their clicks; the activity has no field for them, so
    // this binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // A tap on the content area calls handleKeyBoard.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'handleKeyBoard'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleKeyBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_user, "method 'onSelectHead'");
    headUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attend_member, "method 'onSelectAttenders'");
    attendMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAttenders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deadline, "method 'onSelectDeadline'");
    deadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDeadline();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before any other step, so a second call
    // finds null and throws instead of clearing twice.
    AddTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set, so the activity no longer points at the
    // views.
    target.mTvParentTask = null;
    target.mEditTask = null;
    target.mTextCount = null;
    target.mImgHeadUser = null;
    target.mImgAttender1 = null;
    target.mImgAttender2 = null;
    target.mImgAttender3 = null;
    target.mTvEllipsis = null;
    target.mTvAttenderCount = null;
    target.mTvDeadline = null;
    target.mIconStar = null;
    target.mTvRemindTime = null;
    target.tittleTV = null;
    target.mRlRemindTime = null;
    target.mNoneDeadline = null;
    target.mArrowDeadline = null;
    target.mSmvNotifier = null;

    // Each listener refers to target, so it is detached before this binding drops its own
    // reference to the view.
    iconStarView.setOnClickListener(null);
    iconStarView = null;
    remindTimeView.setOnClickListener(null);
    remindTimeView = null;
    noneDeadlineView.setOnClickListener(null);
    noneDeadlineView = null;
    notifierView.setOnClickListener(null);
    notifierView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    headUserView.setOnClickListener(null);
    headUserView = null;
    attendMemberView.setOnClickListener(null);
    attendMemberView = null;
    deadlineView.setOnClickListener(null);
    deadlineView = null;
  }
}
