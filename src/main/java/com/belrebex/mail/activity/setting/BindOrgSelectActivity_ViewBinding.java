/*
 * Finds BindOrgSelectActivity's list and title views by id, checks each against its field type and
 * assigns it. unbind nulls both fields after clearing the target reference, so calling it a second
 * time throws IllegalStateException.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class BindOrgSelectActivity_ViewBinding implements Unbinder {
  private BindOrgSelectActivity target;

  public BindOrgSelectActivity_ViewBinding(BindOrgSelectActivity target, View source) {
    this.target = target;

    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BindOrgSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_list = null;
    target.title = null;
  }
}
