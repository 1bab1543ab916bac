// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the activity whose view fields this fills, so that unbind can clear them later. A null
 * target marks the bindings as already cleared.
 */
public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw instead of leaving the
    // field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listView = null;
  }
}
