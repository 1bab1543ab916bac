/*
 * Wires PublicServiceActivity's annotated views. The constructor finds the search icon and the
 * list in the given source view, throwing if either is missing, and routes icon clicks to
 * onViewClicked through a listener that drops rapid repeat clicks. The icon is also kept here so
 * unbind can detach that listener after nulling the activity's fields. A second unbind throws
 * because target is already null.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class PublicServiceActivity_ViewBinding implements Unbinder {
  private PublicServiceActivity target;

  private View searchView;

  public PublicServiceActivity_ViewBinding(final PublicServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", FontIcon.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.service_phone_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PublicServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.listView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
