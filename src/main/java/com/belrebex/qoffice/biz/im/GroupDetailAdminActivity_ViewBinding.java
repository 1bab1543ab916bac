/*
 * Connects GroupDetailAdminActivity's annotated fields and click methods to the views under a
 * given root, and unbind reverses that work. The constructor looks up six views and two click
 * targets by id. Every lookup is a required one, so a layout missing any of these ids fails during
 * construction instead of leaving a null field. unbind may run only once; it clears the fields and
 * detaches the listeners so the views stop calling into the activity.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class GroupDetailAdminActivity_ViewBinding implements Unbinder {
  private GroupDetailAdminActivity target;

  /**
   * Kept only so that unbind can detach the click listeners set on these views.
   */
  private View viewPermissionMove;

  private View viewNoSpeak;

  public GroupDetailAdminActivity_ViewBinding(final GroupDetailAdminActivity target, View source) {
    this.target = target;

    View view;
    target.mShadowView = Utils.findRequiredViewAsType(source, R.id.msg_shadow, "field 'mShadowView'", SwitchButton.class);
    target.mOnlyAdminManageBt = Utils.findRequiredViewAsType(source, R.id.only_admin_manager, "field 'mOnlyAdminManageBt'", SwitchButton.class);
    target.mJoinAuth = Utils.findRequiredViewAsType(source, R.id.enter_auth, "field 'mJoinAuth'", SwitchButton.class);
    target.mBida = Utils.findRequiredViewAsType(source, R.id.msg_bida, "field 'mBida'", SwitchButton.class);
    target.mAtView = Utils.findRequiredViewAsType(source, R.id.at_buttom, "field 'mAtView'", SwitchButton.class);
    target.atTextView = Utils.findRequiredViewAsType(source, R.id.at_text, "field 'atTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permission_move, "method 'permission_move'");
    viewPermissionMove = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // calls permission_move only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.permission_move();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_speak_layout, "method 'setNoSpeak'");
    viewNoSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNoSpeak();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailAdminActivity target = this.target;
    // A second call throws, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mOnlyAdminManageBt = null;
    target.mJoinAuth = null;
    target.mBida = null;
    target.mAtView = null;
    target.atTextView = null;

    viewPermissionMove.setOnClickListener(null);
    viewPermissionMove = null;
    viewNoSpeak.setOnClickListener(null);
    viewNoSpeak = null;
  }
}
