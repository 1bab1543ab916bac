// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.im;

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
 * Fills the single mListView field of SecurityChatDetailActivity from the R.id.listview view, and
 * clears it again on unbind.
 */
public class SecurityChatDetailActivity_ViewBinding implements Unbinder {
  private SecurityChatDetailActivity target;

  @UiThread
  public SecurityChatDetailActivity_ViewBinding(SecurityChatDetailActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityChatDetailActivity_ViewBinding(SecurityChatDetailActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityChatDetailActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the view reference the activity held.
    target.mListView = null;
  }
}
