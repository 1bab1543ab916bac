/*
 * Connects AddGroupActivity's annotated fields to views found in the inflated layout and routes
 * clicks on the join view to clickJionGroup. The constructor fills the fields one by one and fails
 * if a required view is missing. It keeps the join view so that unbind can detach its listener and
 * clear the fields.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.ysx.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View viewGroupAdd;

  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'mGridView'", GroupAvatarItemView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_name, "field 'mGroupName'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.group_add, "field 'mGroupAdd' and method 'clickJionGroup'");
    target.mGroupAdd = view;
    viewGroupAdd = view;
    // The debouncing listener calls clickJionGroup on the target captured by this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickJionGroup();
      }
    });
    target.mGroupLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.group_layout, "field 'mGroupLayout'");
    target.mAddDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_group_desc, "field 'mAddDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGroupActivity target = this.target;
    // target is nulled the first time unbind runs, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mGroupName = null;
    target.mGroupAdd = null;
    target.mGroupLayout = null;
    target.mAddDesc = null;

    viewGroupAdd.setOnClickListener(null);
    viewGroupAdd = null;
  }
}
