/*
 * Finds CommonSelectActivity's list, title and bottom tip views by id, checks each against its
 * field type and assigns it. No click listeners are set here, because list taps reach the activity
 * through onItemClick. unbind sets the three fields back to null after dropping the target
 * reference, so a second call throws IllegalStateException.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class CommonSelectActivity_ViewBinding implements Unbinder {
  private CommonSelectActivity target;

  public CommonSelectActivity_ViewBinding(CommonSelectActivity target, View source) {
    this.target = target;

    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_list = null;
    target.title = null;
    target.bottomTip = null;
  }
}
