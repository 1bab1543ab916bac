/*
 * Binds an admin row's name and delete labels from the item view onto the given ViewHolder and
 * clears them on unbind. The two ids come from different R classes, and a missing view makes the
 * lookup fail at bind time. unbind may run only once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.issue.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class IssueAdminActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueAdminActivity.Adapter.ViewHolder target;

  public IssueAdminActivity$Adapter$ViewHolder_ViewBinding(IssueAdminActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueAdminActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDelete = null;
  }
}
