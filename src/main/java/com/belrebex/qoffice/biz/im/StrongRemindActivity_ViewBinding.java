/*
 * Binds StrongRemindActivity's avatar and name views from the source view and routes clicks on
 * submit to onViewClicked through a debouncing listener. unbind clears them and may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class StrongRemindActivity_ViewBinding implements Unbinder {
  private StrongRemindActivity target;

  private View viewSubmit;

  public StrongRemindActivity_ViewBinding(final StrongRemindActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Submit is kept only as a view for its click listener, not as a field on target.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StrongRemindActivity target = this.target;
    // unbind is one-shot; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;

    // Removing the listener releases the anonymous class's reference to target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
