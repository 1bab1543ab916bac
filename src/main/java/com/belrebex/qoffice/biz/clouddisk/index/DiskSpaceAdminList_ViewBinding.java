// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.clouddisk.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills and later clears the lvUsers field of a DiskSpaceAdminList.
 */
public class DiskSpaceAdminList_ViewBinding implements Unbinder {
  private DiskSpaceAdminList target;

  @UiThread
  public DiskSpaceAdminList_ViewBinding(DiskSpaceAdminList target) {
    // Binds against the window's decor view, so the layout must already be set on the activity or
    // lv_users cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskSpaceAdminList_ViewBinding(DiskSpaceAdminList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when lv_users is missing or is not a ListView, so a layout
    // change fails at bind time.
    target.lvUsers = Utils.findRequiredViewAsType(source, R.id.lv_users, "field 'lvUsers'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskSpaceAdminList target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared before the field, so this
    // binding can't be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvUsers = null;
  }
}
