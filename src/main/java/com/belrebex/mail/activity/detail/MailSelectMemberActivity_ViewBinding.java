/*
 * Binds the activity's title view for ButterKnife: the constructor assigns R.id.title from the
 * given root, failing if it is missing or not a TextView, and unbind clears it once, throwing
 * IllegalStateException on a second call.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class MailSelectMemberActivity_ViewBinding implements Unbinder {
  private MailSelectMemberActivity target;

  public MailSelectMemberActivity_ViewBinding(MailSelectMemberActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MailSelectMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
