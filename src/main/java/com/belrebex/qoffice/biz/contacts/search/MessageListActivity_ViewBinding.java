/*
 * Binds MessageListActivity's title and list views from the source view, throwing if either is
 * missing. List item clicks are forwarded to onItemClick with only the position.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View listView;

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    // The list is kept here so unbind can remove the click listener after the activity's fields
    // are nulled; a second unbind throws because target is already null.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.listView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
