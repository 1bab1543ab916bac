/*
 * Wires CreateGroupActivity's views to its fields through ButterKnife helpers, and sends debounced
 * clicks from seven views to its single onViewClicked handler, which switches on the view id. The
 * constructor must run before the activity touches those fields. unbind then nulls the fields,
 * detaches every listener and may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.uban.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private CreateGroupActivity target;

  /**
   * Each of these view fields is held only so unbind can remove its click listener; the group type
   * layout, submit and back views have no activity field of their own.
   */
  private View groupAllLayoutView;

  private View avatarLayoutView;

  private View addNewMemberView;

  private View deleteMemberView;

  private View groupTypeLayoutView;

  private View submitView;

  private View backView;

  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout, so a layout lacking
    // one of these views fails at bind time rather than on later use.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", NoneEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.group_all_layout, "field 'groupAllLayout' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and names the field in its error if it is
    // not.
    target.groupAllLayout = Utils.castView(view, R.id.group_all_layout, "field 'groupAllLayout'", TextView.class);
    groupAllLayoutView = view;
    // The debouncing listener filters clicks that arrive together, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'avatarLayout'", LinearLayout.class);
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_member, "field 'addNewMember' and method 'onViewClicked'");
    target.addNewMember = Utils.castView(view, R.id.add_new_member, "field 'addNewMember'", FontIcon.class);
    addNewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_member, "field 'deleteMember' and method 'onViewClicked'");
    target.deleteMember = Utils.castView(view, R.id.delete_member, "field 'deleteMember'", FontIcon.class);
    deleteMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupTypeName = Utils.findRequiredViewAsType(source, R.id.group_type_name, "field 'groupTypeName'", TextView.class);
    target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
    // No field is bound for this view; only its click is routed, and the activity recognizes it by
    // R.id.group_type_layout.
    view = Utils.findRequiredView(source, R.id.group_type_layout, "method 'onViewClicked'");
    groupTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these fields are null, so the activity must not touch its bound views again.
    target.groupName = null;
    target.groupAllLayout = null;
    target.avatarLayout = null;
    target.addNewMember = null;
    target.deleteMember = null;
    target.groupTypeName = null;
    target.groupDesc = null;

    // The listeners are removed too, because each anonymous listener holds the activity and would
    // otherwise keep it reachable from the view.
    groupAllLayoutView.setOnClickListener(null);
    groupAllLayoutView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    addNewMemberView.setOnClickListener(null);
    addNewMemberView = null;
    deleteMemberView.setOnClickListener(null);
    deleteMemberView = null;
    groupTypeLayoutView.setOnClickListener(null);
    groupTypeLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
