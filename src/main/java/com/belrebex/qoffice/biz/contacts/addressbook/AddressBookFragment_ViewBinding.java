/*
 * Wires the fragment's three annotated view fields to views found by id in the inflated layout,
 * failing with the quoted field name if a view is missing or of the wrong type; unbind clears them
 * again.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.uban.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    target.mContactListView = Utils.findRequiredViewAsType(source, R.id.contacts_listview, "field 'mContactListView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_record_emptyview, "field 'emptyView'", StandardEmptyView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LetterView.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactListView = null;
    target.emptyView = null;
    target.letter = null;
  }
}
